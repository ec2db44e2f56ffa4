/*
 * Records one check keyed by an APIStepStatusResponseSizeKeyName value: where the expected value
 * comes from, the condition, and the stored result with expected and actual values.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyName;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyValueType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultStatusResponseSizeVerificationDTO {
    private Long id;
    private Long apiStepId;
    /**
     * Unlike the body and header checks, the key name here is an enum, not free text, and no key
     * name type field goes with it.
     */
    private APIStepStatusResponseSizeKeyName keyName;
    private APIStepStatusResponseSizeKeyValueType keyValueType;
    private String keyValue;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private APIStepResponseConditionType conditionType;
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
