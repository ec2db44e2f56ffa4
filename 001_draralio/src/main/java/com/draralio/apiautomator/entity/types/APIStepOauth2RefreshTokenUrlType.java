package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 refresh token url value of an API step comes from.
 */
public enum APIStepOauth2RefreshTokenUrlType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
