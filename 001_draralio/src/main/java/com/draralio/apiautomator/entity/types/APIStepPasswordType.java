package com.draralio.apiautomator.entity.types;

/**
 * Where the password value of an API step comes from.
 */
public enum APIStepPasswordType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
