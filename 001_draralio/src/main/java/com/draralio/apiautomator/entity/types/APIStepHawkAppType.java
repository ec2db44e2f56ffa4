package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk app value of an API step comes from.
 */
public enum APIStepHawkAppType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
