package com.draralio.apiautomator.entity.types;

/**
 * Values of the api keys add to type of an API step.
 */
public enum APIStepApiKeysAddToType {
    HEADER, QUERY_PARAMS
}
