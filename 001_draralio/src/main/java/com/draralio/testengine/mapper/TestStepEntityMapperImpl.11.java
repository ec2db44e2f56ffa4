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

// Protected mapping methods that copy API step response verification, variable, mock data and
// Salesforce entities, and convert their enum types, into new instances.
public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity(APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity) {
        if ( aPIStepResponseBodyVerificationEntity == null ) {
            return null;
        }

        APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity1 = new APIStepResponseBodyVerificationEntity();

        aPIStepResponseBodyVerificationEntity1.setId( aPIStepResponseBodyVerificationEntity.getId() );
        aPIStepResponseBodyVerificationEntity1.setApiStepId( aPIStepResponseBodyVerificationEntity.getApiStepId() );
        aPIStepResponseBodyVerificationEntity1.setKeyName( aPIStepResponseBodyVerificationEntity.getKeyName() );
        aPIStepResponseBodyVerificationEntity1.setVerificationType( aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType( aPIStepResponseBodyVerificationEntity.getVerificationType() ) );
        aPIStepResponseBodyVerificationEntity1.setKeyNameType( aPIStepResponseBodyVerificationEntity.getKeyNameType() );
        aPIStepResponseBodyVerificationEntity1.setKeyValue( aPIStepResponseBodyVerificationEntity.getKeyValue() );
        aPIStepResponseBodyVerificationEntity1.setKeyValueFileUrl( aPIStepResponseBodyVerificationEntity.getKeyValueFileUrl() );
        aPIStepResponseBodyVerificationEntity1.setCompareType( aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType( aPIStepResponseBodyVerificationEntity.getCompareType() ) );
        aPIStepResponseBodyVerificationEntity1.setFileUploadId( aPIStepResponseBodyVerificationEntity.getFileUploadId() );
        aPIStepResponseBodyVerificationEntity1.setStoredObjectId( aPIStepResponseBodyVerificationEntity.getStoredObjectId() );
        aPIStepResponseBodyVerificationEntity1.setKeyValueType( aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType( aPIStepResponseBodyVerificationEntity.getKeyValueType() ) );
        aPIStepResponseBodyVerificationEntity1.setFunctionId( aPIStepResponseBodyVerificationEntity.getFunctionId() );
        aPIStepResponseBodyVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepResponseBodyVerificationEntity.getTestDataFunction() ) );
        aPIStepResponseBodyVerificationEntity1.setPhoneNumberId( aPIStepResponseBodyVerificationEntity.getPhoneNumberId() );
        aPIStepResponseBodyVerificationEntity1.setMailBoxId( aPIStepResponseBodyVerificationEntity.getMailBoxId() );
        aPIStepResponseBodyVerificationEntity1.setDataType( aPIStepResponseBodyVerificationEntity.getDataType() );
        aPIStepResponseBodyVerificationEntity1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepResponseBodyVerificationEntity.getConditionType() ) );
        aPIStepResponseBodyVerificationEntity1.setResult( aPIStepResponseBodyVerificationEntity.getResult() );
        aPIStepResponseBodyVerificationEntity1.setExpectedValue( aPIStepResponseBodyVerificationEntity.getExpectedValue() );
        aPIStepResponseBodyVerificationEntity1.setActualValue( aPIStepResponseBodyVerificationEntity.getActualValue() );
        aPIStepResponseBodyVerificationEntity1.setIsDisabled( aPIStepResponseBodyVerificationEntity.getIsDisabled() );

        return aPIStepResponseBodyVerificationEntity1;
    }

    protected List<APIStepResponseBodyVerificationEntity> aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList(List<APIStepResponseBodyVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseBodyVerificationEntity> list1 = new ArrayList<APIStepResponseBodyVerificationEntity>( list.size() );
        for ( APIStepResponseBodyVerificationEntity aPIStepResponseBodyVerificationEntity : list ) {
            list1.add( aPIStepResponseBodyVerificationEntityToAPIStepResponseBodyVerificationEntity( aPIStepResponseBodyVerificationEntity ) );
        }

        return list1;
    }

    protected APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType(APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType) {
        if ( aPIStepResponseHeaderKeyValueType == null ) {
            return null;
        }

        APIStepResponseHeaderKeyValueType aPIStepResponseHeaderKeyValueType1;

        switch ( aPIStepResponseHeaderKeyValueType ) {
            case RAW: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.RAW;
            break;
            case PARAMETER: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepResponseHeaderKeyValueType1 = APIStepResponseHeaderKeyValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseHeaderKeyValueType );
        }

        return aPIStepResponseHeaderKeyValueType1;
    }

    protected APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity(APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity) {
        if ( aPIStepResponseHeaderVerificationEntity == null ) {
            return null;
        }

        APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity1 = new APIStepResponseHeaderVerificationEntity();

        aPIStepResponseHeaderVerificationEntity1.setId( aPIStepResponseHeaderVerificationEntity.getId() );
        aPIStepResponseHeaderVerificationEntity1.setApiStepId( aPIStepResponseHeaderVerificationEntity.getApiStepId() );
        aPIStepResponseHeaderVerificationEntity1.setKeyName( aPIStepResponseHeaderVerificationEntity.getKeyName() );
        aPIStepResponseHeaderVerificationEntity1.setKeyNameType( aPIStepResponseHeaderVerificationEntity.getKeyNameType() );
        aPIStepResponseHeaderVerificationEntity1.setKeyValueType( aPIStepResponseHeaderKeyValueTypeToAPIStepResponseHeaderKeyValueType( aPIStepResponseHeaderVerificationEntity.getKeyValueType() ) );
        aPIStepResponseHeaderVerificationEntity1.setFunctionId( aPIStepResponseHeaderVerificationEntity.getFunctionId() );
        aPIStepResponseHeaderVerificationEntity1.setPhoneNumberId( aPIStepResponseHeaderVerificationEntity.getPhoneNumberId() );
        aPIStepResponseHeaderVerificationEntity1.setMailBoxId( aPIStepResponseHeaderVerificationEntity.getMailBoxId() );
        aPIStepResponseHeaderVerificationEntity1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepResponseHeaderVerificationEntity.getConditionType() ) );
        aPIStepResponseHeaderVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepResponseHeaderVerificationEntity.getTestDataFunction() ) );
        aPIStepResponseHeaderVerificationEntity1.setKeyValue( aPIStepResponseHeaderVerificationEntity.getKeyValue() );
        aPIStepResponseHeaderVerificationEntity1.setResult( aPIStepResponseHeaderVerificationEntity.getResult() );
        aPIStepResponseHeaderVerificationEntity1.setExpectedValue( aPIStepResponseHeaderVerificationEntity.getExpectedValue() );
        aPIStepResponseHeaderVerificationEntity1.setActualValue( aPIStepResponseHeaderVerificationEntity.getActualValue() );
        aPIStepResponseHeaderVerificationEntity1.setIsDisabled( aPIStepResponseHeaderVerificationEntity.getIsDisabled() );

        return aPIStepResponseHeaderVerificationEntity1;
    }

    protected List<APIStepResponseHeaderVerificationEntity> aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList(List<APIStepResponseHeaderVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseHeaderVerificationEntity> list1 = new ArrayList<APIStepResponseHeaderVerificationEntity>( list.size() );
        for ( APIStepResponseHeaderVerificationEntity aPIStepResponseHeaderVerificationEntity : list ) {
            list1.add( aPIStepResponseHeaderVerificationEntityToAPIStepResponseHeaderVerificationEntity( aPIStepResponseHeaderVerificationEntity ) );
        }

        return list1;
    }

    protected APIStepResponseVariableType aPIStepResponseVariableTypeToAPIStepResponseVariableType(APIStepResponseVariableType aPIStepResponseVariableType) {
        if ( aPIStepResponseVariableType == null ) {
            return null;
        }

        APIStepResponseVariableType aPIStepResponseVariableType1;

        switch ( aPIStepResponseVariableType ) {
            case BODY: aPIStepResponseVariableType1 = APIStepResponseVariableType.BODY;
            break;
            case HEADER: aPIStepResponseVariableType1 = APIStepResponseVariableType.HEADER;
            break;
            case STATUS: aPIStepResponseVariableType1 = APIStepResponseVariableType.STATUS;
            break;
            case COOKIE: aPIStepResponseVariableType1 = APIStepResponseVariableType.COOKIE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseVariableType );
        }

        return aPIStepResponseVariableType1;
    }

    protected APIStepResponseVariablesEntity aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity(APIStepResponseVariablesEntity aPIStepResponseVariablesEntity) {
        if ( aPIStepResponseVariablesEntity == null ) {
            return null;
        }

        APIStepResponseVariablesEntity aPIStepResponseVariablesEntity1 = new APIStepResponseVariablesEntity();

        aPIStepResponseVariablesEntity1.setId( aPIStepResponseVariablesEntity.getId() );
        aPIStepResponseVariablesEntity1.setApiStepId( aPIStepResponseVariablesEntity.getApiStepId() );
        aPIStepResponseVariablesEntity1.setVariableType( aPIStepResponseVariableTypeToAPIStepResponseVariableType( aPIStepResponseVariablesEntity.getVariableType() ) );
        aPIStepResponseVariablesEntity1.setVariableName( aPIStepResponseVariablesEntity.getVariableName() );
        aPIStepResponseVariablesEntity1.setVariableToken( aPIStepResponseVariablesEntity.getVariableToken() );
        aPIStepResponseVariablesEntity1.setVariableValue( aPIStepResponseVariablesEntity.getVariableValue() );
        aPIStepResponseVariablesEntity1.setIsDisabled( aPIStepResponseVariablesEntity.getIsDisabled() );

        return aPIStepResponseVariablesEntity1;
    }

    protected List<APIStepResponseVariablesEntity> aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList(List<APIStepResponseVariablesEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResponseVariablesEntity> list1 = new ArrayList<APIStepResponseVariablesEntity>( list.size() );
        for ( APIStepResponseVariablesEntity aPIStepResponseVariablesEntity : list ) {
            list1.add( aPIStepResponseVariablesEntityToAPIStepResponseVariablesEntity( aPIStepResponseVariablesEntity ) );
        }

        return list1;
    }

    protected APIStepMockDataRequest aPIStepMockDataRequestToAPIStepMockDataRequest(APIStepMockDataRequest aPIStepMockDataRequest) {
        if ( aPIStepMockDataRequest == null ) {
            return null;
        }

        APIStepMockDataRequest aPIStepMockDataRequest1 = new APIStepMockDataRequest();

        aPIStepMockDataRequest1.setVariableName( aPIStepMockDataRequest.getVariableName() );
        aPIStepMockDataRequest1.setVariableValue( aPIStepMockDataRequest.getVariableValue() );
        aPIStepMockDataRequest1.setVariableType( aPIStepMockDataRequest.getVariableType() );
        aPIStepMockDataRequest1.setDataType( aPIStepMockDataRequest.getDataType() );

        return aPIStepMockDataRequest1;
    }

    protected List<APIStepMockDataRequest> aPIStepMockDataRequestListToAPIStepMockDataRequestList(List<APIStepMockDataRequest> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepMockDataRequest> list1 = new ArrayList<APIStepMockDataRequest>( list.size() );
        for ( APIStepMockDataRequest aPIStepMockDataRequest : list ) {
            list1.add( aPIStepMockDataRequestToAPIStepMockDataRequest( aPIStepMockDataRequest ) );
        }

        return list1;
    }

    protected SalesforceAPITestDataType salesforceAPITestDataTypeToSalesforceAPITestDataType(SalesforceAPITestDataType salesforceAPITestDataType) {
        if ( salesforceAPITestDataType == null ) {
            return null;
        }

        SalesforceAPITestDataType salesforceAPITestDataType1;

        switch ( salesforceAPITestDataType ) {
            case RAW: salesforceAPITestDataType1 = SalesforceAPITestDataType.RAW;
            break;
            case PARAMETER: salesforceAPITestDataType1 = SalesforceAPITestDataType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: salesforceAPITestDataType1 = SalesforceAPITestDataType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: salesforceAPITestDataType1 = SalesforceAPITestDataType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: salesforceAPITestDataType1 = SalesforceAPITestDataType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + salesforceAPITestDataType );
        }

        return salesforceAPITestDataType1;
    }

    protected SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity(SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity) {
        if ( salesforceAPIStepDetailsEntity == null ) {
            return null;
        }

        SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1 = new SalesforceAPIStepDetailsEntity();

        salesforceAPIStepDetailsEntity1.setId( salesforceAPIStepDetailsEntity.getId() );
        salesforceAPIStepDetailsEntity1.setApiStepId( salesforceAPIStepDetailsEntity.getApiStepId() );
        salesforceAPIStepDetailsEntity1.setSalesforceObject( salesforceAPIStepDetailsEntity.getSalesforceObject() );
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId( salesforceAPIStepDetailsEntity.getSalesforceObjectId() );
        salesforceAPIStepDetailsEntity1.setConnectionName( salesforceAPIStepDetailsEntity.getConnectionName() );
        salesforceAPIStepDetailsEntity1.setConnectionType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsEntity.getConnectionType() ) );
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId( salesforceAPIStepDetailsEntity.getConnectionFunctionId() );
        salesforceAPIStepDetailsEntity1.setConnectionVariableId( salesforceAPIStepDetailsEntity.getConnectionVariableId() );
        salesforceAPIStepDetailsEntity1.setRecordId( salesforceAPIStepDetailsEntity.getRecordId() );
        salesforceAPIStepDetailsEntity1.setRecordIdType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsEntity.getRecordIdType() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId( salesforceAPIStepDetailsEntity.getRecordIdFunctionId() );
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId( salesforceAPIStepDetailsEntity.getRecordIdVariableId() );
        salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepDetailsEntity.getConnectionNameDataGeneratorArguments() ) );
        salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepDetailsEntity.getConnectionNameTestDataFunction() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( salesforceAPIStepDetailsEntity.getRecordIdDataGeneratorArguments() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( salesforceAPIStepDetailsEntity.getRecordIdTestDataFunction() ) );

        return salesforceAPIStepDetailsEntity1;
    }

    protected SalesforceAPIDataType salesforceAPIDataTypeToSalesforceAPIDataType(SalesforceAPIDataType salesforceAPIDataType) {
        if ( salesforceAPIDataType == null ) {
            return null;
        }

        SalesforceAPIDataType salesforceAPIDataType1;

        switch ( salesforceAPIDataType ) {
            case SF_API_BODY: salesforceAPIDataType1 = SalesforceAPIDataType.SF_API_BODY;
            break;
            case SF_API_PARAMETER: salesforceAPIDataType1 = SalesforceAPIDataType.SF_API_PARAMETER;
            break;
            case SF_API_STEP_DATA: salesforceAPIDataType1 = SalesforceAPIDataType.SF_API_STEP_DATA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + salesforceAPIDataType );
        }

        return salesforceAPIDataType1;
    }

    protected SalesforceAPIDataKeyType salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType(SalesforceAPIDataKeyType salesforceAPIDataKeyType) {
        if ( salesforceAPIDataKeyType == null ) {
            return null;
        }

        SalesforceAPIDataKeyType salesforceAPIDataKeyType1;

        switch ( salesforceAPIDataKeyType ) {
            case RAW: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.RAW;
            break;
            case PARAMETER: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.RANDOM;
            break;
            case DATA_GENERATOR: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.PHONE_NUMBER;
            break;
            case MAIL_BOX: salesforceAPIDataKeyType1 = SalesforceAPIDataKeyType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + salesforceAPIDataKeyType );
        }

        return salesforceAPIDataKeyType1;
    }
}
