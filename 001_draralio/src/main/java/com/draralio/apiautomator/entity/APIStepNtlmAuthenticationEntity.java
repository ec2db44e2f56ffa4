/*
 * NTLM authentication settings for one API step. Username, password, domain and workstation each
 * carry a String value, a source enum, a function id, a nested test data function and an
 * isEncrypted flag.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepDomainType;
import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;
import com.draralio.apiautomator.entity.types.APIStepWorkstationType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepNtlmAuthenticationEntity {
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
     * workstation and domain are declared before their source enums and functions, which follow
     * grouped by part.
     */
    private String workstation;
    private String domain;
    private APIStepDomainType domainType;
    private Long domainFunctionId;
    private APIStepWorkstationType workstationType;
    private Long workstationFunctionId;
    private APIStepTestDataFunctionEntity domainTestDataFunction;
    private APIStepTestDataFunctionEntity workstationTestDataFunction;
    /**
     * Spelled isEncryptedUserName here, so the accessor is getIsEncryptedUserName, unlike
     * getIsEncryptedUsername in the digest entity.
     */
    private Boolean isEncryptedUserName;
    private Boolean isEncryptedPassword;
    private Boolean isEncryptedDomain;
    private Boolean isEncryptedWorkstation;
}
