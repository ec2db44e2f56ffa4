/*
 * One request header of an API step: a name and a value with its headerType; alternative function,
 * phone number and mailbox ids; a nested test data function; and isDisabled and hasPassword flags.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepRequestHeaderType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepHeaderEntity {
    private Long id;
    private Long apiStepId;
    private String description;
    private String headerName;
    private String headerValue;
    private APIStepRequestHeaderType headerType;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
    private Boolean hasPassword;
}
