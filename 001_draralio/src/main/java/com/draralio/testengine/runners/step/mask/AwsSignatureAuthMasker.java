/*
 * Replaces the access key, secret key, region, service name and session token of an AWS signature
 * authentication result with the mask, each independently when its own flag is true.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;

public class AwsSignatureAuthMasker implements AuthenticationMasker<APIStepResultAwsSignatureAuthenticationDTO> {
    @Override
    public void mask(APIStepResultAwsSignatureAuthenticationDTO dto) {
        if (dto == null)
            return;

        // Boolean.TRUE.equals makes a null flag count as false, so an unset flag leaves that field
        // readable.
        if (Boolean.TRUE.equals(dto.getIsEncryptedAccessKey())) {
            dto.setAccessKey("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedSecretKey())) {
            dto.setSecretKey("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedRegion())) {
            dto.setRegion("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedServiceName())) {
            dto.setServiceName("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedSessionToken())) {
            dto.setSessionToken("********");
        }
    }
}
