/*
 * Records the Salesforce target of a step result: the object by name and id, the connection, and
 * the record id.
 */
package com.draralio.apiautomator.dto.salesforce;

import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPITestDataType;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class SalesforceAPIStepDetailsResultDTO {
    private Long id;
    private Long apiStepId;
    private String salesforceObject;
    private Long salesforceObjectId;
    private String connectionName;
    /**
     * The connection and the record id each come with a source type, a function id and a variable
     * id.
     */
    private SalesforceAPITestDataType connectionType;
    private Long connectionFunctionId;
    private Long connectionVariableId;
    private String recordId;
    private SalesforceAPITestDataType recordIdType;
    private Long recordIdFunctionId;
    private Long recordIdVariableId;
}
