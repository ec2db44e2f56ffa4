/*
 * Records the digest authentication of a step result: username, password and six digest parameters
 * (realm, quality of protection, nonce, nonce count, client nonce, opaque), plus an algorithm.
 * Each of the eight values has a type enum, a function id and an encryption flag. Only the
 * algorithm stands alone.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepDigestAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepDigestClientNonceType;
import com.draralio.apiautomator.entity.types.APIStepDigestNonceCountType;
import com.draralio.apiautomator.entity.types.APIStepDigestNonceType;
import com.draralio.apiautomator.entity.types.APIStepDigestOpaqueType;
import com.draralio.apiautomator.entity.types.APIStepDigestQualityOfProtectionType;
import com.draralio.apiautomator.entity.types.APIStepDigestRealmType;
import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultDigestAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String username;
    private APIStepUserNameType usernameType;
    private Long usernameFunctionId;
    private String password;
    private APIStepPasswordType passwordType;
    private Long passwordFunctionId;
    /**
     * The algorithm is a fixed enum value. It never has a function id or an encryption flag.
     */
    private APIStepDigestAlgorithm algorithm;
    private String realm;
    /**
     * Quality of protection and nonce count are plain strings, not numbers or enums, so whatever
     * text the step carried is kept as is.
     */
    private String qualityOfProtection;
    private String nonce;
    private String nonceCount;
    private String clientNonce;
    private String opaque;
    private APIStepDigestRealmType realmType;
    private APIStepDigestNonceType nonceType;
    private APIStepDigestQualityOfProtectionType qualityOfProtectionType;
    private APIStepDigestNonceCountType nonceCountType;
    private APIStepDigestClientNonceType clientNonceType;
    private APIStepDigestOpaqueType opaqueType;
    private Long realmFunctionId;
    private Long nonceFunctionId;
    private Long qualityOfProtectionFunctionId;
    private Long nonceCountFunctionId;
    private Long clientNonceFunctionId;
    private Long opaqueFunctionId;
    /**
     * The flags are listed in a different order from the values above, so match them by name, not
     * by position.
     */
    private Boolean isEncryptedUsername;
    private Boolean isEncryptedPassword;
    private Boolean isEncryptedRealm;
    private Boolean isEncryptedNonce;
    private Boolean isEncryptedQualityOfProtection;
    private Boolean isEncryptedNonceCount;
    private Boolean isEncryptedOpaque;
    private Boolean isEncryptedClientNonce;
}
