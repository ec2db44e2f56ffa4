package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepHeaderEntity;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepDataGenArgValueType;
import com.draralio.apiautomator.entity.types.APIStepEntityType;
import com.draralio.apiautomator.entity.types.APIStepQueryParameterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps API step entities and their related enum and list values to new copies.
 */
public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected APIStepEntityType aPIStepEntityTypeToAPIStepEntityType(APIStepEntityType aPIStepEntityType) {
        if ( aPIStepEntityType == null ) {
            return null;
        }

        APIStepEntityType aPIStepEntityType1;

        switch ( aPIStepEntityType ) {
            case FORM_DATA_BODY: aPIStepEntityType1 = APIStepEntityType.FORM_DATA_BODY;
            break;
            case URL_ENCODED_FORM_DATA: aPIStepEntityType1 = APIStepEntityType.URL_ENCODED_FORM_DATA;
            break;
            case QUERY_PARAMETERS: aPIStepEntityType1 = APIStepEntityType.QUERY_PARAMETERS;
            break;
            case REQUEST_HEADERS: aPIStepEntityType1 = APIStepEntityType.REQUEST_HEADERS;
            break;
            case VERIFY_HEADERS: aPIStepEntityType1 = APIStepEntityType.VERIFY_HEADERS;
            break;
            case VERIFY_BODY: aPIStepEntityType1 = APIStepEntityType.VERIFY_BODY;
            break;
            case VERIFY_STATUS: aPIStepEntityType1 = APIStepEntityType.VERIFY_STATUS;
            break;
            case BASIC_AUTH_USERNAME: aPIStepEntityType1 = APIStepEntityType.BASIC_AUTH_USERNAME;
            break;
            case BASIC_AUTH_PASSWORD: aPIStepEntityType1 = APIStepEntityType.BASIC_AUTH_PASSWORD;
            break;
            case BEARER_TOKEN: aPIStepEntityType1 = APIStepEntityType.BEARER_TOKEN;
            break;
            case API_KEY: aPIStepEntityType1 = APIStepEntityType.API_KEY;
            break;
            case API_KEY_VALUE: aPIStepEntityType1 = APIStepEntityType.API_KEY_VALUE;
            break;
            case DIGEST_AUTH_USERNAME: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_USERNAME;
            break;
            case DIGEST_AUTH_PASSWORD: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_PASSWORD;
            break;
            case DIGEST_AUTH_REALM: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_REALM;
            break;
            case DIGEST_AUTH_NONCE: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_NONCE;
            break;
            case DIGEST_AUTH_QUALITY_OF_PROTECTION: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_QUALITY_OF_PROTECTION;
            break;
            case DIGEST_AUTH_NONCE_COUNT: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_NONCE_COUNT;
            break;
            case DIGEST_AUTH_CLIENT_NONCE: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_CLIENT_NONCE;
            break;
            case DIGEST_AUTH_OPAQUE: aPIStepEntityType1 = APIStepEntityType.DIGEST_AUTH_OPAQUE;
            break;
            case AWS_ACCESS_KEY: aPIStepEntityType1 = APIStepEntityType.AWS_ACCESS_KEY;
            break;
            case AWS_SECRET_KEY: aPIStepEntityType1 = APIStepEntityType.AWS_SECRET_KEY;
            break;
            case AWS_REGION: aPIStepEntityType1 = APIStepEntityType.AWS_REGION;
            break;
            case AWS_SERVICE_NAME: aPIStepEntityType1 = APIStepEntityType.AWS_SERVICE_NAME;
            break;
            case AWS_SESSION_TOKEN: aPIStepEntityType1 = APIStepEntityType.AWS_SESSION_TOKEN;
            break;
            case HAWK_AUTH_ID: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_ID;
            break;
            case HAWK_AUTH_KEY: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_KEY;
            break;
            case HAWK_AUTH_USER: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_USER;
            break;
            case HAWK_AUTH_NONCE: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_NONCE;
            break;
            case HAWK_AUTH_EXT: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_EXT;
            break;
            case HAWK_AUTH_APP: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_APP;
            break;
            case HAWK_AUTH_DLG: aPIStepEntityType1 = APIStepEntityType.HAWK_AUTH_DLG;
            break;
            case OAUTH2_USERNAME: aPIStepEntityType1 = APIStepEntityType.OAUTH2_USERNAME;
            break;
            case OAUTH2_CONNECT_URL: aPIStepEntityType1 = APIStepEntityType.OAUTH2_CONNECT_URL;
            break;
            case OAUTH2_AUTHORIZATION_URL: aPIStepEntityType1 = APIStepEntityType.OAUTH2_AUTHORIZATION_URL;
            break;
            case OAUTH2_ACCESS_TOKEN_URL: aPIStepEntityType1 = APIStepEntityType.OAUTH2_ACCESS_TOKEN_URL;
            break;
            case OAUTH2_CLIENT_ID: aPIStepEntityType1 = APIStepEntityType.OAUTH2_CLIENT_ID;
            break;
            case OAUTH2_CLIENT_SECRET: aPIStepEntityType1 = APIStepEntityType.OAUTH2_CLIENT_SECRET;
            break;
            case OAUTH2_ACCESS_TOKEN: aPIStepEntityType1 = APIStepEntityType.OAUTH2_ACCESS_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN: aPIStepEntityType1 = APIStepEntityType.OAUTH2_REFRESH_TOKEN;
            break;
            case OAUTH2_REFRESH_TOKEN_URL: aPIStepEntityType1 = APIStepEntityType.OAUTH2_REFRESH_TOKEN_URL;
            break;
            case NTLM_AUTH_USERNAME: aPIStepEntityType1 = APIStepEntityType.NTLM_AUTH_USERNAME;
            break;
            case NTLM_AUTH_PASSWORD: aPIStepEntityType1 = APIStepEntityType.NTLM_AUTH_PASSWORD;
            break;
            case NTLM_AUTH_DOMAIN: aPIStepEntityType1 = APIStepEntityType.NTLM_AUTH_DOMAIN;
            break;
            case NTLM_AUTH_WORKSTATION: aPIStepEntityType1 = APIStepEntityType.NTLM_AUTH_WORKSTATION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepEntityType );
        }

        return aPIStepEntityType1;
    }

    protected APIStepDataGenArgValueType aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType(APIStepDataGenArgValueType aPIStepDataGenArgValueType) {
        if ( aPIStepDataGenArgValueType == null ) {
            return null;
        }

        APIStepDataGenArgValueType aPIStepDataGenArgValueType1;

        switch ( aPIStepDataGenArgValueType ) {
            case RAW: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.RAW;
            break;
            case PARAMETER: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepDataGenArgValueType1 = APIStepDataGenArgValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDataGenArgValueType );
        }

        return aPIStepDataGenArgValueType1;
    }

    protected APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity(APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity) {
        if ( aPIStepDataGeneratorArgumentsEntity == null ) {
            return null;
        }

        APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity1 = new APIStepDataGeneratorArgumentsEntity();

        aPIStepDataGeneratorArgumentsEntity1.setId( aPIStepDataGeneratorArgumentsEntity.getId() );
        aPIStepDataGeneratorArgumentsEntity1.setEntityType( aPIStepEntityTypeToAPIStepEntityType( aPIStepDataGeneratorArgumentsEntity.getEntityType() ) );
        aPIStepDataGeneratorArgumentsEntity1.setEntityId( aPIStepDataGeneratorArgumentsEntity.getEntityId() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentName( aPIStepDataGeneratorArgumentsEntity.getArgumentName() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentValue( aPIStepDataGeneratorArgumentsEntity.getArgumentValue() );
        aPIStepDataGeneratorArgumentsEntity1.setArgumentValueType( aPIStepDataGenArgValueTypeToAPIStepDataGenArgValueType( aPIStepDataGeneratorArgumentsEntity.getArgumentValueType() ) );
        aPIStepDataGeneratorArgumentsEntity1.setFunctionId( aPIStepDataGeneratorArgumentsEntity.getFunctionId() );
        aPIStepDataGeneratorArgumentsEntity1.setPhoneNumberId( aPIStepDataGeneratorArgumentsEntity.getPhoneNumberId() );
        aPIStepDataGeneratorArgumentsEntity1.setMailboxId( aPIStepDataGeneratorArgumentsEntity.getMailboxId() );

        return aPIStepDataGeneratorArgumentsEntity1;
    }

    protected List<APIStepDataGeneratorArgumentsEntity> aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(List<APIStepDataGeneratorArgumentsEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepDataGeneratorArgumentsEntity> list1 = new ArrayList<APIStepDataGeneratorArgumentsEntity>( list.size() );
        for ( APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity : list ) {
            list1.add( aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity( aPIStepDataGeneratorArgumentsEntity ) );
        }

        return list1;
    }

    protected APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity) {
        if ( aPIStepTestDataFunctionEntity == null ) {
            return null;
        }

        APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity1 = new APIStepTestDataFunctionEntity();

        aPIStepTestDataFunctionEntity1.setId( aPIStepTestDataFunctionEntity.getId() );
        aPIStepTestDataFunctionEntity1.setClassPackage( aPIStepTestDataFunctionEntity.getClassPackage() );
        aPIStepTestDataFunctionEntity1.setClassName( aPIStepTestDataFunctionEntity.getClassName() );
        aPIStepTestDataFunctionEntity1.setFunctionName( aPIStepTestDataFunctionEntity.getFunctionName() );
        aPIStepTestDataFunctionEntity1.setBinaryFileUrl( aPIStepTestDataFunctionEntity.getBinaryFileUrl() );
        aPIStepTestDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType1( aPIStepTestDataFunctionEntity.getCustomFunctionType() ) );
        aPIStepTestDataFunctionEntity1.setLib( aPIStepTestDataFunctionEntity.getLib() );
        aPIStepTestDataFunctionEntity1.setArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() ) );
        Map<String, String> map = aPIStepTestDataFunctionEntity.getArgumentTypes();
        if ( map != null ) {
            aPIStepTestDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( map ) );
        }
        aPIStepTestDataFunctionEntity1.setIsKibbutzFn( aPIStepTestDataFunctionEntity.getIsKibbutzFn() );
        aPIStepTestDataFunctionEntity1.setFixedArguments( aPIStepTestDataFunctionEntity.getFixedArguments() );
        aPIStepTestDataFunctionEntity1.setHasDataMap( aPIStepTestDataFunctionEntity.getHasDataMap() );

        return aPIStepTestDataFunctionEntity1;
    }

    protected APIStepHeaderEntity aPIStepHeaderEntityToAPIStepHeaderEntity(APIStepHeaderEntity aPIStepHeaderEntity) {
        if ( aPIStepHeaderEntity == null ) {
            return null;
        }

        APIStepHeaderEntity aPIStepHeaderEntity1 = new APIStepHeaderEntity();

        aPIStepHeaderEntity1.setId( aPIStepHeaderEntity.getId() );
        aPIStepHeaderEntity1.setApiStepId( aPIStepHeaderEntity.getApiStepId() );
        aPIStepHeaderEntity1.setDescription( aPIStepHeaderEntity.getDescription() );
        aPIStepHeaderEntity1.setHeaderName( aPIStepHeaderEntity.getHeaderName() );
        aPIStepHeaderEntity1.setHeaderValue( aPIStepHeaderEntity.getHeaderValue() );
        aPIStepHeaderEntity1.setHeaderType( aPIStepRequestHeaderTypeToAPIStepRequestHeaderType( aPIStepHeaderEntity.getHeaderType() ) );
        aPIStepHeaderEntity1.setFunctionId( aPIStepHeaderEntity.getFunctionId() );
        aPIStepHeaderEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHeaderEntity.getTestDataFunction() ) );
        aPIStepHeaderEntity1.setPhoneNumberId( aPIStepHeaderEntity.getPhoneNumberId() );
        aPIStepHeaderEntity1.setMailBoxId( aPIStepHeaderEntity.getMailBoxId() );
        aPIStepHeaderEntity1.setIsDisabled( aPIStepHeaderEntity.getIsDisabled() );
        aPIStepHeaderEntity1.setHasPassword( aPIStepHeaderEntity.getHasPassword() );

        return aPIStepHeaderEntity1;
    }

    protected List<APIStepHeaderEntity> aPIStepHeaderEntityListToAPIStepHeaderEntityList(List<APIStepHeaderEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepHeaderEntity> list1 = new ArrayList<APIStepHeaderEntity>( list.size() );
        for ( APIStepHeaderEntity aPIStepHeaderEntity : list ) {
            list1.add( aPIStepHeaderEntityToAPIStepHeaderEntity( aPIStepHeaderEntity ) );
        }

        return list1;
    }

    protected APIStepQueryParameterType aPIStepQueryParameterTypeToAPIStepQueryParameterType(APIStepQueryParameterType aPIStepQueryParameterType) {
        if ( aPIStepQueryParameterType == null ) {
            return null;
        }

        APIStepQueryParameterType aPIStepQueryParameterType1;

        switch ( aPIStepQueryParameterType ) {
            case RAW: aPIStepQueryParameterType1 = APIStepQueryParameterType.RAW;
            break;
            case PARAMETER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepQueryParameterType1 = APIStepQueryParameterType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepQueryParameterType1 = APIStepQueryParameterType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepQueryParameterType1 = APIStepQueryParameterType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepQueryParameterType );
        }

        return aPIStepQueryParameterType1;
    }

    protected APIStepQueryParameterEntity aPIStepQueryParameterEntityToAPIStepQueryParameterEntity(APIStepQueryParameterEntity aPIStepQueryParameterEntity) {
        if ( aPIStepQueryParameterEntity == null ) {
            return null;
        }

        APIStepQueryParameterEntity aPIStepQueryParameterEntity1 = new APIStepQueryParameterEntity();

        aPIStepQueryParameterEntity1.setId( aPIStepQueryParameterEntity.getId() );
        aPIStepQueryParameterEntity1.setApiStepId( aPIStepQueryParameterEntity.getApiStepId() );
        aPIStepQueryParameterEntity1.setDescription( aPIStepQueryParameterEntity.getDescription() );
        aPIStepQueryParameterEntity1.setParameterName( aPIStepQueryParameterEntity.getParameterName() );
        aPIStepQueryParameterEntity1.setParameterValue( aPIStepQueryParameterEntity.getParameterValue() );
        aPIStepQueryParameterEntity1.setHasPassword( aPIStepQueryParameterEntity.getHasPassword() );
        aPIStepQueryParameterEntity1.setParameterType( aPIStepQueryParameterTypeToAPIStepQueryParameterType( aPIStepQueryParameterEntity.getParameterType() ) );
        aPIStepQueryParameterEntity1.setFunctionId( aPIStepQueryParameterEntity.getFunctionId() );
        aPIStepQueryParameterEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepQueryParameterEntity.getTestDataFunction() ) );
        aPIStepQueryParameterEntity1.setPhoneNumberId( aPIStepQueryParameterEntity.getPhoneNumberId() );
        aPIStepQueryParameterEntity1.setMailBoxId( aPIStepQueryParameterEntity.getMailBoxId() );
        aPIStepQueryParameterEntity1.setIsDisabled( aPIStepQueryParameterEntity.getIsDisabled() );

        return aPIStepQueryParameterEntity1;
    }

    protected List<APIStepQueryParameterEntity> aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList(List<APIStepQueryParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepQueryParameterEntity> list1 = new ArrayList<APIStepQueryParameterEntity>( list.size() );
        for ( APIStepQueryParameterEntity aPIStepQueryParameterEntity : list ) {
            list1.add( aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( aPIStepQueryParameterEntity ) );
        }

        return list1;
    }

    protected APIStepBodyType aPIStepBodyTypeToAPIStepBodyType(APIStepBodyType aPIStepBodyType) {
        if ( aPIStepBodyType == null ) {
            return null;
        }

        APIStepBodyType aPIStepBodyType1;

        switch ( aPIStepBodyType ) {
            case NONE: aPIStepBodyType1 = APIStepBodyType.NONE;
            break;
            case FORM_DATA: aPIStepBodyType1 = APIStepBodyType.FORM_DATA;
            break;
            case X_WWW_FORM_URL_ENCODED: aPIStepBodyType1 = APIStepBodyType.X_WWW_FORM_URL_ENCODED;
            break;
            case BINARY: aPIStepBodyType1 = APIStepBodyType.BINARY;
            break;
            case RAW: aPIStepBodyType1 = APIStepBodyType.RAW;
            break;
            case GRAPHQL: aPIStepBodyType1 = APIStepBodyType.GRAPHQL;
            break;
            case SALESFORCE_API_BODY: aPIStepBodyType1 = APIStepBodyType.SALESFORCE_API_BODY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepBodyType );
        }

        return aPIStepBodyType1;
    }
}
