package com.draralio.apiautomator.entity.testdata;

import java.util.List;

import lombok.Data;

/**
 * Environment variables an API step resolves "*|name|" markers from.
 */
@Data
public class APIEnvironmentTestDataEntity {
    private String environmentProfileName;
    private List<APIVariableEntity> variables;
}
