package com.draralio.apiautomator.entity.types;

/**
 * Where the status response size key value value of an API step comes from.
 */
public enum APIStepStatusResponseSizeKeyValueType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
