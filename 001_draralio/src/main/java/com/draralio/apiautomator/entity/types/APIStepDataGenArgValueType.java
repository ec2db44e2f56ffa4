package com.draralio.apiautomator.entity.types;

/**
 * Where the data gen arg value value of an API step comes from.
 */
public enum APIStepDataGenArgValueType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
