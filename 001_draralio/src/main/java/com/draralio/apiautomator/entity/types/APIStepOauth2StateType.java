package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 state value of an API step comes from.
 */
public enum APIStepOauth2StateType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
