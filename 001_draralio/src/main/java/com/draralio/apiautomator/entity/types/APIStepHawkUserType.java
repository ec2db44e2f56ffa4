package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk user value of an API step comes from.
 */
public enum APIStepHawkUserType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
