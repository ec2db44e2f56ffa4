package com.draralio.apiautomator.entity;

/**
 * Values of the oauth2 client auth type of an API step.
 */
public enum APIStepOauth2ClientAuthType {
    SEND_AS_BODY, SEND_AS_HEADER
}
