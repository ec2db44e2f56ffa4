/*
 * One form-data body row of an API step. It holds a key name and value with keyType and
 * keyFormatType enums; alternative function, phone number and mailbox ids; a nested test data
 * function; a content type, file upload id and file URL; and hasPassword and isDisabled flags.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepFormDataBodyEntity {
    private Long id;
    private Long apiStepId;
    private String description;
    private String keyName;
    private String keyValue;
    private APIStepFormKeyType keyType;
    private Boolean hasPassword;
    private String contentType;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    /**
     * Spelled mailBoxId, which gives getMailBoxId, unlike mailboxId in the data generator argument
     * entity.
     */
    private Long mailBoxId;
    private APIStepFormKeyFormatType keyFormatType;
    private Long fileUploadId;
    private String fileUrl;
    private Boolean isDisabled;
}
