package com.draralio.apiautomator.entity.types;

/**
 * Where the digest quality of protection value of an API step comes from.
 */
public enum APIStepDigestQualityOfProtectionType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
