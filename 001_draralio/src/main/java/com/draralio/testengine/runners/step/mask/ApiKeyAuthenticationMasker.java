/*
 * Overwrites the apiKey and apiValue fields of an API-key authentication result with a fixed
 * eight-asterisk mask, each only when its own flag is true.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;

public class ApiKeyAuthenticationMasker implements AuthenticationMasker<APIStepResultApiKeyAuthenticationDTO> {
    @Override
    public void mask(APIStepResultApiKeyAuthenticationDTO dto) {
        if(dto == null)
            return;
        // A null flag counts as false, so that field stays readable.
        if(Boolean.TRUE.equals(dto.getIsEncryptedApiKey())) {
            dto.setApiKey("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedApiValue())) {
            dto.setApiValue("********");
        }
    }
}
