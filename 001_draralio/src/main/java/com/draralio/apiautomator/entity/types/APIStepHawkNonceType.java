package com.draralio.apiautomator.entity.types;

/**
 * Where the hawk nonce value of an API step comes from.
 */
public enum APIStepHawkNonceType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
