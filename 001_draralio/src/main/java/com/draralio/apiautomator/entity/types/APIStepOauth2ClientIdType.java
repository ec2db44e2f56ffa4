package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 client id value of an API step comes from.
 */
public enum APIStepOauth2ClientIdType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
