package com.draralio.apiautomator.entity.types;

/**
 * Where the digest nonce value of an API step comes from.
 */
public enum APIStepDigestNonceType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
