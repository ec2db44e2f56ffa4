package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultBasicAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String username;
    private APIStepUserNameType usernameType;
    private Long usernameFunctionId;
    private String password;
    private APIStepPasswordType passwordType;
    private Long passwordFunctionId;
    private Boolean isUserNameEncrypted;
    private Boolean isPasswordEncrypted;
}
