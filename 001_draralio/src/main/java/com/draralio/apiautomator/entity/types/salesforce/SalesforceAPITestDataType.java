package com.draralio.apiautomator.entity.types.salesforce;

/**
 * Where the salesforce apitest data value of an API step comes from.
 */
public enum SalesforceAPITestDataType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, PARAMETER, RAW, RUNTIME_VARIABLE
}
