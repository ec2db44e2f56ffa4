package com.draralio.apiautomator.entity.salesforce;

/**
 * Part of an API step definition as the server sends it: a parameter row, with the fields of a body row.
 */
public class SalesforceAPIStepParametersEntity extends SalesforceAPIStepBodyEntity {
}
