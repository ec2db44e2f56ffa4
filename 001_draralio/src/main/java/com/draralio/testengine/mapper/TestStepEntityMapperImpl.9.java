package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepBinaryBodyEntity;
import com.draralio.apiautomator.entity.APIStepFormDataBodyEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLQueryEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLVariableEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyType;
import com.draralio.apiautomator.entity.types.APIStepGraphQLSchemaType;
import com.draralio.apiautomator.entity.types.APIStepGraphqlDataType;
import com.draralio.apiautomator.entity.types.APIStepRawBodyType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;

import java.util.ArrayList;
import java.util.List;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected APIStepRawBodyType aPIStepRawBodyTypeToAPIStepRawBodyType(APIStepRawBodyType aPIStepRawBodyType) {
        if ( aPIStepRawBodyType == null ) {
            return null;
        }

        APIStepRawBodyType aPIStepRawBodyType1;

        switch ( aPIStepRawBodyType ) {
            case TEXT: aPIStepRawBodyType1 = APIStepRawBodyType.TEXT;
            break;
            case JSON: aPIStepRawBodyType1 = APIStepRawBodyType.JSON;
            break;
            case XML: aPIStepRawBodyType1 = APIStepRawBodyType.XML;
            break;
            case HTML: aPIStepRawBodyType1 = APIStepRawBodyType.HTML;
            break;
            case JAVASCRIPT: aPIStepRawBodyType1 = APIStepRawBodyType.JAVASCRIPT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRawBodyType );
        }

        return aPIStepRawBodyType1;
    }

    protected APIStepRawBodyEntity aPIStepRawBodyEntityToAPIStepRawBodyEntity(APIStepRawBodyEntity aPIStepRawBodyEntity) {
        if ( aPIStepRawBodyEntity == null ) {
            return null;
        }

        APIStepRawBodyEntity aPIStepRawBodyEntity1 = new APIStepRawBodyEntity();

        aPIStepRawBodyEntity1.setId( aPIStepRawBodyEntity.getId() );
        aPIStepRawBodyEntity1.setApiStepId( aPIStepRawBodyEntity.getApiStepId() );
        aPIStepRawBodyEntity1.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( aPIStepRawBodyEntity.getType() ) );
        List<String> list = aPIStepRawBodyEntity.getPasswords();
        if ( list != null ) {
            aPIStepRawBodyEntity1.setPasswords( new ArrayList<String>( list ) );
        }
        aPIStepRawBodyEntity1.setOriginalBody( aPIStepRawBodyEntity.getOriginalBody() );
        aPIStepRawBodyEntity1.setBody( aPIStepRawBodyEntity.getBody() );

        return aPIStepRawBodyEntity1;
    }

    protected APIStepFormKeyType aPIStepFormKeyTypeToAPIStepFormKeyType(APIStepFormKeyType aPIStepFormKeyType) {
        if ( aPIStepFormKeyType == null ) {
            return null;
        }

        APIStepFormKeyType aPIStepFormKeyType1;

        switch ( aPIStepFormKeyType ) {
            case RAW: aPIStepFormKeyType1 = APIStepFormKeyType.RAW;
            break;
            case PARAMETER: aPIStepFormKeyType1 = APIStepFormKeyType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepFormKeyType1 = APIStepFormKeyType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepFormKeyType1 = APIStepFormKeyType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepFormKeyType1 = APIStepFormKeyType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepFormKeyType1 = APIStepFormKeyType.MAIL_BOX;
            break;
            case FILE: aPIStepFormKeyType1 = APIStepFormKeyType.FILE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyType );
        }

        return aPIStepFormKeyType1;
    }

    protected APIStepFormKeyFormatType aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType(APIStepFormKeyFormatType aPIStepFormKeyFormatType) {
        if ( aPIStepFormKeyFormatType == null ) {
            return null;
        }

        APIStepFormKeyFormatType aPIStepFormKeyFormatType1;

        switch ( aPIStepFormKeyFormatType ) {
            case TEXT: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.TEXT;
            break;
            case FILE: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE;
            break;
            case FILE_URL: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE_URL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyFormatType );
        }

        return aPIStepFormKeyFormatType1;
    }

    protected APIStepFormDataBodyEntity aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity(APIStepFormDataBodyEntity aPIStepFormDataBodyEntity) {
        if ( aPIStepFormDataBodyEntity == null ) {
            return null;
        }

        APIStepFormDataBodyEntity aPIStepFormDataBodyEntity1 = new APIStepFormDataBodyEntity();

        aPIStepFormDataBodyEntity1.setId( aPIStepFormDataBodyEntity.getId() );
        aPIStepFormDataBodyEntity1.setApiStepId( aPIStepFormDataBodyEntity.getApiStepId() );
        aPIStepFormDataBodyEntity1.setDescription( aPIStepFormDataBodyEntity.getDescription() );
        aPIStepFormDataBodyEntity1.setKeyName( aPIStepFormDataBodyEntity.getKeyName() );
        aPIStepFormDataBodyEntity1.setKeyValue( aPIStepFormDataBodyEntity.getKeyValue() );
        aPIStepFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepFormDataBodyEntity.getKeyType() ) );
        aPIStepFormDataBodyEntity1.setHasPassword( aPIStepFormDataBodyEntity.getHasPassword() );
        aPIStepFormDataBodyEntity1.setContentType( aPIStepFormDataBodyEntity.getContentType() );
        aPIStepFormDataBodyEntity1.setFunctionId( aPIStepFormDataBodyEntity.getFunctionId() );
        aPIStepFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepFormDataBodyEntity.getTestDataFunction() ) );
        aPIStepFormDataBodyEntity1.setPhoneNumberId( aPIStepFormDataBodyEntity.getPhoneNumberId() );
        aPIStepFormDataBodyEntity1.setMailBoxId( aPIStepFormDataBodyEntity.getMailBoxId() );
        aPIStepFormDataBodyEntity1.setKeyFormatType( aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( aPIStepFormDataBodyEntity.getKeyFormatType() ) );
        aPIStepFormDataBodyEntity1.setFileUploadId( aPIStepFormDataBodyEntity.getFileUploadId() );
        aPIStepFormDataBodyEntity1.setFileUrl( aPIStepFormDataBodyEntity.getFileUrl() );
        aPIStepFormDataBodyEntity1.setIsDisabled( aPIStepFormDataBodyEntity.getIsDisabled() );

        return aPIStepFormDataBodyEntity1;
    }

    protected List<APIStepFormDataBodyEntity> aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList(List<APIStepFormDataBodyEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepFormDataBodyEntity> list1 = new ArrayList<APIStepFormDataBodyEntity>( list.size() );
        for ( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity : list ) {
            list1.add( aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( aPIStepFormDataBodyEntity ) );
        }

        return list1;
    }

    protected APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity(APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity) {
        if ( aPIStepURLEncodedFormDataBodyEntity == null ) {
            return null;
        }

        APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity1 = new APIStepURLEncodedFormDataBodyEntity();

        aPIStepURLEncodedFormDataBodyEntity1.setId( aPIStepURLEncodedFormDataBodyEntity.getId() );
        aPIStepURLEncodedFormDataBodyEntity1.setApiStepId( aPIStepURLEncodedFormDataBodyEntity.getApiStepId() );
        aPIStepURLEncodedFormDataBodyEntity1.setDescription( aPIStepURLEncodedFormDataBodyEntity.getDescription() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyName( aPIStepURLEncodedFormDataBodyEntity.getKeyName() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyValue( aPIStepURLEncodedFormDataBodyEntity.getKeyValue() );
        aPIStepURLEncodedFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepURLEncodedFormDataBodyEntity.getKeyType() ) );
        aPIStepURLEncodedFormDataBodyEntity1.setHasPassword( aPIStepURLEncodedFormDataBodyEntity.getHasPassword() );
        aPIStepURLEncodedFormDataBodyEntity1.setFunctionId( aPIStepURLEncodedFormDataBodyEntity.getFunctionId() );
        aPIStepURLEncodedFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepURLEncodedFormDataBodyEntity.getTestDataFunction() ) );
        aPIStepURLEncodedFormDataBodyEntity1.setPhoneNumberId( aPIStepURLEncodedFormDataBodyEntity.getPhoneNumberId() );
        aPIStepURLEncodedFormDataBodyEntity1.setMailBoxId( aPIStepURLEncodedFormDataBodyEntity.getMailBoxId() );
        aPIStepURLEncodedFormDataBodyEntity1.setIsDisabled( aPIStepURLEncodedFormDataBodyEntity.getIsDisabled() );

        return aPIStepURLEncodedFormDataBodyEntity1;
    }

    protected List<APIStepURLEncodedFormDataBodyEntity> aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList(List<APIStepURLEncodedFormDataBodyEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepURLEncodedFormDataBodyEntity> list1 = new ArrayList<APIStepURLEncodedFormDataBodyEntity>( list.size() );
        for ( APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity : list ) {
            list1.add( aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity( aPIStepURLEncodedFormDataBodyEntity ) );
        }

        return list1;
    }

    protected APIStepBinaryBodyEntity aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity(APIStepBinaryBodyEntity aPIStepBinaryBodyEntity) {
        if ( aPIStepBinaryBodyEntity == null ) {
            return null;
        }

        APIStepBinaryBodyEntity aPIStepBinaryBodyEntity1 = new APIStepBinaryBodyEntity();

        aPIStepBinaryBodyEntity1.setId( aPIStepBinaryBodyEntity.getId() );
        aPIStepBinaryBodyEntity1.setApiStepId( aPIStepBinaryBodyEntity.getApiStepId() );
        aPIStepBinaryBodyEntity1.setFileUploadId( aPIStepBinaryBodyEntity.getFileUploadId() );
        aPIStepBinaryBodyEntity1.setFileUrl( aPIStepBinaryBodyEntity.getFileUrl() );

        return aPIStepBinaryBodyEntity1;
    }

    protected APIStepGraphQLSchemaType aPIStepGraphQLSchemaTypeToAPIStepGraphQLSchemaType(APIStepGraphQLSchemaType aPIStepGraphQLSchemaType) {
        if ( aPIStepGraphQLSchemaType == null ) {
            return null;
        }

        APIStepGraphQLSchemaType aPIStepGraphQLSchemaType1;

        switch ( aPIStepGraphQLSchemaType ) {
            case AUTO_FETCH: aPIStepGraphQLSchemaType1 = APIStepGraphQLSchemaType.AUTO_FETCH;
            break;
            case NO_SCHEMA: aPIStepGraphQLSchemaType1 = APIStepGraphQLSchemaType.NO_SCHEMA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepGraphQLSchemaType );
        }

        return aPIStepGraphQLSchemaType1;
    }

    protected APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity(APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity) {
        if ( aPIStepGraphQLQueryEntity == null ) {
            return null;
        }

        APIStepGraphQLQueryEntity aPIStepGraphQLQueryEntity1 = new APIStepGraphQLQueryEntity();

        aPIStepGraphQLQueryEntity1.setId( aPIStepGraphQLQueryEntity.getId() );
        aPIStepGraphQLQueryEntity1.setApiStepId( aPIStepGraphQLQueryEntity.getApiStepId() );
        List<String> list = aPIStepGraphQLQueryEntity.getPasswords();
        if ( list != null ) {
            aPIStepGraphQLQueryEntity1.setPasswords( new ArrayList<String>( list ) );
        }
        aPIStepGraphQLQueryEntity1.setOriginalBody( aPIStepGraphQLQueryEntity.getOriginalBody() );
        aPIStepGraphQLQueryEntity1.setBody( aPIStepGraphQLQueryEntity.getBody() );
        aPIStepGraphQLQueryEntity1.setVariablesId( aPIStepGraphQLQueryEntity.getVariablesId() );
        aPIStepGraphQLQueryEntity1.setSchema( aPIStepGraphQLSchemaTypeToAPIStepGraphQLSchemaType( aPIStepGraphQLQueryEntity.getSchema() ) );
        aPIStepGraphQLQueryEntity1.setFunctionId( aPIStepGraphQLQueryEntity.getFunctionId() );

        return aPIStepGraphQLQueryEntity1;
    }

    protected APIStepGraphqlDataType aPIStepGraphqlDataTypeToAPIStepGraphqlDataType(APIStepGraphqlDataType aPIStepGraphqlDataType) {
        if ( aPIStepGraphqlDataType == null ) {
            return null;
        }

        APIStepGraphqlDataType aPIStepGraphqlDataType1;

        switch ( aPIStepGraphqlDataType ) {
            case RAW: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RAW;
            break;
            case PARAMETER: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepGraphqlDataType1 = APIStepGraphqlDataType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepGraphqlDataType );
        }

        return aPIStepGraphqlDataType1;
    }

    protected APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity(APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity) {
        if ( aPIStepGraphQLVariableEntity == null ) {
            return null;
        }

        APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity1 = new APIStepGraphQLVariableEntity();

        aPIStepGraphQLVariableEntity1.setId( aPIStepGraphQLVariableEntity.getId() );
        aPIStepGraphQLVariableEntity1.setKeyName( aPIStepGraphQLVariableEntity.getKeyName() );
        aPIStepGraphQLVariableEntity1.setKeyValue( aPIStepGraphQLVariableEntity.getKeyValue() );
        aPIStepGraphQLVariableEntity1.setKeyType( aPIStepGraphqlDataTypeToAPIStepGraphqlDataType( aPIStepGraphQLVariableEntity.getKeyType() ) );
        aPIStepGraphQLVariableEntity1.setIsSelected( aPIStepGraphQLVariableEntity.getIsSelected() );
        aPIStepGraphQLVariableEntity1.setHasPassword( aPIStepGraphQLVariableEntity.getHasPassword() );
        aPIStepGraphQLVariableEntity1.setGraphqlQueryDetails( aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity( aPIStepGraphQLVariableEntity.getGraphqlQueryDetails() ) );

        return aPIStepGraphQLVariableEntity1;
    }

    protected List<APIStepGraphQLVariableEntity> aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList(List<APIStepGraphQLVariableEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepGraphQLVariableEntity> list1 = new ArrayList<APIStepGraphQLVariableEntity>( list.size() );
        for ( APIStepGraphQLVariableEntity aPIStepGraphQLVariableEntity : list ) {
            list1.add( aPIStepGraphQLVariableEntityToAPIStepGraphQLVariableEntity( aPIStepGraphQLVariableEntity ) );
        }

        return list1;
    }

    protected APIStepAuthenticationType aPIStepAuthenticationTypeToAPIStepAuthenticationType(APIStepAuthenticationType aPIStepAuthenticationType) {
        if ( aPIStepAuthenticationType == null ) {
            return null;
        }

        APIStepAuthenticationType aPIStepAuthenticationType1;

        switch ( aPIStepAuthenticationType ) {
            case NO_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.NO_AUTH;
            break;
            case BASIC_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.BASIC_AUTH;
            break;
            case BEARER_TOKEN: aPIStepAuthenticationType1 = APIStepAuthenticationType.BEARER_TOKEN;
            break;
            case API_KEY: aPIStepAuthenticationType1 = APIStepAuthenticationType.API_KEY;
            break;
            case OAUTH_2: aPIStepAuthenticationType1 = APIStepAuthenticationType.OAUTH_2;
            break;
            case AWS_SIGNATURE: aPIStepAuthenticationType1 = APIStepAuthenticationType.AWS_SIGNATURE;
            break;
            case DIGEST_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.DIGEST_AUTH;
            break;
            case HAWK_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.HAWK_AUTH;
            break;
            case NTLM_AUTH: aPIStepAuthenticationType1 = APIStepAuthenticationType.NTLM_AUTH;
            break;
            case SALESFORCE_CONNECTION: aPIStepAuthenticationType1 = APIStepAuthenticationType.SALESFORCE_CONNECTION;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepAuthenticationType );
        }

        return aPIStepAuthenticationType1;
    }

    protected APIStepUserNameType aPIStepUserNameTypeToAPIStepUserNameType(APIStepUserNameType aPIStepUserNameType) {
        if ( aPIStepUserNameType == null ) {
            return null;
        }

        APIStepUserNameType aPIStepUserNameType1;

        switch ( aPIStepUserNameType ) {
            case RAW: aPIStepUserNameType1 = APIStepUserNameType.RAW;
            break;
            case PARAMETER: aPIStepUserNameType1 = APIStepUserNameType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepUserNameType1 = APIStepUserNameType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepUserNameType1 = APIStepUserNameType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepUserNameType1 = APIStepUserNameType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepUserNameType1 = APIStepUserNameType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepUserNameType );
        }

        return aPIStepUserNameType1;
    }
}
