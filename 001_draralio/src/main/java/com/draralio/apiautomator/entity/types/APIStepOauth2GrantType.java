package com.draralio.apiautomator.entity.types;

/**
 * Values of the oauth2 grant type of an API step.
 */
public enum APIStepOauth2GrantType {
    AUTHORIZATION_CODE, AUTHORIZATION_CODE_WITH_PKCE, IMPLICIT, PASSWORD_CREDENTIALS, CLIENT_CREDENTIALS
}
