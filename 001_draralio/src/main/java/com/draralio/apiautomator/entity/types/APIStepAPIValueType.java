package com.draralio.apiautomator.entity.types;

/**
 * Where the apivalue value of an API step comes from.
 */
public enum APIStepAPIValueType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
