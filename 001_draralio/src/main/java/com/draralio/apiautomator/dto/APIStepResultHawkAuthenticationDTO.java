/*
 * Records the Hawk authentication of a step result: auth id and key, algorithm, timestamp, and the
 * user, nonce, ext, app and dlg parameters. Each of the seven string values other than timestamp
 * has a type enum, a function id and an encryption flag. Algorithm and timestamp have none of
 * these companions.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepHawkAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepHawkAppType;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthIdType;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthKeyType;
import com.draralio.apiautomator.entity.types.APIStepHawkDlgType;
import com.draralio.apiautomator.entity.types.APIStepHawkExtType;
import com.draralio.apiautomator.entity.types.APIStepHawkNonceType;
import com.draralio.apiautomator.entity.types.APIStepHawkUserType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultHawkAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String authId;
    private String authKey;
    /**
     * The algorithm is a bare enum, so no function id or encryption flag goes with it.
     */
    private APIStepHawkAlgorithm algorithm;
    private String user;
    private String nonce;
    private String ext;
    private String app;
    private String dlg;
    /**
     * The timestamp is a plain string with no type, function id or encryption flag, unlike the
     * values around it.
     */
    private String timestamp;
    private APIStepHawkAuthIdType authIdType;
    private Long authIdFunctionId;
    private APIStepHawkAuthKeyType authKeyType;
    private Long authKeyFunctionId;
    private APIStepHawkUserType userType;
    private APIStepHawkNonceType nonceType;
    private APIStepHawkExtType extType;
    private APIStepHawkAppType appType;
    /**
     * The five type enums for user, nonce, ext, app and dlg are declared together, apart from
     * their function ids below, so pair them by name.
     */
    private APIStepHawkDlgType dlgType;
    private Long userFunctionId;
    private Long nonceFunctionId;
    private Long extFunctionId;
    private Long appFunctionId;
    private Long dlgFunctionId;
    private Boolean isEncryptedAuthId;
    private Boolean isEncryptedAuthKey;
    private Boolean isEncryptedUser;
    private Boolean isEncryptedExt;
    private Boolean isEncryptedNonce;
    private Boolean isEncryptedDlg;
    private Boolean isEncryptedApp;
}
