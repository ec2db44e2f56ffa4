/*
 * Connection settings for one Salesforce org: credentials, OAuth client data and tokens, with
 * loginMethod saying whether username/password or OAuth applies.
 */
package com.draralio.testengine.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SalesforceConnectionEntity {
    private Long id;
    private String name;
    /**
     * Boxed Boolean, so an unset value is null rather than false.
     */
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
