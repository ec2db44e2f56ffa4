package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepStatusResponseSizeVerificationEntity;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyCompareType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyKeyValueType;
import com.draralio.apiautomator.entity.types.APIStepResponseBodyVerificationType;
import com.draralio.apiautomator.entity.types.APIStepResponseConditionType;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyName;
import com.draralio.apiautomator.entity.types.APIStepStatusResponseSizeKeyValueType;
import com.draralio.apiautomator.request.settings.ClientCertificateSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected ClientCertificateSettings clientCertificateSettingsToClientCertificateSettings(ClientCertificateSettings clientCertificateSettings) {
        if ( clientCertificateSettings == null ) {
            return null;
        }

        ClientCertificateSettings clientCertificateSettings1 = new ClientCertificateSettings();

        clientCertificateSettings1.setHost( clientCertificateSettings.getHost() );
        clientCertificateSettings1.setPort( clientCertificateSettings.getPort() );
        clientCertificateSettings1.setFormat( clientCertificateFormatToClientCertificateFormat( clientCertificateSettings.getFormat() ) );
        byte[] certificateContent = clientCertificateSettings.getCertificateContent();
        if ( certificateContent != null ) {
            clientCertificateSettings1.setCertificateContent( Arrays.copyOf( certificateContent, certificateContent.length ) );
        }
        byte[] privateKeyContent = clientCertificateSettings.getPrivateKeyContent();
        if ( privateKeyContent != null ) {
            clientCertificateSettings1.setPrivateKeyContent( Arrays.copyOf( privateKeyContent, privateKeyContent.length ) );
        }
        clientCertificateSettings1.setPassphrase( clientCertificateSettings.getPassphrase() );
        byte[] caCertificateContent = clientCertificateSettings.getCaCertificateContent();
        if ( caCertificateContent != null ) {
            clientCertificateSettings1.setCaCertificateContent( Arrays.copyOf( caCertificateContent, caCertificateContent.length ) );
        }

        return clientCertificateSettings1;
    }

    protected List<ClientCertificateSettings> clientCertificateSettingsListToClientCertificateSettingsList(List<ClientCertificateSettings> list) {
        if ( list == null ) {
            return null;
        }

        List<ClientCertificateSettings> list1 = new ArrayList<ClientCertificateSettings>( list.size() );
        for ( ClientCertificateSettings clientCertificateSettings : list ) {
            list1.add( clientCertificateSettingsToClientCertificateSettings( clientCertificateSettings ) );
        }

        return list1;
    }

    protected APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity(APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity) {
        if ( aPIStepAdvancedSettingsEntity == null ) {
            return null;
        }

        APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity1 = new APIStepAdvancedSettingsEntity();

        aPIStepAdvancedSettingsEntity1.setId( aPIStepAdvancedSettingsEntity.getId() );
        aPIStepAdvancedSettingsEntity1.setApiStepId( aPIStepAdvancedSettingsEntity.getApiStepId() );
        aPIStepAdvancedSettingsEntity1.setFollowRedirect( aPIStepAdvancedSettingsEntity.getFollowRedirect() );
        aPIStepAdvancedSettingsEntity1.setEnableSslVerification( aPIStepAdvancedSettingsEntity.getEnableSslVerification() );
        aPIStepAdvancedSettingsEntity1.setFollowOriginalHttpMethodOnRedirect( aPIStepAdvancedSettingsEntity.getFollowOriginalHttpMethodOnRedirect() );
        aPIStepAdvancedSettingsEntity1.setFollowAuthorizationHeader( aPIStepAdvancedSettingsEntity.getFollowAuthorizationHeader() );
        aPIStepAdvancedSettingsEntity1.setRemoveReferrerOnRedirect( aPIStepAdvancedSettingsEntity.getRemoveReferrerOnRedirect() );
        aPIStepAdvancedSettingsEntity1.setEncodeUrls( aPIStepAdvancedSettingsEntity.getEncodeUrls() );
        aPIStepAdvancedSettingsEntity1.setUseServerCipher( aPIStepAdvancedSettingsEntity.getUseServerCipher() );
        aPIStepAdvancedSettingsEntity1.setMaxRedirections( aPIStepAdvancedSettingsEntity.getMaxRedirections() );
        List<String> protocolsDisableDuringHandshake = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
        if ( protocolsDisableDuringHandshake != null ) {
            aPIStepAdvancedSettingsEntity1.setProtocolsDisableDuringHandshake( new ArrayList<String>( protocolsDisableDuringHandshake ) );
        }
        List<String> cipherSuiteSelection = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
        if ( cipherSuiteSelection != null ) {
            aPIStepAdvancedSettingsEntity1.setCipherSuiteSelection( new ArrayList<String>( cipherSuiteSelection ) );
        }
        aPIStepAdvancedSettingsEntity1.setRequestTimeout( aPIStepAdvancedSettingsEntity.getRequestTimeout() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelName( aPIStepAdvancedSettingsEntity.getConnectTunnelName() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelHostname( aPIStepAdvancedSettingsEntity.getConnectTunnelHostname() );
        aPIStepAdvancedSettingsEntity1.setConnectTunnelPort( aPIStepAdvancedSettingsEntity.getConnectTunnelPort() );
        Map<String, String> mockServerHeaders = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
        if ( mockServerHeaders != null ) {
            aPIStepAdvancedSettingsEntity1.setMockServerHeaders( new HashMap<String, String>( mockServerHeaders ) );
        }
        aPIStepAdvancedSettingsEntity1.setEnableAdvancedJSONPathEvaluation( aPIStepAdvancedSettingsEntity.getEnableAdvancedJSONPathEvaluation() );
        aPIStepAdvancedSettingsEntity1.setCookieManagement( aPIStepAdvancedSettingsEntity.getCookieManagement() );
        aPIStepAdvancedSettingsEntity1.setClientCertificates( clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() ) );

        return aPIStepAdvancedSettingsEntity1;
    }

    protected APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyNameToAPIStepStatusResponseSizeKeyName(APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyName) {
        if ( aPIStepStatusResponseSizeKeyName == null ) {
            return null;
        }

        APIStepStatusResponseSizeKeyName aPIStepStatusResponseSizeKeyName1;

        switch ( aPIStepStatusResponseSizeKeyName ) {
            case RESPONSE_STATUS: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_STATUS;
            break;
            case RESPONSE_TIME: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_TIME;
            break;
            case RESPONSE_SIZE: aPIStepStatusResponseSizeKeyName1 = APIStepStatusResponseSizeKeyName.RESPONSE_SIZE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepStatusResponseSizeKeyName );
        }

        return aPIStepStatusResponseSizeKeyName1;
    }

    protected APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueTypeToAPIStepStatusResponseSizeKeyValueType(APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueType) {
        if ( aPIStepStatusResponseSizeKeyValueType == null ) {
            return null;
        }

        APIStepStatusResponseSizeKeyValueType aPIStepStatusResponseSizeKeyValueType1;

        switch ( aPIStepStatusResponseSizeKeyValueType ) {
            case RAW: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RAW;
            break;
            case PARAMETER: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepStatusResponseSizeKeyValueType1 = APIStepStatusResponseSizeKeyValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepStatusResponseSizeKeyValueType );
        }

        return aPIStepStatusResponseSizeKeyValueType1;
    }

    protected APIStepResponseConditionType aPIStepResponseConditionTypeToAPIStepResponseConditionType(APIStepResponseConditionType aPIStepResponseConditionType) {
        if ( aPIStepResponseConditionType == null ) {
            return null;
        }

        APIStepResponseConditionType aPIStepResponseConditionType1;

        switch ( aPIStepResponseConditionType ) {
            case EQUALS: aPIStepResponseConditionType1 = APIStepResponseConditionType.EQUALS;
            break;
            case NOT_EQUALS: aPIStepResponseConditionType1 = APIStepResponseConditionType.NOT_EQUALS;
            break;
            case LESS_THAN: aPIStepResponseConditionType1 = APIStepResponseConditionType.LESS_THAN;
            break;
            case GREATER_THAN: aPIStepResponseConditionType1 = APIStepResponseConditionType.GREATER_THAN;
            break;
            case CONTAINS: aPIStepResponseConditionType1 = APIStepResponseConditionType.CONTAINS;
            break;
            case NOT_CONTAINS: aPIStepResponseConditionType1 = APIStepResponseConditionType.NOT_CONTAINS;
            break;
            case IS_NULL: aPIStepResponseConditionType1 = APIStepResponseConditionType.IS_NULL;
            break;
            case IS_NOT_NULL: aPIStepResponseConditionType1 = APIStepResponseConditionType.IS_NOT_NULL;
            break;
            case STARTS_WITH: aPIStepResponseConditionType1 = APIStepResponseConditionType.STARTS_WITH;
            break;
            case ENDS_WITH: aPIStepResponseConditionType1 = APIStepResponseConditionType.ENDS_WITH;
            break;
            case REGEX: aPIStepResponseConditionType1 = APIStepResponseConditionType.REGEX;
            break;
            case STRICT: aPIStepResponseConditionType1 = APIStepResponseConditionType.STRICT;
            break;
            case STRICT_ORDER: aPIStepResponseConditionType1 = APIStepResponseConditionType.STRICT_ORDER;
            break;
            case LENIENT: aPIStepResponseConditionType1 = APIStepResponseConditionType.LENIENT;
            break;
            case NON_EXTENSIBLE: aPIStepResponseConditionType1 = APIStepResponseConditionType.NON_EXTENSIBLE;
            break;
            case SCHEMA: aPIStepResponseConditionType1 = APIStepResponseConditionType.SCHEMA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseConditionType );
        }

        return aPIStepResponseConditionType1;
    }

    protected APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntityToAPIStepStatusResponseSizeVerificationEntity(APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity) {
        if ( aPIStepStatusResponseSizeVerificationEntity == null ) {
            return null;
        }

        APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity1 = new APIStepStatusResponseSizeVerificationEntity();

        aPIStepStatusResponseSizeVerificationEntity1.setId( aPIStepStatusResponseSizeVerificationEntity.getId() );
        aPIStepStatusResponseSizeVerificationEntity1.setApiStepId( aPIStepStatusResponseSizeVerificationEntity.getApiStepId() );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyName( aPIStepStatusResponseSizeKeyNameToAPIStepStatusResponseSizeKeyName( aPIStepStatusResponseSizeVerificationEntity.getKeyName() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValueType( aPIStepStatusResponseSizeKeyValueTypeToAPIStepStatusResponseSizeKeyValueType( aPIStepStatusResponseSizeVerificationEntity.getKeyValueType() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setKeyValue( aPIStepStatusResponseSizeVerificationEntity.getKeyValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setFunctionId( aPIStepStatusResponseSizeVerificationEntity.getFunctionId() );
        aPIStepStatusResponseSizeVerificationEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepStatusResponseSizeVerificationEntity.getTestDataFunction() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setPhoneNumberId( aPIStepStatusResponseSizeVerificationEntity.getPhoneNumberId() );
        aPIStepStatusResponseSizeVerificationEntity1.setMailBoxId( aPIStepStatusResponseSizeVerificationEntity.getMailBoxId() );
        aPIStepStatusResponseSizeVerificationEntity1.setConditionType( aPIStepResponseConditionTypeToAPIStepResponseConditionType( aPIStepStatusResponseSizeVerificationEntity.getConditionType() ) );
        aPIStepStatusResponseSizeVerificationEntity1.setResult( aPIStepStatusResponseSizeVerificationEntity.getResult() );
        aPIStepStatusResponseSizeVerificationEntity1.setExpectedValue( aPIStepStatusResponseSizeVerificationEntity.getExpectedValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setActualValue( aPIStepStatusResponseSizeVerificationEntity.getActualValue() );
        aPIStepStatusResponseSizeVerificationEntity1.setIsDisabled( aPIStepStatusResponseSizeVerificationEntity.getIsDisabled() );

        return aPIStepStatusResponseSizeVerificationEntity1;
    }

    protected List<APIStepStatusResponseSizeVerificationEntity> aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList(List<APIStepStatusResponseSizeVerificationEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepStatusResponseSizeVerificationEntity> list1 = new ArrayList<APIStepStatusResponseSizeVerificationEntity>( list.size() );
        for ( APIStepStatusResponseSizeVerificationEntity aPIStepStatusResponseSizeVerificationEntity : list ) {
            list1.add( aPIStepStatusResponseSizeVerificationEntityToAPIStepStatusResponseSizeVerificationEntity( aPIStepStatusResponseSizeVerificationEntity ) );
        }

        return list1;
    }

    protected APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationTypeToAPIStepResponseBodyVerificationType(APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationType) {
        if ( aPIStepResponseBodyVerificationType == null ) {
            return null;
        }

        APIStepResponseBodyVerificationType aPIStepResponseBodyVerificationType1;

        switch ( aPIStepResponseBodyVerificationType ) {
            case PATH: aPIStepResponseBodyVerificationType1 = APIStepResponseBodyVerificationType.PATH;
            break;
            case BODY: aPIStepResponseBodyVerificationType1 = APIStepResponseBodyVerificationType.BODY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyVerificationType );
        }

        return aPIStepResponseBodyVerificationType1;
    }

    protected APIStepResponseBodyCompareType aPIStepResponseBodyCompareTypeToAPIStepResponseBodyCompareType(APIStepResponseBodyCompareType aPIStepResponseBodyCompareType) {
        if ( aPIStepResponseBodyCompareType == null ) {
            return null;
        }

        APIStepResponseBodyCompareType aPIStepResponseBodyCompareType1;

        switch ( aPIStepResponseBodyCompareType ) {
            case FILE: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.FILE;
            break;
            case STORED_OBJECT: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.STORED_OBJECT;
            break;
            case RAW: aPIStepResponseBodyCompareType1 = APIStepResponseBodyCompareType.RAW;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyCompareType );
        }

        return aPIStepResponseBodyCompareType1;
    }

    protected APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueTypeToAPIStepResponseBodyKeyValueType(APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueType) {
        if ( aPIStepResponseBodyKeyValueType == null ) {
            return null;
        }

        APIStepResponseBodyKeyValueType aPIStepResponseBodyKeyValueType1;

        switch ( aPIStepResponseBodyKeyValueType ) {
            case RAW: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RAW;
            break;
            case PARAMETER: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.ENVIRONMENT_VARIABLE;
            break;
            case RANDOM: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.RANDOM;
            break;
            case DATA_GENERATOR: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.DATA_GENERATOR;
            break;
            case PHONE_NUMBER: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.PHONE_NUMBER;
            break;
            case MAIL_BOX: aPIStepResponseBodyKeyValueType1 = APIStepResponseBodyKeyValueType.MAIL_BOX;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepResponseBodyKeyValueType );
        }

        return aPIStepResponseBodyKeyValueType1;
    }
}
