package com.draralio.apiautomator.dto.salesforce;

/**
 * Stored result copy of an API step part, as sent to the server: a body row, with the fields of a parameter row.
 */
public class SalesforceAPIRequestBodyResultsDTO extends SalesforceAPIParameterResultsDTO {
}
