/*
 * Records one Salesforce parameter row of a step result. SalesforceAPIRequestBodyResultsDTO
 * extends it without adding fields, so body rows use exactly these fields.
 */
package com.draralio.apiautomator.dto.salesforce;

import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataKeyType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class SalesforceAPIParameterResultsDTO {
    private Long id;
    private Long apiStepId;
    private String description;
    private SalesforceAPIDataType dataType;
    private String parameterName;
    private String parameterValue;
    private SalesforceAPIDataKeyType parameterType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
    /**
     * Refers to a Salesforce object field by id only.
     */
    private Long salesforceObjectFieldId;
}
