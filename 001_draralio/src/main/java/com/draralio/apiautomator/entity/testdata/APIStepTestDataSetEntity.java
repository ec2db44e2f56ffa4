package com.draralio.apiautomator.entity.testdata;

import java.util.Map;

import lombok.Data;

/**
 * One row of a test data profile.
 */
@Data
public class APIStepTestDataSetEntity {
    private String name;
    private Map<String, Object> data;
    private Integer position;
    private Boolean expectedToFail;
}
