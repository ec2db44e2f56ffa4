package com.draralio.apiautomator.entity.types.salesforce;

/**
 * Values of the salesforce apidata type of an API step.
 */
public enum SalesforceAPIDataType {
    SF_API_BODY, SF_API_PARAMETER, SF_API_STEP_DATA
}
