package com.draralio.apiautomator.entity.types;

/**
 * Where the graphql data value of an API step comes from.
 */
public enum APIStepGraphqlDataType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RANDOM, RAW, RUNTIME_VARIABLE
}
