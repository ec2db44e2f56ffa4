package com.draralio.apiautomator.entity.types;

/**
 * Where the aws secret key value of an API step comes from.
 */
public enum APIStepAwsSecretKeyType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
