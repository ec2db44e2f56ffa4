package com.draralio.apiautomator.entity.salesforce;

/**
 * How a Salesforce connection logs in.
 */
public enum SalesforceLoginMethod {
    OAUTH, USERNAME_PASSWORD
}
