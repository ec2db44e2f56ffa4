package com.draralio.apiautomator.entity.salesforce;

import lombok.Data;

/**
 * Salesforce connection credentials an API step logs in with; twin of the engine's connection entity.
 */
@Data
public class SalesforceConnectionEntity {
    private Long id;
    private String name;
    private Boolean isSandbox;
    private String username;
    private String authEndpoint;
    private String password;
    private String clientId;
    private String clientSecret;
    private Long applicationVersionId;
    private String securityToken;
    private SalesforceLoginMethod loginMethod;
    private String instanceUrl;
    private String expirationDate;
    private String callbackUrl;
    private String accessToken;
    private String refreshToken;
    private String authCode;
}
