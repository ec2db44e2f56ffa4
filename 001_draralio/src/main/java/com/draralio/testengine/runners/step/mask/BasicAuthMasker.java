/*
 * Masks the username and password of a basic authentication result in place, each gated by its own
 * encrypted flag; a null result is ignored.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;

public class BasicAuthMasker implements AuthenticationMasker<APIStepResultBasicAuthenticationDTO>{

    @Override
    public void mask(APIStepResultBasicAuthenticationDTO basicAuthenticationDTO) {
        if(basicAuthenticationDTO == null)
            return;

        // A null flag counts as not encrypted and leaves the value unchanged.
        if(Boolean.TRUE.equals(basicAuthenticationDTO.getIsUserNameEncrypted())) {
            basicAuthenticationDTO.setUsername("********");
        }

        if(Boolean.TRUE.equals(basicAuthenticationDTO.getIsPasswordEncrypted())) {
            basicAuthenticationDTO.setPassword("********");
        }
    }
}
