/*
 * Records one response body check of a step result with its outcome. It holds what is compared and
 * how, where the expected value comes from, and the condition, followed by the result flag and the
 * expected and actual values stored with it.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepResponseBodyCompareType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultResponseBodyVerificationDTO {
    private Long id;
    private Long apiStepId;
    private APIStepResponseBodyVerificationType verificationType;
    private String keyName;
    /**
     * The key name type and data type are plain strings, while the verification, key value,
     * compare and condition kinds are enums.
     */
    private String keyNameType;
    private APIStepResponseBodyKeyValueType keyValueType;
    private APIStepResponseBodyCompareType compareType;
    private Long fileUploadId;
    private Long storedObjectId;
    private Long functionId;
    private Long phoneNumberId;
    private Long mailBoxId;
    private String dataType;
    private APIStepResponseConditionType conditionType;
    private String keyValue;
    /**
     * The result is a Boolean, so null is possible besides true and false.
     */
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
