/*
 * Records the NTLM authentication of a step result: username, password, domain and workstation,
 * each with a type enum, a function id and an encryption flag.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepDomainType;
import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;
import com.draralio.apiautomator.entity.types.APIStepWorkstationType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultNtlmAuthenticationDTO {
    private Long id;
    private Long apiStepId;
    private String username;
    private APIStepUserNameType usernameType;
    private Long usernameFunctionId;
    private String password;
    private APIStepPasswordType passwordType;
    private Long passwordFunctionId;
    private String workstation;
    private String domain;
    private APIStepDomainType domainType;
    private Long domainFunctionId;
    private APIStepWorkstationType workstationType;
    private Long workstationFunctionId;
    /**
     * This flag is spelled isEncryptedUserName. The digest DTO uses isEncryptedUsername and the
     * basic DTO isUserNameEncrypted, so anything that refers to these fields by name must use each
     * class's own spelling.
     */
    private Boolean isEncryptedUserName;
    private Boolean isEncryptedPassword;
    private Boolean isEncryptedDomain;
    private Boolean isEncryptedWorkstation;
}
