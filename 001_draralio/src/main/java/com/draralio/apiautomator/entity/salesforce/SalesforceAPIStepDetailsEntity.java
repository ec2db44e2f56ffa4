/*
 * Salesforce target of an API step: an object name and id, plus a connection and a record id. The
 * connection and the record id each come as a String value, a SalesforceAPITestDataType enum, a
 * function id, a variable id, data generator arguments and a test data function, so the two follow
 * one pattern.
 */
package com.draralio.apiautomator.entity.salesforce;

import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPITestDataType;

import java.util.List;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class SalesforceAPIStepDetailsEntity {
    private Long id;
    private Long apiStepId;
    private String salesforceObject;
    private Long salesforceObjectId;
    private String connectionName;
    private SalesforceAPITestDataType connectionType;
    private Long connectionFunctionId;
    private Long connectionVariableId;
    private String recordId;
    private SalesforceAPITestDataType recordIdType;
    private Long recordIdFunctionId;
    private Long recordIdVariableId;
    /**
     * Named after connectionName rather than connection, so the accessor is
     * getConnectionNameDataGeneratorArguments.
     */
    private List<APIStepDataGeneratorArgumentsEntity> connectionNameDataGeneratorArguments;
    private APIStepTestDataFunctionEntity connectionNameTestDataFunction;
    private List<APIStepDataGeneratorArgumentsEntity> recordIdDataGeneratorArguments;
    private APIStepTestDataFunctionEntity recordIdTestDataFunction;
}
