package com.draralio.apiautomator.entity.types;

/**
 * Where the form key value of an API step comes from.
 */
public enum APIStepFormKeyType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, FILE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
