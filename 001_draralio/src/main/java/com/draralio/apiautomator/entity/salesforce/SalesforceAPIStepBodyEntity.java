/*
 * One Salesforce body row of an API step. It has a parameter name and value with dataType and
 * parameterType enums; a function id with its own data generator arguments and test data function;
 * phone number and mailbox ids; a disabled flag; and a Salesforce object field id.
 * SalesforceAPIStepParametersEntity extends it without adding fields.
 */
package com.draralio.apiautomator.entity.salesforce;

import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataKeyType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataType;

import java.util.List;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class SalesforceAPIStepBodyEntity {
    private Long id;
    private Long apiStepId;
    private SalesforceAPIDataType dataType;
    private String parameterName;
    private String parameterValue;
    private SalesforceAPIDataKeyType parameterType;
    private Long functionId;
    private List<APIStepDataGeneratorArgumentsEntity> dataGeneratorArguments;
    private APIStepTestDataFunctionEntity testDataFunction;
    private Long phoneNumberId;
    private Long mailBoxId;
    private Boolean isDisabled;
    private Long salesforceObjectFieldId;
}
