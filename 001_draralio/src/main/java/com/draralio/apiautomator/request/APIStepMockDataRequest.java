package com.draralio.apiautomator.request;

import lombok.Data;

/**
 * A mock data variable of an API step: its name, value and types.
 */
@Data
public class APIStepMockDataRequest {
    private String variableName;
    private String variableValue;
    private String variableType;
    private String dataType;
}
