package com.draralio.apiautomator.entity.testdata;

import java.util.List;

import lombok.Data;

/**
 * Test data profile an API step resolves "@|name|" markers from; passwords names the secret columns.
 */
@Data
public class APIStepTestDataProfileEntity {
    private String name;
    private List<String> passwords;
    private List<APIStepTestDataSetEntity> testDataSets;
}
