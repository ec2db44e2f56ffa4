package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 authorization url value of an API step comes from.
 */
public enum APIStepOauth2AuthorizationUrlType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
