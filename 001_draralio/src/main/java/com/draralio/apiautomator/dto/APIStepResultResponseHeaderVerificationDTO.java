/*
 * Records one response header check of a step result: the header key, where the expected value
 * comes from, the condition, and the stored result with expected and actual values.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepResponseHeaderKeyValueType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseHeaderVerificationDTO {
    private Long id;
    private Long apiStepId;
    private String keyName;
    private String keyNameType;
    private APIStepResponseHeaderKeyValueType keyValueType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private APIStepResponseConditionType conditionType;
    private String keyValue;
    /**
     * The result is a Boolean, so null is distinct from a failed check.
     */
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
