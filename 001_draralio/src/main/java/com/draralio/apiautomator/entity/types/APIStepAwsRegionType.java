package com.draralio.apiautomator.entity.types;

/**
 * Where the aws region value of an API step comes from.
 */
public enum APIStepAwsRegionType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
