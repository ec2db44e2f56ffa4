/*
 * Overwrites the bearer token of a bearer authentication result with the mask when its
 * encrypted-token flag is true; a null result or a null flag changes nothing.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;

public class BearerAuthMasker implements AuthenticationMasker<APIStepResultBearerAuthenticationDTO>{
    @Override
    public void mask(APIStepResultBearerAuthenticationDTO dto) {
        if (dto == null)
            return;

        if (Boolean.TRUE.equals(dto.getIsEncryptedToken())) {
            dto.setBearerToken("********");
        }
    }
}
