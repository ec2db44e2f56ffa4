package com.draralio.apiautomator.entity.types;

/**
 * Values of the aws add to type of an API step.
 */
public enum APIStepAwsAddToType {
    HEADER, QUERY_PARAMS
}
