/*
 * Records one form-data body row of a step result: a key and value, how the value is supplied, its
 * format and content type, and optional function, phone number, mailbox or uploaded file ids.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultFormDataBodyDTO {
    private Long id;
    private Long apiStepId;
    private String description;
    private String keyName;
    private String keyValue;
    private Boolean hasPassword;
    private APIStepFormKeyType keyType;
    /**
     * Unlike URL-encoded rows, form rows carry a format type, a content type and a file upload id.
     */
    private APIStepFormKeyFormatType keyFormatType;
    private String contentType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Long fileUploadId;
    private Boolean isDisabled;
}
