package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepHawkAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepNtlmAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.request.settings.ClientCertificateSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity1(APIStepHawkAuthenticationEntity aPIStepHawkAuthenticationEntity, APIStepHawkAuthenticationEntity mappingTarget) {
        if ( aPIStepHawkAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepHawkAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepHawkAuthenticationEntity.getApiStepId() );
        mappingTarget.setAuthId( aPIStepHawkAuthenticationEntity.getAuthId() );
        mappingTarget.setAuthKey( aPIStepHawkAuthenticationEntity.getAuthKey() );
        mappingTarget.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepHawkAuthenticationEntity.getAlgorithm() ) );
        mappingTarget.setUser( aPIStepHawkAuthenticationEntity.getUser() );
        mappingTarget.setNonce( aPIStepHawkAuthenticationEntity.getNonce() );
        mappingTarget.setExt( aPIStepHawkAuthenticationEntity.getExt() );
        mappingTarget.setApp( aPIStepHawkAuthenticationEntity.getApp() );
        mappingTarget.setDlg( aPIStepHawkAuthenticationEntity.getDlg() );
        mappingTarget.setTimestamp( aPIStepHawkAuthenticationEntity.getTimestamp() );
        mappingTarget.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepHawkAuthenticationEntity.getAuthIdType() ) );
        mappingTarget.setAuthIdFunctionId( aPIStepHawkAuthenticationEntity.getAuthIdFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction() != null ) {
            if ( mappingTarget.getAuthIdTestDataFunction() == null ) {
                mappingTarget.setAuthIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAuthIdTestDataFunction(), mappingTarget.getAuthIdTestDataFunction() );
        }
        else {
            mappingTarget.setAuthIdTestDataFunction( null );
        }
        mappingTarget.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepHawkAuthenticationEntity.getAuthKeyType() ) );
        mappingTarget.setAuthKeyFunctionId( aPIStepHawkAuthenticationEntity.getAuthKeyFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction() != null ) {
            if ( mappingTarget.getAuthKeyTestDataFunction() == null ) {
                mappingTarget.setAuthKeyTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAuthKeyTestDataFunction(), mappingTarget.getAuthKeyTestDataFunction() );
        }
        else {
            mappingTarget.setAuthKeyTestDataFunction( null );
        }
        mappingTarget.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepHawkAuthenticationEntity.getUserType() ) );
        mappingTarget.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepHawkAuthenticationEntity.getNonceType() ) );
        mappingTarget.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepHawkAuthenticationEntity.getExtType() ) );
        mappingTarget.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepHawkAuthenticationEntity.getAppType() ) );
        mappingTarget.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepHawkAuthenticationEntity.getDlgType() ) );
        mappingTarget.setUserFunctionId( aPIStepHawkAuthenticationEntity.getUserFunctionId() );
        mappingTarget.setNonceFunctionId( aPIStepHawkAuthenticationEntity.getNonceFunctionId() );
        mappingTarget.setExtFunctionId( aPIStepHawkAuthenticationEntity.getExtFunctionId() );
        mappingTarget.setAppFunctionId( aPIStepHawkAuthenticationEntity.getAppFunctionId() );
        mappingTarget.setDlgFunctionId( aPIStepHawkAuthenticationEntity.getDlgFunctionId() );
        if ( aPIStepHawkAuthenticationEntity.getUserTestDataFunction() != null ) {
            if ( mappingTarget.getUserTestDataFunction() == null ) {
                mappingTarget.setUserTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getUserTestDataFunction(), mappingTarget.getUserTestDataFunction() );
        }
        else {
            mappingTarget.setUserTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction() != null ) {
            if ( mappingTarget.getNonceTestDataFunction() == null ) {
                mappingTarget.setNonceTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getNonceTestDataFunction(), mappingTarget.getNonceTestDataFunction() );
        }
        else {
            mappingTarget.setNonceTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getExtTestDataFunction() != null ) {
            if ( mappingTarget.getExtTestDataFunction() == null ) {
                mappingTarget.setExtTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getExtTestDataFunction(), mappingTarget.getExtTestDataFunction() );
        }
        else {
            mappingTarget.setExtTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getAppTestDataFunction() != null ) {
            if ( mappingTarget.getAppTestDataFunction() == null ) {
                mappingTarget.setAppTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getAppTestDataFunction(), mappingTarget.getAppTestDataFunction() );
        }
        else {
            mappingTarget.setAppTestDataFunction( null );
        }
        if ( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction() != null ) {
            if ( mappingTarget.getDlgTestDataFunction() == null ) {
                mappingTarget.setDlgTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepHawkAuthenticationEntity.getDlgTestDataFunction(), mappingTarget.getDlgTestDataFunction() );
        }
        else {
            mappingTarget.setDlgTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedAuthId( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthId() );
        mappingTarget.setIsEncryptedAuthKey( aPIStepHawkAuthenticationEntity.getIsEncryptedAuthKey() );
        mappingTarget.setIsEncryptedUser( aPIStepHawkAuthenticationEntity.getIsEncryptedUser() );
        mappingTarget.setIsEncryptedExt( aPIStepHawkAuthenticationEntity.getIsEncryptedExt() );
        mappingTarget.setIsEncryptedNonce( aPIStepHawkAuthenticationEntity.getIsEncryptedNonce() );
        mappingTarget.setIsEncryptedDlg( aPIStepHawkAuthenticationEntity.getIsEncryptedDlg() );
        mappingTarget.setIsEncryptedApp( aPIStepHawkAuthenticationEntity.getIsEncryptedApp() );
    }

    protected void aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity1(APIStepNtlmAuthenticationEntity aPIStepNtlmAuthenticationEntity, APIStepNtlmAuthenticationEntity mappingTarget) {
        if ( aPIStepNtlmAuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepNtlmAuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepNtlmAuthenticationEntity.getApiStepId() );
        mappingTarget.setUsername( aPIStepNtlmAuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepNtlmAuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepNtlmAuthenticationEntity.getUsernameFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepNtlmAuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepNtlmAuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepNtlmAuthenticationEntity.getPasswordFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setWorkstation( aPIStepNtlmAuthenticationEntity.getWorkstation() );
        mappingTarget.setDomain( aPIStepNtlmAuthenticationEntity.getDomain() );
        mappingTarget.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepNtlmAuthenticationEntity.getDomainType() ) );
        mappingTarget.setDomainFunctionId( aPIStepNtlmAuthenticationEntity.getDomainFunctionId() );
        mappingTarget.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepNtlmAuthenticationEntity.getWorkstationType() ) );
        mappingTarget.setWorkstationFunctionId( aPIStepNtlmAuthenticationEntity.getWorkstationFunctionId() );
        if ( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction() != null ) {
            if ( mappingTarget.getDomainTestDataFunction() == null ) {
                mappingTarget.setDomainTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getDomainTestDataFunction(), mappingTarget.getDomainTestDataFunction() );
        }
        else {
            mappingTarget.setDomainTestDataFunction( null );
        }
        if ( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction() != null ) {
            if ( mappingTarget.getWorkstationTestDataFunction() == null ) {
                mappingTarget.setWorkstationTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepNtlmAuthenticationEntity.getWorkstationTestDataFunction(), mappingTarget.getWorkstationTestDataFunction() );
        }
        else {
            mappingTarget.setWorkstationTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedUserName( aPIStepNtlmAuthenticationEntity.getIsEncryptedUserName() );
        mappingTarget.setIsEncryptedPassword( aPIStepNtlmAuthenticationEntity.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedDomain( aPIStepNtlmAuthenticationEntity.getIsEncryptedDomain() );
        mappingTarget.setIsEncryptedWorkstation( aPIStepNtlmAuthenticationEntity.getIsEncryptedWorkstation() );
    }

    protected void aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity1(APIStepAdvancedSettingsEntity aPIStepAdvancedSettingsEntity, APIStepAdvancedSettingsEntity mappingTarget) {
        if ( aPIStepAdvancedSettingsEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepAdvancedSettingsEntity.getId() );
        mappingTarget.setApiStepId( aPIStepAdvancedSettingsEntity.getApiStepId() );
        mappingTarget.setFollowRedirect( aPIStepAdvancedSettingsEntity.getFollowRedirect() );
        mappingTarget.setEnableSslVerification( aPIStepAdvancedSettingsEntity.getEnableSslVerification() );
        mappingTarget.setFollowOriginalHttpMethodOnRedirect( aPIStepAdvancedSettingsEntity.getFollowOriginalHttpMethodOnRedirect() );
        mappingTarget.setFollowAuthorizationHeader( aPIStepAdvancedSettingsEntity.getFollowAuthorizationHeader() );
        mappingTarget.setRemoveReferrerOnRedirect( aPIStepAdvancedSettingsEntity.getRemoveReferrerOnRedirect() );
        mappingTarget.setEncodeUrls( aPIStepAdvancedSettingsEntity.getEncodeUrls() );
        mappingTarget.setUseServerCipher( aPIStepAdvancedSettingsEntity.getUseServerCipher() );
        mappingTarget.setMaxRedirections( aPIStepAdvancedSettingsEntity.getMaxRedirections() );
        if ( mappingTarget.getProtocolsDisableDuringHandshake() != null ) {
            List<String> list = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.getProtocolsDisableDuringHandshake().clear();
                mappingTarget.getProtocolsDisableDuringHandshake().addAll( list );
            }
            else {
                mappingTarget.setProtocolsDisableDuringHandshake( null );
            }
        }
        else {
            List<String> list = aPIStepAdvancedSettingsEntity.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
            }
        }
        if ( mappingTarget.getCipherSuiteSelection() != null ) {
            List<String> list = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
            if ( list != null ) {
                mappingTarget.getCipherSuiteSelection().clear();
                mappingTarget.getCipherSuiteSelection().addAll( list );
            }
            else {
                mappingTarget.setCipherSuiteSelection( null );
            }
        }
        else {
            List<String> list = aPIStepAdvancedSettingsEntity.getCipherSuiteSelection();
            if ( list != null ) {
                mappingTarget.setCipherSuiteSelection( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setRequestTimeout( aPIStepAdvancedSettingsEntity.getRequestTimeout() );
        mappingTarget.setConnectTunnelName( aPIStepAdvancedSettingsEntity.getConnectTunnelName() );
        mappingTarget.setConnectTunnelHostname( aPIStepAdvancedSettingsEntity.getConnectTunnelHostname() );
        mappingTarget.setConnectTunnelPort( aPIStepAdvancedSettingsEntity.getConnectTunnelPort() );
        if ( mappingTarget.getMockServerHeaders() != null ) {
            Map<String, String> map = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
            if ( map != null ) {
                mappingTarget.getMockServerHeaders().clear();
                mappingTarget.getMockServerHeaders().putAll( map );
            }
            else {
                mappingTarget.setMockServerHeaders( null );
            }
        }
        else {
            Map<String, String> map = aPIStepAdvancedSettingsEntity.getMockServerHeaders();
            if ( map != null ) {
                mappingTarget.setMockServerHeaders( new HashMap<String, String>( map ) );
            }
        }
        mappingTarget.setEnableAdvancedJSONPathEvaluation( aPIStepAdvancedSettingsEntity.getEnableAdvancedJSONPathEvaluation() );
        mappingTarget.setCookieManagement( aPIStepAdvancedSettingsEntity.getCookieManagement() );
        if ( mappingTarget.getClientCertificates() != null ) {
            List<ClientCertificateSettings> list2 = clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() );
            if ( list2 != null ) {
                mappingTarget.getClientCertificates().clear();
                mappingTarget.getClientCertificates().addAll( list2 );
            }
            else {
                mappingTarget.setClientCertificates( null );
            }
        }
        else {
            List<ClientCertificateSettings> list2 = clientCertificateSettingsListToClientCertificateSettingsList( aPIStepAdvancedSettingsEntity.getClientCertificates() );
            if ( list2 != null ) {
                mappingTarget.setClientCertificates( list2 );
            }
        }
    }

}
