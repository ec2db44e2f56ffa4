package com.draralio.apiautomator.entity.types;

/**
 * Where the digest realm value of an API step comes from.
 */
public enum APIStepDigestRealmType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
