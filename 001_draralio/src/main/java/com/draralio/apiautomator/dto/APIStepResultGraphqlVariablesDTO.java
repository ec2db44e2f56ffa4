package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.entity.types.APIStepGraphqlDataType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultGraphqlVariablesDTO {
    private Long id;
    private String keyName;
    private String keyValue;
    private APIStepGraphqlDataType keyType;
    private Boolean isSelected;
    private Boolean hasPassword;
    private APIStepResultGraphqlQueryDTO graphqlQueryDetails;
}
