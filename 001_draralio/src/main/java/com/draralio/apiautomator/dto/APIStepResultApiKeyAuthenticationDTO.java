/*
 * Carries the API key authentication of a step result: key, value, where they are added, and for
 * each a type, a function id and an encryption flag. Unlike the matching entity, it holds no
 * nested test data function objects.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepAPIKeyType;
import com.draralio.apiautomator.entity.types.APIStepAPIValueType;
import com.draralio.apiautomator.entity.types.APIStepApiKeysAddToType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultApiKeyAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String apiKey;
    private String apiValue;
    private APIStepApiKeysAddToType addTo;
    private APIStepAPIKeyType apiKeyType;
    /**
     * Only the function id is kept here. The entity also carries the function object itself.
     */
    private Long apiKeyFunctionId;
    private APIStepAPIValueType apiValueType;
    private Long apiValueFunctionId;
    private Boolean isEncryptedApiKey;
    private Boolean isEncryptedApiValue;
}
