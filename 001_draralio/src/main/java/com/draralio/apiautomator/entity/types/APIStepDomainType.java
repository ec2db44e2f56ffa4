package com.draralio.apiautomator.entity.types;

/**
 * Where the domain value of an API step comes from.
 */
public enum APIStepDomainType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
