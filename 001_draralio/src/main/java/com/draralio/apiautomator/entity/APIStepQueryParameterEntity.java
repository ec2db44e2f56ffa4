/*
 * One query parameter of an API step: a name and a value with its parameterType; alternative
 * function, phone number and mailbox ids; a nested test data function; and hasPassword and
 * isDisabled flags.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepQueryParameterType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepQueryParameterEntity {
    private Long id;
    private Long apiStepId;
    private String description;
    private String parameterName;
    private String parameterValue;
    private Boolean hasPassword;
    private APIStepQueryParameterType parameterType;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
}
