package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.types.APIStepGraphQLSchemaType;

import java.util.List;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepGraphQLQueryEntity {
    private Long id;
    private Long apiStepId;
    private List<String> passwords;
    private String originalBody;
    private String body;
    private Long variablesId;
    private APIStepGraphQLSchemaType schema;
    private Long functionId;
}
