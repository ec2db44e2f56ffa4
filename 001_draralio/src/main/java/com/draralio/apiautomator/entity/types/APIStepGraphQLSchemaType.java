package com.draralio.apiautomator.entity.types;

/**
 * Values of the graph qlschema type of an API step.
 */
public enum APIStepGraphQLSchemaType {
    AUTO_FETCH, NO_SCHEMA
}
