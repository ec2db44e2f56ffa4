package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepGraphqlDataType;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepGraphQLVariableEntity {
    private Long id;
    private String keyName;
    private String keyValue;
    private APIStepGraphqlDataType keyType;
    private Boolean isSelected;
    private Boolean hasPassword;
    private APIStepGraphQLQueryEntity graphqlQueryDetails;
}
