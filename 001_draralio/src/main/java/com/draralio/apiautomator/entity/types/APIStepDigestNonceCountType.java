package com.draralio.apiautomator.entity.types;

/**
 * Where the digest nonce count value of an API step comes from.
 */
public enum APIStepDigestNonceCountType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
