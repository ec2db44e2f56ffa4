package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepResponseBodyVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseHeaderVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseVariablesEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.types.APIStepResponseHeaderKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseVariableType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataKeyType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPIDataType;
import com.draralio.apiautomator.entity.types.salesforce.SalesforceAPITestDataType;
import com.draralio.apiautomator.request.APIStepMockDataRequest;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper
{

    protected APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity) {
        if (aPIStepResponseBodyVerificationEntity == null) {
            return null;
        }
        final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity1 = new APIStepResponseBodyVerificationEntity();
        aPIStepResponseBodyVerificationEntity1.setId(aPIStepResponseBodyVerificationEntity.getId());
        aPIStepResponseBodyVerificationEntity1.setApiStepId(aPIStepResponseBodyVerificationEntity.getApiStepId());
        aPIStepResponseBodyVerificationEntity1.setKeyName(aPIStepResponseBodyVerificationEntity.getKeyName());
        aPIStepResponseBodyVerificationEntity1.setVerificationType(this.aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType(aPIStepResponseBodyVerificationEntity.getVerificationType()));
        aPIStepResponseBodyVerificationEntity1.setKeyNameType(aPIStepResponseBodyVerificationEntity.getKeyNameType());
        aPIStepResponseBodyVerificationEntity1.setKeyValue(aPIStepResponseBodyVerificationEntity.getKeyValue());
        aPIStepResponseBodyVerificationEntity1.setKeyValueFileUrl(aPIStepResponseBodyVerificationEntity.getKeyValueFileUrl());
        aPIStepResponseBodyVerificationEntity1.setCompareType(this.aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType(aPIStepResponseBodyVerificationEntity.getCompareType()));
        aPIStepResponseBodyVerificationEntity1.setFileUploadId(aPIStepResponseBodyVerificationEntity.getFileUploadId());
        aPIStepResponseBodyVerificationEntity1.setStoredObjectId(aPIStepResponseBodyVerificationEntity.getStoredObjectId());
        aPIStepResponseBodyVerificationEntity1.setKeyValueType(this.aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType(aPIStepResponseBodyVerificationEntity.getKeyValueType()));
        aPIStepResponseBodyVerificationEntity1.setFunctionId(aPIStepResponseBodyVerificationEntity.getFunctionId());
        aPIStepResponseBodyVerificationEntity1.setTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepResponseBodyVerificationEntity.getTestDataFunction()));
        aPIStepResponseBodyVerificationEntity1.setPhoneNumberId(aPIStepResponseBodyVerificationEntity.getPhoneNumberId());
        aPIStepResponseBodyVerificationEntity1.setMailBoxId(aPIStepResponseBodyVerificationEntity.getMailBoxId());
        aPIStepResponseBodyVerificationEntity1.setDataType(aPIStepResponseBodyVerificationEntity.getDataType());
        aPIStepResponseBodyVerificationEntity1.setConditionType(this.aPIStepResponseConditionTypeToAPIStepResponseConditionType(aPIStepResponseBodyVerificationEntity.getConditionType()));
        aPIStepResponseBodyVerificationEntity1.setResult(aPIStepResponseBodyVerificationEntity.getResult());
        aPIStepResponseBodyVerificationEntity1.setExpectedValue(aPIStepResponseBodyVerificationEntity.getExpectedValue());
        aPIStepResponseBodyVerificationEntity1.setActualValue(aPIStepResponseBodyVerificationEntity.getActualValue());
        aPIStepResponseBodyVerificationEntity1.setIsDisabled(aPIStepResponseBodyVerificationEntity.getIsDisabled());
        return aPIStepResponseBodyVerificationEntity1;
    }

    protected List<APIStepResponseBodyVerificationEntity> aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList(final List<APIStepResponseBodyVerificationEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseBodyVerificationEntity> list2 = new ArrayList<APIStepResponseBodyVerificationEntity>(list.size());
        for (final APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity : list) {
            list2.add(this.aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(aPIStepResponseBodyVerificationEntity));
        }
        return list2;
    }

    protected APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType(final APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType) {
        if (aPIStepResponseHeaderKeyValueType == null) {
            return null;
        }
        APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType2 = null;
        switch (aPIStepResponseHeaderKeyValueType) {
            case RAW: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RAW;
                break;
            }
            case PARAMETER: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.ENVIRONMENT_VARIABLE;
                break;
            }
            case RANDOM: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.RANDOM;
                break;
            }
            case DATA_GENERATOR: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.DATA_GENERATOR;
                break;
            }
            case PHONE_NUMBER: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.PHONE_NUMBER;
                break;
            }
            case MAIL_BOX: {
                aPIStepResponseHeaderKeyValueType2 = APIStepResponseHeaderKeyValueType.MAIL_BOX;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepResponseHeaderKeyValueType);
            }
        }
        return aPIStepResponseHeaderKeyValueType2;
    }

    protected APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity) {
        if (apiStepResponseHeaderVerificationEntity == null) {
            return null;
        }
        final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity1 = new APIStepResponseHeaderVerificationEntity();
        apiStepResponseHeaderVerificationEntity1.setId(apiStepResponseHeaderVerificationEntity.getId());
        apiStepResponseHeaderVerificationEntity1.setApiStepId(apiStepResponseHeaderVerificationEntity.getApiStepId());
        apiStepResponseHeaderVerificationEntity1.setKeyName(apiStepResponseHeaderVerificationEntity.getKeyName());
        apiStepResponseHeaderVerificationEntity1.setKeyNameType(apiStepResponseHeaderVerificationEntity.getKeyNameType());
        apiStepResponseHeaderVerificationEntity1.setKeyValueType(this.aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType(apiStepResponseHeaderVerificationEntity.getKeyValueType()));
        apiStepResponseHeaderVerificationEntity1.setFunctionId(apiStepResponseHeaderVerificationEntity.getFunctionId());
        apiStepResponseHeaderVerificationEntity1.setPhoneNumberId(apiStepResponseHeaderVerificationEntity.getPhoneNumberId());
        apiStepResponseHeaderVerificationEntity1.setMailBoxId(apiStepResponseHeaderVerificationEntity.getMailBoxId());
        apiStepResponseHeaderVerificationEntity1.setConditionType(this.aPIStepResponseConditionTypeToAPIStepResponseConditionType(apiStepResponseHeaderVerificationEntity.getConditionType()));
        apiStepResponseHeaderVerificationEntity1.setTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(apiStepResponseHeaderVerificationEntity.getTestDataFunction()));
        apiStepResponseHeaderVerificationEntity1.setKeyValue(apiStepResponseHeaderVerificationEntity.getKeyValue());
        apiStepResponseHeaderVerificationEntity1.setResult(apiStepResponseHeaderVerificationEntity.getResult());
        apiStepResponseHeaderVerificationEntity1.setExpectedValue(apiStepResponseHeaderVerificationEntity.getExpectedValue());
        apiStepResponseHeaderVerificationEntity1.setActualValue(apiStepResponseHeaderVerificationEntity.getActualValue());
        apiStepResponseHeaderVerificationEntity1.setIsDisabled(apiStepResponseHeaderVerificationEntity.getIsDisabled());
        return apiStepResponseHeaderVerificationEntity1;
    }

    protected List<APIStepResponseHeaderVerificationEntity> aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList(final List<APIStepResponseHeaderVerificationEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseHeaderVerificationEntity> list2 = new ArrayList<APIStepResponseHeaderVerificationEntity>(list.size());
        for (final APIStepResponseHeaderVerificationEntity apiStepResponseHeaderVerificationEntity : list) {
            list2.add(this.aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(apiStepResponseHeaderVerificationEntity));
        }
        return list2;
    }

    protected APIStepResponseVariableType aPIStepResponseVariableTypeToAPIStepResponseVariableType(final APIStepResponseVariableType aPIStepResponseVariableType) {
        if (aPIStepResponseVariableType == null) {
            return null;
        }
        APIStepResponseVariableType aPIStepResponseVariableType2 = null;
        switch (aPIStepResponseVariableType) {
            case BODY: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.BODY;
                break;
            }
            case HEADER: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.HEADER;
                break;
            }
            case STATUS: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.STATUS;
                break;
            }
            case COOKIE: {
                aPIStepResponseVariableType2 = APIStepResponseVariableType.COOKIE;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepResponseVariableType);
            }
        }
        return aPIStepResponseVariableType2;
    }

    protected APIStepResponseVariablesEntity aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity) {
        if (aPIStepResponseVariablesEntity == null) {
            return null;
        }
        final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity1 = new APIStepResponseVariablesEntity();
        aPIStepResponseVariablesEntity1.setId(aPIStepResponseVariablesEntity.getId());
        aPIStepResponseVariablesEntity1.setApiStepId(aPIStepResponseVariablesEntity.getApiStepId());
        aPIStepResponseVariablesEntity1.setVariableType(this.aPIStepResponseVariableTypeToAPIStepResponseVariableType(aPIStepResponseVariablesEntity.getVariableType()));
        aPIStepResponseVariablesEntity1.setVariableName(aPIStepResponseVariablesEntity.getVariableName());
        aPIStepResponseVariablesEntity1.setVariableToken(aPIStepResponseVariablesEntity.getVariableToken());
        aPIStepResponseVariablesEntity1.setVariableValue(aPIStepResponseVariablesEntity.getVariableValue());
        aPIStepResponseVariablesEntity1.setIsDisabled(aPIStepResponseVariablesEntity.getIsDisabled());
        return aPIStepResponseVariablesEntity1;
    }

    protected List<APIStepResponseVariablesEntity> aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList(final List<APIStepResponseVariablesEntity> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepResponseVariablesEntity> list2 = new ArrayList<APIStepResponseVariablesEntity>(list.size());
        for (final APIStepResponseVariablesEntity aPIStepResponseVariablesEntity : list) {
            list2.add(this.aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(aPIStepResponseVariablesEntity));
        }
        return list2;
    }

    protected APIStepMockDataRequest aPIStepMockDataRequestToAPIStepMockDataRequest(final APIStepMockDataRequest aPIStepMockDataRequest) {
        if (aPIStepMockDataRequest == null) {
            return null;
        }
        final APIStepMockDataRequest apiStepMockDataRequest = new APIStepMockDataRequest();
        apiStepMockDataRequest.setVariableName(aPIStepMockDataRequest.getVariableName());
        apiStepMockDataRequest.setVariableValue(aPIStepMockDataRequest.getVariableValue());
        apiStepMockDataRequest.setVariableType(aPIStepMockDataRequest.getVariableType());
        apiStepMockDataRequest.setDataType(aPIStepMockDataRequest.getDataType());
        return apiStepMockDataRequest;
    }

    protected List<APIStepMockDataRequest> aPIStepMockDataRequestListToAPIStepMockDataRequestList(final List<APIStepMockDataRequest> list) {
        if (list == null) {
            return null;
        }
        final List<APIStepMockDataRequest> list2 = new ArrayList<APIStepMockDataRequest>(list.size());
        for (final APIStepMockDataRequest aPIStepMockDataRequest : list) {
            list2.add(this.aPIStepMockDataRequestToAPIStepMockDataRequest(aPIStepMockDataRequest));
        }
        return list2;
    }

    protected SalesforceAPITestDataType salesforceAPITestDataTypeToSalesforceAPITestDataType(final SalesforceAPITestDataType salesforceAPITestDataType) {
        if (salesforceAPITestDataType == null) {
            return null;
        }
        SalesforceAPITestDataType salesforceAPITestDataType2 = null;
        switch (salesforceAPITestDataType) {
            case RAW: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.RAW;
                break;
            }
            case PARAMETER: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.ENVIRONMENT_VARIABLE;
                break;
            }
            case DATA_GENERATOR: {
                salesforceAPITestDataType2 = SalesforceAPITestDataType.DATA_GENERATOR;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPITestDataType);
            }
        }
        return salesforceAPITestDataType2;
    }

    protected SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity(final SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity) {
        if (salesforceAPIStepDetailsEntity == null) {
            return null;
        }
        final SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1 = new SalesforceAPIStepDetailsEntity();
        salesforceAPIStepDetailsEntity1.setId(salesforceAPIStepDetailsEntity.getId());
        salesforceAPIStepDetailsEntity1.setApiStepId(salesforceAPIStepDetailsEntity.getApiStepId());
        salesforceAPIStepDetailsEntity1.setSalesforceObject(salesforceAPIStepDetailsEntity.getSalesforceObject());
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId(salesforceAPIStepDetailsEntity.getSalesforceObjectId());
        salesforceAPIStepDetailsEntity1.setConnectionName(salesforceAPIStepDetailsEntity.getConnectionName());
        salesforceAPIStepDetailsEntity1.setConnectionType(this.salesforceAPITestDataTypeToSalesforceAPITestDataType(salesforceAPIStepDetailsEntity.getConnectionType()));
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId(salesforceAPIStepDetailsEntity.getConnectionFunctionId());
        salesforceAPIStepDetailsEntity1.setConnectionVariableId(salesforceAPIStepDetailsEntity.getConnectionVariableId());
        salesforceAPIStepDetailsEntity1.setRecordId(salesforceAPIStepDetailsEntity.getRecordId());
        salesforceAPIStepDetailsEntity1.setRecordIdType(this.salesforceAPITestDataTypeToSalesforceAPITestDataType(salesforceAPIStepDetailsEntity.getRecordIdType()));
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId(salesforceAPIStepDetailsEntity.getRecordIdFunctionId());
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId(salesforceAPIStepDetailsEntity.getRecordIdVariableId());
        salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepDetailsEntity.getConnectionNameDataGeneratorArguments()));
        salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepDetailsEntity.getConnectionNameTestDataFunction()));
        salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(salesforceAPIStepDetailsEntity.getRecordIdDataGeneratorArguments()));
        salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(salesforceAPIStepDetailsEntity.getRecordIdTestDataFunction()));
        return salesforceAPIStepDetailsEntity1;
    }

    protected SalesforceAPIDataType salesforceAPIDataTypeToSalesforceAPIDataType(final SalesforceAPIDataType salesforceAPIDataType) {
        if (salesforceAPIDataType == null) {
            return null;
        }
        SalesforceAPIDataType salesforceAPIDataType2 = null;
        switch (salesforceAPIDataType) {
            case SF_API_BODY: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_BODY;
                break;
            }
            case SF_API_PARAMETER: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_PARAMETER;
                break;
            }
            case SF_API_STEP_DATA: {
                salesforceAPIDataType2 = SalesforceAPIDataType.SF_API_STEP_DATA;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPIDataType);
            }
        }
        return salesforceAPIDataType2;
    }

    protected SalesforceAPIDataKeyType salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType(final SalesforceAPIDataKeyType salesforceAPIDataKeyType) {
        if (salesforceAPIDataKeyType == null) {
            return null;
        }
        SalesforceAPIDataKeyType salesforceAPIDataKeyType2 = null;
        switch (salesforceAPIDataKeyType) {
            case RAW: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RAW;
                break;
            }
            case PARAMETER: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.PARAMETER;
                break;
            }
            case RUNTIME_VARIABLE: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RUNTIME_VARIABLE;
                break;
            }
            case ENVIRONMENT_VARIABLE: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.ENVIRONMENT_VARIABLE;
                break;
            }
            case RANDOM: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.RANDOM;
                break;
            }
            case DATA_GENERATOR: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.DATA_GENERATOR;
                break;
            }
            case PHONE_NUMBER: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.PHONE_NUMBER;
                break;
            }
            case MAIL_BOX: {
                salesforceAPIDataKeyType2 = SalesforceAPIDataKeyType.MAIL_BOX;
                break;
            }
            default: {
                throw new IllegalArgumentException("Unexpected enum constant: " + salesforceAPIDataKeyType);
            }
        }
        return salesforceAPIDataKeyType2;
    }
}
