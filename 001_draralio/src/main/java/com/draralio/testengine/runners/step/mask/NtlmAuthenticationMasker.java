/*
 * Masks the username, password, domain and workstation of an NTLM authentication result in place,
 * each independently when its own encrypted flag is true.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultNtlmAuthenticationDTO;

public class NtlmAuthenticationMasker implements AuthenticationMasker<APIStepResultNtlmAuthenticationDTO> {
    @Override
    public void mask(APIStepResultNtlmAuthenticationDTO dto) {
        // A null result is ignored, and a null flag counts as false.
        if(dto == null)
            return;
        if(Boolean.TRUE.equals(dto.getIsEncryptedUserName())){
            dto.setUsername("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedPassword())){
            dto.setPassword("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedDomain())){
            dto.setDomain("********");
        }
        if(Boolean.TRUE.equals(dto.getIsEncryptedWorkstation())){
            dto.setWorkstation("********");
        }
    }
}
