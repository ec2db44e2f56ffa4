package com.draralio.apiautomator.entity.types;

/**
 * Where the oauth2 code verifier value of an API step comes from.
 */
public enum APIStepOauth2CodeVerifierType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
