/*
 * Masks the Hawk authentication fields authId, authKey, user, ext, nonce, dlg and app in place,
 * each when its own encrypted flag is exactly true.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultHawkAuthenticationDTO;

public class HawkAuthenticationMasker implements AuthenticationMasker<APIStepResultHawkAuthenticationDTO>  {
    @Override
    public void mask(APIStepResultHawkAuthenticationDTO dto) {
        // A null result is skipped; otherwise all seven checks run, and a null flag leaves its
        // field untouched because Boolean.TRUE.equals(null) is false.
        if (dto == null)
            return;

        if (Boolean.TRUE.equals(dto.getIsEncryptedAuthId())) {
            dto.setAuthId("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedAuthKey())) {
            dto.setAuthKey("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedUser())) {
            dto.setUser("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedExt())) {
            dto.setExt("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedNonce())) {
            dto.setNonce("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedDlg())) {
            dto.setDlg("********");
        }
        if (Boolean.TRUE.equals(dto.getIsEncryptedApp())) {
            dto.setApp("********");
        }
    }
}
