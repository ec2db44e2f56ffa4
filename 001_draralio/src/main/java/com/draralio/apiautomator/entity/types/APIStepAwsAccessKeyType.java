package com.draralio.apiautomator.entity.types;

/**
 * Where the aws access key value of an API step comes from.
 */
public enum APIStepAwsAccessKeyType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
