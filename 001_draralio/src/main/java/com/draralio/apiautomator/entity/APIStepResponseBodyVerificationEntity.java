/*
 * One response body check of an API step. It holds both its setup and its outcome. The setup is a
 * key name; verification, compare, key value and condition enums; a key value or file URL; and
 * function, upload, stored object, phone number and mailbox ids. The outcome is held in result,
 * expectedValue and actualValue.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepResponseBodyCompareType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepResponseBodyVerificationEntity {
    private Long id;
    private Long apiStepId;
    private String keyName;
    private APIStepResponseBodyVerificationType verificationType;
    /**
     * keyNameType and dataType are plain Strings, not enums like the other type fields here.
     */
    private String keyNameType;
    private String keyValue;
    private String keyValueFileUrl;
    private APIStepResponseBodyCompareType compareType;
    private Long fileUploadId;
    private Long storedObjectId;
    private APIStepResponseBodyKeyValueType keyValueType;
    private Long functionId;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private String dataType;
    private APIStepResponseConditionType conditionType;
    private Boolean result;
    private String expectedValue;
    private String actualValue;
    private Boolean isDisabled;
}
