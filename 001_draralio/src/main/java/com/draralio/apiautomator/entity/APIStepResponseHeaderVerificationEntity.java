/*
 * One response header check of an API step: a key name and value with their types, a condition
 * enum, alternative function, phone number and mailbox ids, and result, expectedValue and
 * actualValue for the outcome.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepResponseHeaderKeyValueType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepResponseHeaderVerificationEntity {
    private Long id;
    private Long apiStepId;
    private String keyName;
    private String keyNameType;
    private APIStepResponseHeaderKeyValueType keyValueType;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private APIStepResponseConditionType conditionType;
    private APIStepTestDataFunctionEntity testDataFunction;
    private String keyValue;
    /**
     * result is a Boolean wrapper, so an unset null stays distinct from false.
     */
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
