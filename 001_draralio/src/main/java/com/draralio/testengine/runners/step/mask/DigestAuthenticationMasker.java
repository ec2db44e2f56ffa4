/*
 * Masks up to eight digest authentication fields in place: username, password, realm, quality of
 * protection, nonce, nonce count, opaque and client nonce.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;

public class DigestAuthenticationMasker implements AuthenticationMasker<APIStepResultDigestAuthenticationDTO> {
    @Override
    public void mask(APIStepResultDigestAuthenticationDTO dto) {
        if(dto == null)
            return;
        // Each check is independent and uses Boolean.TRUE.equals, so any mix of flags works and a
        // null flag leaves its field as it was; nonceCount is masked as a string like the rest.
        if(Boolean.TRUE.equals(dto.getIsEncryptedUsername())){
            dto.setUsername("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedPassword())){
            dto.setPassword("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedRealm())){
            dto.setRealm("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedQualityOfProtection())){
            dto.setQualityOfProtection("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedNonce())){
            dto.setNonce("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedNonceCount())){
            dto.setNonceCount("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedOpaque())){
            dto.setOpaque("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedClientNonce())){
            dto.setClientNonce("********");
        }
    }
}
