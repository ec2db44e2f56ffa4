package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepFormKeyType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultURLEncodedFormDataBodyDTO {
    private Long id;
    private Long apiStepId;
    private String description;
    private String keyName;
    private String keyValue;
    private APIStepFormKeyType keyType;
    private Boolean hasPassword;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
}
