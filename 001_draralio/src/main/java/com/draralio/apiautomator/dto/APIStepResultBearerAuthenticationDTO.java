package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepBearerTokenType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultBearerAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String bearerToken;
    private APIStepBearerTokenType bearerTokenType;
    private Long bearerTokenFunctionId;
    private Boolean isEncryptedToken;
}
