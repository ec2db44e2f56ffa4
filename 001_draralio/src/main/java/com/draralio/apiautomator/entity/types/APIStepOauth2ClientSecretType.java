package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 client secret value of an API step comes from.
 */
public enum APIStepOauth2ClientSecretType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
