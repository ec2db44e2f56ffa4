package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk auth id value of an API step comes from.
 */
public enum APIStepHawkAuthIdType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
