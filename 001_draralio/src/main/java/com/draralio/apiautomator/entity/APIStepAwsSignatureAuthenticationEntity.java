/*
 * Holds the AWS signature authentication of a step definition: access key, secret key, region,
 * service name, session token, and where the signature is added. Each of the five values has a
 * type enum, a function id, a nested test data function entity and an encryption flag. The result
 * DTO copies all of these except the nested entities.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepAwsAccessKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsAddToType;
import com.draralio.apiautomator.entity.types.APIStepAwsRegionType;
import com.draralio.apiautomator.entity.types.APIStepAwsSecretKeyType;
import com.draralio.apiautomator.entity.types.APIStepAwsServiceNameType;
import com.draralio.apiautomator.entity.types.APIStepAwsSessionTokenType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepAwsSignatureAuthenticationEntity {
    private Long id;
    private Long apiStepId;
    private String accessKey;
    private String secretKey;
    private String region;
    private String serviceName;
    private String sessionToken;
    private APIStepAwsAddToType addTo;
    private APIStepAwsAccessKeyType accessKeyType;
    private Long accessKeyFunctionId;
    /**
     * Each nested function entity follows its function id, so a copy that keeps only ids drops
     * these objects.
     */
    private APIStepTestDataFunctionEntity accessKeyTestDataFunction;
    private APIStepAwsSecretKeyType secretKeyType;
    private Long secretKeyFunctionId;
    private APIStepTestDataFunctionEntity secretKeyTestDataFunction;
    /**
     * The region, service name and session token types are declared together, apart from their
     * function ids below, so pair them by name.
     */
    private APIStepAwsRegionType regionType;
    private APIStepAwsServiceNameType serviceNameType;
    private APIStepAwsSessionTokenType sessionTokenType;
    private Long regionFunctionId;
    private APIStepTestDataFunctionEntity regionTestDataFunction;
    private Long serviceNameFunctionId;
    private APIStepTestDataFunctionEntity serviceNameTestDataFunction;
    private Long sessionTokenFunctionId;
    private APIStepTestDataFunctionEntity sessionTokenTestDataFunction;
    private Boolean isEncryptedAccessKey;
    private Boolean isEncryptedSecretKey;
    private Boolean isEncryptedRegion;
    private Boolean isEncryptedServiceName;
    private Boolean isEncryptedSessionToken;
}
