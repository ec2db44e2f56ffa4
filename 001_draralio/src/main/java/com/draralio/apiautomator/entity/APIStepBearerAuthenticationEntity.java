package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepBearerTokenType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepBearerAuthenticationEntity {
    private Long id;
    private Long apiStepId;
    private String bearerToken;
    private APIStepBearerTokenType bearerTokenType;
    private Long bearerTokenFunctionId;
    private APIStepTestDataFunctionEntity bearerTokenTestDataFunction;
    private Boolean isEncryptedToken;
}
