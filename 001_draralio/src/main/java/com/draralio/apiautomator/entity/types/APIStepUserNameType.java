package com.draralio.apiautomator.entity.types;

/**
 * Where the user name value of an API step comes from.
 */
public enum APIStepUserNameType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
