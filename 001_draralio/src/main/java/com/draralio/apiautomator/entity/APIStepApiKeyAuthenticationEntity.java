/*
 * Holds the API key authentication of a step definition: key and value, where they are added, and
 * for each a type, a function id, the function entity itself and an encryption flag.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepAPIKeyType;
import com.draralio.apiautomator.entity.types.APIStepAPIValueType;
import com.draralio.apiautomator.entity.types.APIStepApiKeysAddToType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepApiKeyAuthenticationEntity {
    private Long id;
    private Long apiStepId;
    private String apiKey;
    private String apiValue;
    private APIStepApiKeysAddToType addTo;
    private APIStepAPIKeyType apiKeyType;
    private Long apiKeyFunctionId;
    /**
     * The nested function entity sits next to its id. The result DTO copies the id but not this
     * object.
     */
    private APIStepTestDataFunctionEntity apiKeyTestDataFunction;
    private APIStepAPIValueType apiValueType;
    private Long apiValueFunctionId;
    private APIStepTestDataFunctionEntity apiValueTestDataFunction;
    private Boolean isEncryptedApiKey;
    private Boolean isEncryptedApiValue;
}
