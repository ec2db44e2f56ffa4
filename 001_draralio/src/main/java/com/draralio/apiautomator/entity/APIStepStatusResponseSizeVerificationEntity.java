/*
 * One status, response or size check of an API step. Unlike the body and header checks, its
 * keyName is an enum. It keeps result, expectedValue and actualValue for the outcome beside its
 * setup fields.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyName;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyValueType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepStatusResponseSizeVerificationEntity {
    private Long id;
    private Long apiStepId;
    private APIStepStatusResponseSizeKeyName keyName;
    private APIStepStatusResponseSizeKeyValueType keyValueType;
    private String keyValue;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private APIStepResponseConditionType conditionType;
    /**
     * A nullable Boolean, so an unset result differs from false.
     */
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
