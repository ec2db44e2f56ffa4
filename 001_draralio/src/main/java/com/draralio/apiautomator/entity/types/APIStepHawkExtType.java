package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk ext value of an API step comes from.
 */
public enum APIStepHawkExtType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
