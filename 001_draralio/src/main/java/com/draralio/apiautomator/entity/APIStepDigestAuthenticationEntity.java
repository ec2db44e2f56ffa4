/*
 * Digest authentication settings for one API step. Username, password, realm, nonce, quality of
 * protection, nonce count, client nonce and opaque each appear as a String value, a source enum, a
 * Long function id, a nested test data function and an isEncrypted flag. The algorithm alone is a
 * bare enum. Lombok @Data supplies accessors, equals, hashCode and toString, so two instances are
 * equal only when every field matches, the nested test data functions included.
 */
package com.draralio.apiautomator.entity;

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
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepDigestAuthenticationEntity {
    private Long id;
    private Long apiStepId;
    private String username;
    private APIStepUserNameType usernameType;
    private Long usernameFunctionId;
    private APIStepTestDataFunctionEntity usernameTestDataFunction;
    private String password;
    private APIStepPasswordType passwordType;
    private Long passwordFunctionId;
    private APIStepTestDataFunctionEntity passwordTestDataFunction;
    /**
     * One of six choices: MD5, SHA_256 and SHA_512_256, each also with a _SESS variant. It is held
     * as an enum, not a String like the settings after it.
     */
    private APIStepDigestAlgorithm algorithm;
    private String realm;
    private String qualityOfProtection;
    private String nonce;
    /**
     * nonceCount is a String, not a number, so its characters, leading zeros included, are kept
     * exactly as given.
     */
    private String nonceCount;
    private String clientNonce;
    private String opaque;
    /**
     * The source enums are declared apart from their values. realm pairs with realmType,
     * realmFunctionId and realmTestDataFunction, and the same naming holds for the other five
     * values.
     */
    private APIStepDigestRealmType realmType;
    private APIStepDigestNonceType nonceType;
    private APIStepDigestQualityOfProtectionType qualityOfProtectionType;
    private APIStepDigestNonceCountType nonceCountType;
    private APIStepDigestClientNonceType clientNonceType;
    private APIStepDigestOpaqueType opaqueType;
    private Long realmFunctionId;
    private APIStepTestDataFunctionEntity realmTestDataFunction;
    private Long nonceFunctionId;
    private APIStepTestDataFunctionEntity nonceTestDataFunction;
    private Long qualityOfProtectionFunctionId;
    private APIStepTestDataFunctionEntity qualityOfProtectionTestDataFunction;
    private Long nonceCountFunctionId;
    private APIStepTestDataFunctionEntity nonceCountTestDataFunction;
    private Long clientNonceFunctionId;
    private APIStepTestDataFunctionEntity clientNonceTestDataFunction;
    private Long opaqueFunctionId;
    private APIStepTestDataFunctionEntity opaqueTestDataFunction;
    /**
     * There are eight nullable flags, one per value, and Lombok names them getIsEncryptedUsername
     * and so on.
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
