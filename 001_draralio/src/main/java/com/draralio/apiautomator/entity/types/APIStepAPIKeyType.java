package com.draralio.apiautomator.entity.types;

/**
 * Where the apikey value of an API step comes from.
 */
public enum APIStepAPIKeyType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
