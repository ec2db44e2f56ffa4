/*
 * One URL-encoded form body row of an API step: a key name and value with its keyType; alternative
 * function, phone number and mailbox ids; a nested test data function; and hasPassword and
 * isDisabled flags. Unlike form data, it has no content type or file fields.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepFormKeyType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepURLEncodedFormDataBodyEntity {
    private Long id;
    private Long apiStepId;
    private String description;
    private String keyName;
    private String keyValue;
    private APIStepFormKeyType keyType;
    private Boolean hasPassword;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
}
