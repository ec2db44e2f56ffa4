/*
 * Basic authentication settings for one API step; the username and the password each carry a
 * value, a source enum, a function id and a nested test data function.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepBasicAuthenticationEntity {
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
     * Boolean wrappers stay null when unset, and Lombok names these accessors
     * getIsUserNameEncrypted and getIsPasswordEncrypted.
     */
    private Boolean isUserNameEncrypted;
    private Boolean isPasswordEncrypted;
}
