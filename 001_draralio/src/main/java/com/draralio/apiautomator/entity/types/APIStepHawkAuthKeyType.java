package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk auth key value of an API step comes from.
 */
public enum APIStepHawkAuthKeyType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
