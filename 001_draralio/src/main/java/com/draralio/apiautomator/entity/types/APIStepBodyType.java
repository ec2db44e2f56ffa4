package com.draralio.apiautomator.entity.types;

/**
 * Kind of request body an API step sends.
 */
public enum APIStepBodyType {
    BINARY, FORM_DATA, GRAPHQL, NONE, RAW, SALESFORCE_API_BODY, X_WWW_FORM_URL_ENCODED
}
