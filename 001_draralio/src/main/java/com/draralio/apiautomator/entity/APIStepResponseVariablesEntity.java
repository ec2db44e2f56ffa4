package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepResponseVariableType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepResponseVariablesEntity {
    private Long id;
    private Long apiStepId;
    private APIStepResponseVariableType variableType;
    private String variableName;
    private String variableToken;
    private String variableValue;
    private Boolean isDisabled;
}
