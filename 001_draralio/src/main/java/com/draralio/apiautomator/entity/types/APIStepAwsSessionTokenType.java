package com.draralio.apiautomator.entity.types;

/**
 * Where the aws session token value of an API step comes from.
 */
public enum APIStepAwsSessionTokenType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
