package com.draralio.apiautomator.entity.types;

/**
 * Where the digest client nonce value of an API step comes from.
 */
public enum APIStepDigestClientNonceType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, RANDOM, DATA_GENERATOR
}
