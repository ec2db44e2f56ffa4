package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 callback url value of an API step comes from.
 */
public enum APIStepOauth2CallbackUrlType {
    RAW, PARAMETER, RUNTIME_VARIABLE, ENVIRONMENT_VARIABLE, DATA_GENERATOR
}
