/*
 * Masks up to thirteen OAuth 2 authentication fields in place, from endpoint URLs and client
 * credentials to access and refresh tokens. Each flag getter is paired with the matching setter as
 * a method reference and handed to one helper, so covering another field takes one more line.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultOauth2AuthenticationDTO;

import java.util.function.Consumer;

public class OAuth2AuthenticationMasker implements AuthenticationMasker<APIStepResultOauth2AuthenticationDTO> {
    @Override
    public void mask(APIStepResultOauth2AuthenticationDTO dto) {
        if (dto == null)
            return;

        // The calls are independent, so their order does not change the result.
        maskIfEncrypted(dto.getIsEncryptedCallbackUrl(), dto::setCallbackUrl);
        maskIfEncrypted(dto.getIsEncryptedAuthorizationUrl(), dto::setAuthorizationUrl);
        maskIfEncrypted(dto.getIsEncryptedAccessTokenUrl(), dto::setAccessTokenUrl);
        maskIfEncrypted(dto.getIsEncryptedClientId(), dto::setClientId);
        maskIfEncrypted(dto.getIsEncryptedClientSecret(), dto::setClientSecret);
        maskIfEncrypted(dto.getIsEncryptedScope(), dto::setScope);
        maskIfEncrypted(dto.getIsEncryptedState(), dto::setState);
        maskIfEncrypted(dto.getIsEncryptedCodeVerifier(), dto::setCodeVerifier);
        maskIfEncrypted(dto.getIsEncryptedUsername(), dto::setUsername);
        maskIfEncrypted(dto.getIsEncryptedPassword(), dto::setPassword);
        maskIfEncrypted(dto.getIsEncryptedAccessToken(), dto::setAccessToken);
        maskIfEncrypted(dto.getIsEncryptedRefreshToken(), dto::setRefreshToken);
        maskIfEncrypted(dto.getIsEncryptedRefreshTokenUrl(), dto::setRefreshTokenUrl);
    }

    /**
     * Calls the setter with the mask only when the flag is exactly true; false or null leaves the
     * field as it was.
     */
    private void maskIfEncrypted(Boolean isEncrypted, Consumer<String> setter) {
        if (Boolean.TRUE.equals(isEncrypted)) {
            setter.accept("********");
        }
    }
}
