package com.draralio.apiautomator.entity.types;

/**
 * Where the response body key value value of an API step comes from.
 */
public enum APIStepResponseBodyKeyValueType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
