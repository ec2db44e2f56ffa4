package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.types.APIDataType;
import com.draralio.apiautomator.entity.types.APIExecutionType;
import com.draralio.apiautomator.entity.types.APIStepDataGenArgValueType;
import com.draralio.apiautomator.entity.types.APIStepEntityType;
import com.draralio.apiautomator.entity.types.APIStepRequestHeaderType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.entity.types.APIStepUrlType;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.entity.Screenshot;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected SmartExecutionEntity smartExecutionEntityToSmartExecutionEntity(SmartExecutionEntity smartExecutionEntity) {
        if ( smartExecutionEntity == null ) {
            return null;
        }

        SmartExecutionEntity smartExecutionEntityResult = new SmartExecutionEntity();

        smartExecutionEntityResult.setWaitUntilVisibleEnabled( smartExecutionEntity.getWaitUntilVisibleEnabled() );
        smartExecutionEntityResult.setWaitUntilVisibleSeconds( smartExecutionEntity.getWaitUntilVisibleSeconds() );
        smartExecutionEntityResult.setRetriesPerConditionEnabled( smartExecutionEntity.getRetriesPerConditionEnabled() );
        smartExecutionEntityResult.setRetriesPerCondition( smartExecutionEntity.getRetriesPerCondition() );
        smartExecutionEntityResult.setScrollToElementEnabled( smartExecutionEntity.getScrollToElementEnabled() );
        smartExecutionEntityResult.setSmartBudgetEnabled( smartExecutionEntity.getSmartBudgetEnabled() );
        smartExecutionEntityResult.setSmartBudgetSeconds( smartExecutionEntity.getSmartBudgetSeconds() );
        smartExecutionEntityResult.setVerifyPerformedEnabled( smartExecutionEntity.getVerifyPerformedEnabled() );
        smartExecutionEntityResult.setRetryOnVerifyFailEnabled( smartExecutionEntity.getRetryOnVerifyFailEnabled() );
        smartExecutionEntityResult.setRetryOnVerifyFail( smartExecutionEntity.getRetryOnVerifyFail() );
        smartExecutionEntityResult.setExecutionModel( smartExecutionEntity.getExecutionModel() );

        return smartExecutionEntityResult;
    }

    protected List<TestCaseStepEntity> testCaseStepEntityListToTestCaseStepEntityList(List<TestCaseStepEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseStepEntity> listResult = new ArrayList<>( list.size() );
        for ( TestCaseStepEntity testCaseStepEntity : list ) {
            listResult.add( testCaseStepEntityToTestCaseStepEntity( testCaseStepEntity ) );
        }

        return listResult;
    }

    protected Screenshot screenshotToScreenshot(Screenshot screenshot) {
        if ( screenshot == null ) {
            return null;
        }

        Screenshot screenshotResult;

        switch ( screenshot ) {
            case NONE: screenshotResult = Screenshot.NONE;
            break;
            case ALL_TYPES: screenshotResult = Screenshot.ALL_TYPES;
            break;
            case FAILED_STEPS: screenshotResult = Screenshot.FAILED_STEPS;
            break;
            case HONOR_STEP_LEVEL_SETTINGS: screenshotResult = Screenshot.HONOR_STEP_LEVEL_SETTINGS;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshot );
        }

        return screenshotResult;
    }

    protected APIDataType aPIDataTypeToAPIDataType(APIDataType aPIDataType) {
        if ( aPIDataType == null ) {
            return null;
        }

        APIDataType aPIDataTypeResult;

        switch ( aPIDataType ) {
            case STEP: aPIDataTypeResult = APIDataType.STEP;
            break;
            case STEP_RESULT: aPIDataTypeResult = APIDataType.STEP_RESULT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIDataType );
        }

        return aPIDataTypeResult;
    }

    protected APIStepType aPIStepTypeToAPIStepType(APIStepType aPIStepType) {
        if ( aPIStepType == null ) {
            return null;
        }

        APIStepType aPIStepTypeResult;

        switch ( aPIStepType ) {
            case REST: aPIStepTypeResult = APIStepType.REST;
            break;
            case GRAPHQL: aPIStepTypeResult = APIStepType.GRAPHQL;
            break;
            case WEBSOCKET: aPIStepTypeResult = APIStepType.WEBSOCKET;
            break;
            case SSE: aPIStepTypeResult = APIStepType.SSE;
            break;
            case SOCKET_IO: aPIStepTypeResult = APIStepType.SOCKET_IO;
            break;
            case MQTT: aPIStepTypeResult = APIStepType.MQTT;
            break;
            case SF_API: aPIStepTypeResult = APIStepType.SF_API;
            break;
            case SOQL: aPIStepTypeResult = APIStepType.SOQL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepType );
        }

        return aPIStepTypeResult;
    }

    protected APIExecutionType aPIExecutionTypeToAPIExecutionType(APIExecutionType aPIExecutionType) {
        if ( aPIExecutionType == null ) {
            return null;
        }

        APIExecutionType aPIExecutionTypeResult;

        switch ( aPIExecutionType ) {
            case MOCK_TEST: aPIExecutionTypeResult = APIExecutionType.MOCK_TEST;
            break;
            case EXECUTION: aPIExecutionTypeResult = APIExecutionType.EXECUTION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIExecutionType );
        }

        return aPIExecutionTypeResult;
    }

    protected APIStepRequestType aPIStepRequestTypeToAPIStepRequestType(APIStepRequestType aPIStepRequestType) {
        if ( aPIStepRequestType == null ) {
            return null;
        }

        APIStepRequestType aPIStepRequestTypeResult;

        switch ( aPIStepRequestType ) {
            case GET: aPIStepRequestTypeResult = APIStepRequestType.GET;
            break;
            case POST: aPIStepRequestTypeResult = APIStepRequestType.POST;
            break;
            case PUT: aPIStepRequestTypeResult = APIStepRequestType.PUT;
            break;
            case PATCH: aPIStepRequestTypeResult = APIStepRequestType.PATCH;
            break;
            case DELETE: aPIStepRequestTypeResult = APIStepRequestType.DELETE;
            break;
            case HEAD: aPIStepRequestTypeResult = APIStepRequestType.HEAD;
            break;
            case TRACE: aPIStepRequestTypeResult = APIStepRequestType.TRACE;
            break;
            case OPTIONS: aPIStepRequestTypeResult = APIStepRequestType.OPTIONS;
            break;
            case CONNECT: aPIStepRequestTypeResult = APIStepRequestType.CONNECT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRequestType );
        }

        return aPIStepRequestTypeResult;
    }

    protected APIStepUrlType aPIStepUrlTypeToAPIStepUrlType(APIStepUrlType aPIStepUrlType) {
        if ( aPIStepUrlType == null ) {
            return null;
        }

        APIStepUrlType aPIStepUrlTypeResult;

        switch ( aPIStepUrlType ) {
            case RAW: aPIStepUrlTypeResult = APIStepUrlType.RAW;
            break;
            case PARAMETER: aPIStepUrlTypeResult = APIStepUrlType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepUrlTypeResult = APIStepUrlType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepUrlTypeResult = APIStepUrlType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepUrlTypeResult = APIStepUrlType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepUrlTypeResult = APIStepUrlType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepUrlType );
        }

        return aPIStepUrlTypeResult;
    }

    protected APIStepRequestHeaderType aPIStepRequestHeaderTypeToAPIStepRequestHeaderType(APIStepRequestHeaderType aPIStepRequestHeaderType) {
        if ( aPIStepRequestHeaderType == null ) {
            return null;
        }

        APIStepRequestHeaderType aPIStepRequestHeaderTypeResult;

        switch ( aPIStepRequestHeaderType ) {
            case RAW: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RAW;
            break;
            case PARAMETER: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepRequestHeaderTypeResult = APIStepRequestHeaderType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRequestHeaderType );
        }

        return aPIStepRequestHeaderTypeResult;
    }

    protected com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionTypeToCustomFunctionType1(com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        com.draralio.apiautomator.entity.types.CustomFunctionType customFunctionTypeResult;

        switch ( customFunctionType ) {
            case DefaultTestData: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestData;
            break;
            case DefaultTestStep: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.DefaultTestStep;
            break;
            case CustomTestStep: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestStep;
            break;
            case CustomTestData: customFunctionTypeResult = com.draralio.apiautomator.entity.types.CustomFunctionType.CustomTestData;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + customFunctionType );
        }

        return customFunctionTypeResult;
    }

    protected APIStepEntityType aPIStepEntityTypeToAPIStepEntityType(APIStepEntityType aPIStepEntityType) {
        if ( aPIStepEntityType == null ) {
            return null;
        }

        APIStepEntityType aPIStepEntityTypeResult;

        switch ( aPIStepEntityType ) {
            case FORM_DATA_BODY: aPIStepEntityTypeResult = APIStepEntityType.FORM_DATA_BODY;
            break;
            case URL_ENCODED_FORM_DATA: aPIStepEntityTypeResult = APIStepEntityType.URL_ENCODED_FORM_DATA;
            break;
            case QUERY_PARAMETERS: aPIStepEntityTypeResult = APIStepEntityType.QUERY_PARAMETERS;
            break;
            case REQUEST_HEADERS: aPIStepEntityTypeResult = APIStepEntityType.REQUEST_HEADERS;
            break;
            case VERIFY_HEADERS: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_HEADERS;
            break;
            case VERIFY_BODY: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_BODY;
            break;
            case VERIFY_STATUS: aPIStepEntityTypeResult = APIStepEntityType.VERIFY_STATUS;
            break;
            case BASIC_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.BASIC_AUTH_USERNAME;
            break;
            case BASIC_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.BASIC_AUTH_PASSWORD;
            break;
            case BEARER_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.BEARER_TOKEN;
            break;
            case API_KEY: aPIStepEntityTypeResult = APIStepEntityType.API_KEY;
            break;
            case API_KEY_VALUE: aPIStepEntityTypeResult = APIStepEntityType.API_KEY_VALUE;
            break;
            case DIGEST_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_USERNAME;
            break;
            case DIGEST_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_PASSWORD;
            break;
            case DIGEST_AUTH_REALM: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_REALM;
            break;
            case DIGEST_AUTH_NONCE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_NONCE;
            break;
            case DIGEST_AUTH_QUALITY_OF_PROTECTION: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_QUALITY_OF_PROTECTION;
            break;
            case DIGEST_AUTH_NONCE_COUNT: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_NONCE_COUNT;
            break;
            case DIGEST_AUTH_CLIENT_NONCE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_CLIENT_NONCE;
            break;
            case DIGEST_AUTH_OPAQUE: aPIStepEntityTypeResult = APIStepEntityType.DIGEST_AUTH_OPAQUE;
            break;
            case AWS_ACCESS_KEY: aPIStepEntityTypeResult = APIStepEntityType.AWS_ACCESS_KEY;
            break;
            case AWS_SECRET_KEY: aPIStepEntityTypeResult = APIStepEntityType.AWS_SECRET_KEY;
            break;
            case AWS_REGION: aPIStepEntityTypeResult = APIStepEntityType.AWS_REGION;
            break;
            case AWS_SERVICE_NAME: aPIStepEntityTypeResult = APIStepEntityType.AWS_SERVICE_NAME;
            break;
            case AWS_SESSION_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.AWS_SESSION_TOKEN;
            break;
            case HAWK_AUTH_ID: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_ID;
            break;
            case HAWK_AUTH_KEY: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_KEY;
            break;
            case HAWK_AUTH_USER: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_USER;
            break;
            case HAWK_AUTH_NONCE: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_NONCE;
            break;
            case HAWK_AUTH_EXT: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_EXT;
            break;
            case HAWK_AUTH_APP: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_APP;
            break;
            case HAWK_AUTH_DLG: aPIStepEntityTypeResult = APIStepEntityType.HAWK_AUTH_DLG;
            break;
            case OAUTH2_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_USERNAME;
            break;
            case OAUTH2_CONNECT_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CONNECT_URL;
            break;
            case OAUTH2_AUTHORIZATION_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_AUTHORIZATION_URL;
            break;
            case OAUTH2_ACCESS_TOKEN_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_ACCESS_TOKEN_URL;
            break;
            case OAUTH2_CLIENT_ID: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CLIENT_ID;
            break;
            case OAUTH2_CLIENT_SECRET: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_CLIENT_SECRET;
            break;
            case OAUTH2_ACCESS_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_ACCESS_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_REFRESH_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN_URL: aPIStepEntityTypeResult = APIStepEntityType.OAUTH2_REFRESH_TOKEN_URL;
            break;
            case NTLM_AUTH_USERNAME: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_USERNAME;
            break;
            case NTLM_AUTH_PASSWORD: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_PASSWORD;
            break;
            case NTLM_AUTH_DOMAIN: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_DOMAIN;
            break;
            case NTLM_AUTH_WORKSTATION: aPIStepEntityTypeResult = APIStepEntityType.NTLM_AUTH_WORKSTATION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepEntityType );
        }

        return aPIStepEntityTypeResult;
    }

    protected APIStepDataGenArgValueType aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType(APIStepDataGenArgValueType aPIStepDataGenArgValueType) {
        if ( aPIStepDataGenArgValueType == null ) {
            return null;
        }

        APIStepDataGenArgValueType aPIStepDataGenArgValueTypeResult;

        switch ( aPIStepDataGenArgValueType ) {
            case RAW: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RAW;
            break;
            case PARAMETER: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepDataGenArgValueTypeResult = APIStepDataGenArgValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDataGenArgValueType );
        }

        return aPIStepDataGenArgValueTypeResult;
    }

    protected APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity(APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity) {
        if ( aPIStepDataGeneratorArgumentsEntity == null ) {
            return null;
        }

        APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityResult = new APIStepDataGeneratorArgumentsEntity();

        aPIStepDataGeneratorArgumentsEntityResult.setId( aPIStepDataGeneratorArgumentsEntity.getId() );
        aPIStepDataGeneratorArgumentsEntityResult.setEntityType( aPIStepEntityTypeToAPIStepEntityType( aPIStepDataGeneratorArgumentsEntity.getEntityType() ) );
        aPIStepDataGeneratorArgumentsEntityResult.setEntityId( aPIStepDataGeneratorArgumentsEntity.getEntityId() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentName( aPIStepDataGeneratorArgumentsEntity.getArgumentName() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentValue( aPIStepDataGeneratorArgumentsEntity.getArgumentValue() );
        aPIStepDataGeneratorArgumentsEntityResult.setArgumentValueType( aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType( aPIStepDataGeneratorArgumentsEntity.getArgumentValueType() ) );
        aPIStepDataGeneratorArgumentsEntityResult.setFunctionId( aPIStepDataGeneratorArgumentsEntity.getFunctionId() );
        aPIStepDataGeneratorArgumentsEntityResult.setPhoneNumberId( aPIStepDataGeneratorArgumentsEntity.getPhoneNumberId() );
        aPIStepDataGeneratorArgumentsEntityResult.setMailboxId( aPIStepDataGeneratorArgumentsEntity.getMailboxId() );

        return aPIStepDataGeneratorArgumentsEntityResult;
    }
}
