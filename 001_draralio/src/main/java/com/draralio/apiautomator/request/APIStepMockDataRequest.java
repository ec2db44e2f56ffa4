package com.draralio.apiautomator.request;

import lombok.Data;

/**
 * Settings of an API step.
 */
@Data
public class APIStepMockDataRequest {
    private String variableName;
    private String variableValue;
    private String variableType;
    private String dataType;
}
