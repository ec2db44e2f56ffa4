package com.draralio.apiautomator.entity.types;

/**
 * Where the digest opaque value of an API step comes from.
 */
public enum APIStepDigestOpaqueType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
