package com.draralio.apiautomator.entity.types;

/**
 * Authentication an API step request uses.
 */
public enum APIStepAuthenticationType {
    API_KEY, AWS_SIGNATURE, BASIC_AUTH, BEARER_TOKEN, DIGEST_AUTH, HAWK_AUTH, NO_AUTH, NTLM_AUTH, OAUTH_2, SALESFORCE_CONNECTION
}
