package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepQueryParameterType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultQueryParameterDTO {
    private Long id;
    private Long apiStepId;
    private String description;
    private String parameterName;
    private String parameterValue;
    private Boolean hasPassword;
    private APIStepQueryParameterType parameterType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
}
