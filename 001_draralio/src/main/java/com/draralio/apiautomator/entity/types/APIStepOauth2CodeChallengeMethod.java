package com.draralio.apiautomator.entity.types;

/**
 * Values of the oauth2 code challenge method of an API step.
 */
public enum APIStepOauth2CodeChallengeMethod {
    PLAIN, SHA256
}
