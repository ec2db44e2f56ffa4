package com.draralio.apiautomator.entity.types;

/**
 * Where the bearer token value of an API step comes from.
 */
public enum APIStepBearerTokenType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
