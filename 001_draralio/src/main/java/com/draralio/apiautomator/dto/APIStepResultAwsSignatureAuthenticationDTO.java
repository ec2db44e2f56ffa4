/*
 * Records the AWS signature authentication used by a step result: five credential values and where
 * the signature is added. Each value has a type enum, a function id and an encryption flag. The
 * fields match the AWS signature entity except for its nested test data function objects, so this
 * copy keeps ids only.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepAwsAccessKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsAddToType;
import com.draralio.apiautomator.entity.types.APIStepAwsRegionType;
import com.draralio.apiautomator.entity.types.APIStepAwsSecretKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsServiceNameType;
import com.draralio.apiautomator.entity.types.APIStepAwsSessionTokenType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultAwsSignatureAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String accessKey;
    private String secretKey;
    private String region;
    private String serviceName;
    private String sessionToken;
    /**
     * Where the signature is placed, as a bare enum, with no function id or encryption flag.
     */
    private APIStepAwsAddToType addTo;
    private APIStepAwsAccessKeyType accessKeyType;
    private Long accessKeyFunctionId;
    private APIStepAwsSecretKeyType secretKeyType;
    private Long secretKeyFunctionId;
    private APIStepAwsRegionType regionType;
    private APIStepAwsServiceNameType serviceNameType;
    private APIStepAwsSessionTokenType sessionTokenType;
    private Long regionFunctionId;
    private Long serviceNameFunctionId;
    private Long sessionTokenFunctionId;
    /**
     * One Boolean flag per value, matched by name, so null is possible alongside true and false.
     */
    private Boolean isEncryptedAccessKey;
    private Boolean isEncryptedSecretKey;
    private Boolean isEncryptedRegion;
    private Boolean isEncryptedServiceName;
    private Boolean isEncryptedSessionToken;
}
