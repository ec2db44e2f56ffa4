package com.draralio.apiautomator.entity.types;

/**
 * Where the url value of an API step comes from.
 */
public enum APIStepUrlType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
