package com.draralio.apiautomator.entity.types;

/**
 * Where the aws service name value of an API step comes from.
 */
public enum APIStepAwsServiceNameType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
