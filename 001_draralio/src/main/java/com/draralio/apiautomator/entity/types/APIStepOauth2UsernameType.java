package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 username value of an API step comes from.
 */
public enum APIStepOauth2UsernameType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
