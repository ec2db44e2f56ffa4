package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepResponseVariableType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseVariablesDTO {
    private Long id;
    private Long apiStepId;
    private APIStepResponseVariableType variableType;
    private String variableName;
    private String variableToken;
    private String variableValue;
    private Boolean isDisabled;
}
