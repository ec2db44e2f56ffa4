package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepRequestHeaderType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultHeaderDTO {
    private Long id;
    private Long apiStepId;
    private String description;
    private String headerName;
    private String headerValue;
    private Boolean hasPassword;
    private APIStepRequestHeaderType headerType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
}
