package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 scope value of an API step comes from.
 */
public enum APIStepOauth2ScopeType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
