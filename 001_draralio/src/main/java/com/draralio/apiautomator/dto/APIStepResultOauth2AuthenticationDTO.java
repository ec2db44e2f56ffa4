/*
 * Records the OAuth 2 authentication of a step result: grant type, callback, authorization, access
 * token and refresh token URLs, client id and secret, scope, state, PKCE settings, resource owner
 * username and password, and the access and refresh tokens. Most values follow one pattern: a
 * string, a type enum, a function id and an encryption flag. Grant type, client authentication
 * type and code challenge method are bare enums, and the access token expiry is a bare Long.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.APIStepOauth2ClientAuthType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AccessTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AccessTokenUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AuthorizationUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2CallbackUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientIdType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientSecretType;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeChallengeMethod;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeVerifierType;
import com.draralio.apiautomator.entity.types.APIStepOauth2GrantType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ScopeType;
import com.draralio.apiautomator.entity.types.APIStepOauth2StateType;
import com.draralio.apiautomator.entity.types.APIStepOauth2UsernameType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultOauth2AuthenticationDTO {
    private Long id;
    private Long apiStepId;
    /**
     * The grant type has no function id or encryption flag.
     */
    private APIStepOauth2GrantType grantType;
    private String callbackUrl;
    private APIStepOauth2CallbackUrlType callbackUrlType;
    private Long callbackUrlFunctionId;
    private String authorizationUrl;
    private APIStepOauth2AuthorizationUrlType authorizationUrlType;
    private Long authorizationUrlFunctionId;
    private String accessTokenUrl;
    private APIStepOauth2AccessTokenUrlType accessTokenUrlType;
    private Long accessTokenUrlFunctionId;
    private String clientId;
    private APIStepOauth2ClientIdType clientIdType;
    private Long clientIdFunctionId;
    private String clientSecret;
    private APIStepOauth2ClientSecretType clientSecretType;
    private Long clientSecretFunctionId;
    private String scope;
    private APIStepOauth2ScopeType scopeType;
    private Long scopeFunctionId;
    private String state;
    private APIStepOauth2StateType stateType;
    private Long stateFunctionId;
    /**
     * APIStepOauth2ClientAuthType is imported from the entity package, not from the types package
     * that supplies the other enums.
     */
    private APIStepOauth2ClientAuthType clientAuthenticationType;
    /**
     * The code challenge method and code verifier are the PKCE pieces. The method is a bare enum,
     * while the verifier follows the string, type, function id and flag pattern.
     */
    private APIStepOauth2CodeChallengeMethod codeChallengeMethod;
    private String codeVerifier;
    private APIStepOauth2CodeVerifierType codeVerifierType;
    private Long codeVerifierFunctionId;
    private String username;
    private APIStepOauth2UsernameType usernameType;
    private Long usernameFunctionId;
    private String password;
    /**
     * The password reuses APIStepOauth2UsernameType as its type, so both share one set of values.
     */
    private APIStepOauth2UsernameType passwordType;
    private Long passwordFunctionId;
    private String accessToken;
    private APIStepOauth2AccessTokenType accessTokenType;
    private Long accessTokenFunctionId;
    /**
     * The expiry time is a Long with no stated unit and no type, function id or encryption flag.
     */
    private Long accessTokenExpiryTime;
    private String refreshToken;
    private APIStepOauth2RefreshTokenType refreshTokenType;
    private Long refreshTokenFunctionId;
    private String refreshTokenUrl;
    private APIStepOauth2RefreshTokenUrlType refreshTokenUrlType;
    private Long refreshTokenUrlFunctionId;
    /**
     * Thirteen flags, one for each string value above. The expiry time has none.
     */
    private Boolean isEncryptedCallbackUrl;
    private Boolean isEncryptedAuthorizationUrl;
    private Boolean isEncryptedAccessTokenUrl;
    private Boolean isEncryptedClientId;
    private Boolean isEncryptedClientSecret;
    private Boolean isEncryptedScope;
    private Boolean isEncryptedState;
    private Boolean isEncryptedCodeVerifier;
    private Boolean isEncryptedUsername;
    private Boolean isEncryptedPassword;
    private Boolean isEncryptedAccessToken;
    private Boolean isEncryptedRefreshToken;
    private Boolean isEncryptedRefreshTokenUrl;
}
