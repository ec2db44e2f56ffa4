package com.draralio.apiautomator.entity.types.salesforce;

/**
 * Where the salesforce apidata key value of an API step comes from.
 */
public enum SalesforceAPIDataKeyType {
    DATA_GENERATOR, ENVIRONMENT_VARIABLE, MAIL_BOX, PARAMETER, PHONE_NUMBER, RANDOM, RAW, RUNTIME_VARIABLE
}
