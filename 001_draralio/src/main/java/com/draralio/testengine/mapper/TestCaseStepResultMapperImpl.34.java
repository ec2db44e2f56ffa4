package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultAdvancedSettingsDTO;
import com.draralio.apiautomator.dto.APIStepResultHawkAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultNtlmAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultOauth2AuthenticationDTO;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO1(APIStepResultOauth2AuthenticationDTO aPIStepResultOauth2AuthenticationDTO, APIStepResultOauth2AuthenticationDTO mappingTarget) {
        if ( aPIStepResultOauth2AuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultOauth2AuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultOauth2AuthenticationDTO.getApiStepId() );
        mappingTarget.setGrantType( aPIStepOauth2GrantTypeToAPIStepOauth2GrantType( aPIStepResultOauth2AuthenticationDTO.getGrantType() ) );
        mappingTarget.setCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getCallbackUrl() );
        mappingTarget.setCallbackUrlType( aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlType() ) );
        mappingTarget.setCallbackUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getCallbackUrlFunctionId() );
        mappingTarget.setAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrl() );
        mappingTarget.setAuthorizationUrlType( aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlType() ) );
        mappingTarget.setAuthorizationUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAuthorizationUrlFunctionId() );
        mappingTarget.setAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrl() );
        mappingTarget.setAccessTokenUrlType( aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlType() ) );
        mappingTarget.setAccessTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenUrlFunctionId() );
        mappingTarget.setClientId( aPIStepResultOauth2AuthenticationDTO.getClientId() );
        mappingTarget.setClientIdType( aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType( aPIStepResultOauth2AuthenticationDTO.getClientIdType() ) );
        mappingTarget.setClientIdFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientIdFunctionId() );
        mappingTarget.setClientSecret( aPIStepResultOauth2AuthenticationDTO.getClientSecret() );
        mappingTarget.setClientSecretType( aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType( aPIStepResultOauth2AuthenticationDTO.getClientSecretType() ) );
        mappingTarget.setClientSecretFunctionId( aPIStepResultOauth2AuthenticationDTO.getClientSecretFunctionId() );
        mappingTarget.setScope( aPIStepResultOauth2AuthenticationDTO.getScope() );
        mappingTarget.setScopeType( aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType( aPIStepResultOauth2AuthenticationDTO.getScopeType() ) );
        mappingTarget.setScopeFunctionId( aPIStepResultOauth2AuthenticationDTO.getScopeFunctionId() );
        mappingTarget.setState( aPIStepResultOauth2AuthenticationDTO.getState() );
        mappingTarget.setStateType( aPIStepOauth2StateTypeToAPIStepOauth2StateType( aPIStepResultOauth2AuthenticationDTO.getStateType() ) );
        mappingTarget.setStateFunctionId( aPIStepResultOauth2AuthenticationDTO.getStateFunctionId() );
        mappingTarget.setClientAuthenticationType( aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType( aPIStepResultOauth2AuthenticationDTO.getClientAuthenticationType() ) );
        mappingTarget.setCodeChallengeMethod( aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod( aPIStepResultOauth2AuthenticationDTO.getCodeChallengeMethod() ) );
        mappingTarget.setCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getCodeVerifier() );
        mappingTarget.setCodeVerifierType( aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierType() ) );
        mappingTarget.setCodeVerifierFunctionId( aPIStepResultOauth2AuthenticationDTO.getCodeVerifierFunctionId() );
        mappingTarget.setUsername( aPIStepResultOauth2AuthenticationDTO.getUsername() );
        mappingTarget.setUsernameType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepResultOauth2AuthenticationDTO.getUsernameFunctionId() );
        mappingTarget.setPassword( aPIStepResultOauth2AuthenticationDTO.getPassword() );
        mappingTarget.setPasswordType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepResultOauth2AuthenticationDTO.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepResultOauth2AuthenticationDTO.getPasswordFunctionId() );
        mappingTarget.setAccessToken( aPIStepResultOauth2AuthenticationDTO.getAccessToken() );
        mappingTarget.setAccessTokenType( aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType( aPIStepResultOauth2AuthenticationDTO.getAccessTokenType() ) );
        mappingTarget.setAccessTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getAccessTokenFunctionId() );
        mappingTarget.setAccessTokenExpiryTime( aPIStepResultOauth2AuthenticationDTO.getAccessTokenExpiryTime() );
        mappingTarget.setRefreshToken( aPIStepResultOauth2AuthenticationDTO.getRefreshToken() );
        mappingTarget.setRefreshTokenType( aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenType() ) );
        mappingTarget.setRefreshTokenFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenFunctionId() );
        mappingTarget.setRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrl() );
        mappingTarget.setRefreshTokenUrlType( aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlType() ) );
        mappingTarget.setRefreshTokenUrlFunctionId( aPIStepResultOauth2AuthenticationDTO.getRefreshTokenUrlFunctionId() );
        mappingTarget.setIsEncryptedCallbackUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCallbackUrl() );
        mappingTarget.setIsEncryptedAuthorizationUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAuthorizationUrl() );
        mappingTarget.setIsEncryptedAccessTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessTokenUrl() );
        mappingTarget.setIsEncryptedClientId( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientId() );
        mappingTarget.setIsEncryptedClientSecret( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedClientSecret() );
        mappingTarget.setIsEncryptedScope( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedScope() );
        mappingTarget.setIsEncryptedState( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedState() );
        mappingTarget.setIsEncryptedCodeVerifier( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedCodeVerifier() );
        mappingTarget.setIsEncryptedUsername( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedUsername() );
        mappingTarget.setIsEncryptedPassword( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedAccessToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedAccessToken() );
        mappingTarget.setIsEncryptedRefreshToken( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshToken() );
        mappingTarget.setIsEncryptedRefreshTokenUrl( aPIStepResultOauth2AuthenticationDTO.getIsEncryptedRefreshTokenUrl() );
    }

    protected void aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO1(APIStepResultHawkAuthenticationDTO aPIStepResultHawkAuthenticationDTO, APIStepResultHawkAuthenticationDTO mappingTarget) {
        if ( aPIStepResultHawkAuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultHawkAuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultHawkAuthenticationDTO.getApiStepId() );
        mappingTarget.setAuthId( aPIStepResultHawkAuthenticationDTO.getAuthId() );
        mappingTarget.setAuthKey( aPIStepResultHawkAuthenticationDTO.getAuthKey() );
        mappingTarget.setAlgorithm( aPIStepHawkAlgorithmToAPIStepHawkAlgorithm( aPIStepResultHawkAuthenticationDTO.getAlgorithm() ) );
        mappingTarget.setUser( aPIStepResultHawkAuthenticationDTO.getUser() );
        mappingTarget.setNonce( aPIStepResultHawkAuthenticationDTO.getNonce() );
        mappingTarget.setExt( aPIStepResultHawkAuthenticationDTO.getExt() );
        mappingTarget.setApp( aPIStepResultHawkAuthenticationDTO.getApp() );
        mappingTarget.setDlg( aPIStepResultHawkAuthenticationDTO.getDlg() );
        mappingTarget.setTimestamp( aPIStepResultHawkAuthenticationDTO.getTimestamp() );
        mappingTarget.setAuthIdType( aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType( aPIStepResultHawkAuthenticationDTO.getAuthIdType() ) );
        mappingTarget.setAuthIdFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthIdFunctionId() );
        mappingTarget.setAuthKeyType( aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType( aPIStepResultHawkAuthenticationDTO.getAuthKeyType() ) );
        mappingTarget.setAuthKeyFunctionId( aPIStepResultHawkAuthenticationDTO.getAuthKeyFunctionId() );
        mappingTarget.setUserType( aPIStepHawkUserTypeToAPIStepHawkUserType( aPIStepResultHawkAuthenticationDTO.getUserType() ) );
        mappingTarget.setNonceType( aPIStepHawkNonceTypeToAPIStepHawkNonceType( aPIStepResultHawkAuthenticationDTO.getNonceType() ) );
        mappingTarget.setExtType( aPIStepHawkExtTypeToAPIStepHawkExtType( aPIStepResultHawkAuthenticationDTO.getExtType() ) );
        mappingTarget.setAppType( aPIStepHawkAppTypeToAPIStepHawkAppType( aPIStepResultHawkAuthenticationDTO.getAppType() ) );
        mappingTarget.setDlgType( aPIStepHawkDlgTypeToAPIStepHawkDlgType( aPIStepResultHawkAuthenticationDTO.getDlgType() ) );
        mappingTarget.setUserFunctionId( aPIStepResultHawkAuthenticationDTO.getUserFunctionId() );
        mappingTarget.setNonceFunctionId( aPIStepResultHawkAuthenticationDTO.getNonceFunctionId() );
        mappingTarget.setExtFunctionId( aPIStepResultHawkAuthenticationDTO.getExtFunctionId() );
        mappingTarget.setAppFunctionId( aPIStepResultHawkAuthenticationDTO.getAppFunctionId() );
        mappingTarget.setDlgFunctionId( aPIStepResultHawkAuthenticationDTO.getDlgFunctionId() );
        mappingTarget.setIsEncryptedAuthId( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthId() );
        mappingTarget.setIsEncryptedAuthKey( aPIStepResultHawkAuthenticationDTO.getIsEncryptedAuthKey() );
        mappingTarget.setIsEncryptedUser( aPIStepResultHawkAuthenticationDTO.getIsEncryptedUser() );
        mappingTarget.setIsEncryptedExt( aPIStepResultHawkAuthenticationDTO.getIsEncryptedExt() );
        mappingTarget.setIsEncryptedNonce( aPIStepResultHawkAuthenticationDTO.getIsEncryptedNonce() );
        mappingTarget.setIsEncryptedDlg( aPIStepResultHawkAuthenticationDTO.getIsEncryptedDlg() );
        mappingTarget.setIsEncryptedApp( aPIStepResultHawkAuthenticationDTO.getIsEncryptedApp() );
    }

    protected void aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO1(APIStepResultNtlmAuthenticationDTO aPIStepResultNtlmAuthenticationDTO, APIStepResultNtlmAuthenticationDTO mappingTarget) {
        if ( aPIStepResultNtlmAuthenticationDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultNtlmAuthenticationDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultNtlmAuthenticationDTO.getApiStepId() );
        mappingTarget.setUsername( aPIStepResultNtlmAuthenticationDTO.getUsername() );
        mappingTarget.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultNtlmAuthenticationDTO.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepResultNtlmAuthenticationDTO.getUsernameFunctionId() );
        mappingTarget.setPassword( aPIStepResultNtlmAuthenticationDTO.getPassword() );
        mappingTarget.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultNtlmAuthenticationDTO.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepResultNtlmAuthenticationDTO.getPasswordFunctionId() );
        mappingTarget.setWorkstation( aPIStepResultNtlmAuthenticationDTO.getWorkstation() );
        mappingTarget.setDomain( aPIStepResultNtlmAuthenticationDTO.getDomain() );
        mappingTarget.setDomainType( aPIStepDomainTypeToAPIStepDomainType( aPIStepResultNtlmAuthenticationDTO.getDomainType() ) );
        mappingTarget.setDomainFunctionId( aPIStepResultNtlmAuthenticationDTO.getDomainFunctionId() );
        mappingTarget.setWorkstationType( aPIStepWorkstationTypeToAPIStepWorkstationType( aPIStepResultNtlmAuthenticationDTO.getWorkstationType() ) );
        mappingTarget.setWorkstationFunctionId( aPIStepResultNtlmAuthenticationDTO.getWorkstationFunctionId() );
        mappingTarget.setIsEncryptedUserName( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedUserName() );
        mappingTarget.setIsEncryptedPassword( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedDomain( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedDomain() );
        mappingTarget.setIsEncryptedWorkstation( aPIStepResultNtlmAuthenticationDTO.getIsEncryptedWorkstation() );
    }

    protected void aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO1(APIStepResultAdvancedSettingsDTO aPIStepResultAdvancedSettingsDTO, APIStepResultAdvancedSettingsDTO mappingTarget) {
        if ( aPIStepResultAdvancedSettingsDTO == null ) {
            return;
        }

        mappingTarget.setId( aPIStepResultAdvancedSettingsDTO.getId() );
        mappingTarget.setApiStepId( aPIStepResultAdvancedSettingsDTO.getApiStepId() );
        mappingTarget.setFollowRedirect( aPIStepResultAdvancedSettingsDTO.getFollowRedirect() );
        mappingTarget.setEnableSslVerification( aPIStepResultAdvancedSettingsDTO.getEnableSslVerification() );
        mappingTarget.setFollowOriginalHttpMethodOnRedirect( aPIStepResultAdvancedSettingsDTO.getFollowOriginalHttpMethodOnRedirect() );
        mappingTarget.setFollowAuthorizationHeader( aPIStepResultAdvancedSettingsDTO.getFollowAuthorizationHeader() );
        mappingTarget.setRemoveReferrerOnRedirect( aPIStepResultAdvancedSettingsDTO.getRemoveReferrerOnRedirect() );
        mappingTarget.setEncodeUrls( aPIStepResultAdvancedSettingsDTO.getEncodeUrls() );
        mappingTarget.setUseServerCipher( aPIStepResultAdvancedSettingsDTO.getUseServerCipher() );
        mappingTarget.setMaxRedirections( aPIStepResultAdvancedSettingsDTO.getMaxRedirections() );
        if ( mappingTarget.getProtocolsDisableDuringHandshake() != null ) {
            List<String> list = aPIStepResultAdvancedSettingsDTO.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.getProtocolsDisableDuringHandshake().clear();
                mappingTarget.getProtocolsDisableDuringHandshake().addAll( list );
            }
            else {
                mappingTarget.setProtocolsDisableDuringHandshake( null );
            }
        }
        else {
            List<String> list = aPIStepResultAdvancedSettingsDTO.getProtocolsDisableDuringHandshake();
            if ( list != null ) {
                mappingTarget.setProtocolsDisableDuringHandshake( new ArrayList<String>( list ) );
            }
        }
        if ( mappingTarget.getCipherSuiteSelection() != null ) {
            List<String> list1 = aPIStepResultAdvancedSettingsDTO.getCipherSuiteSelection();
            if ( list1 != null ) {
                mappingTarget.getCipherSuiteSelection().clear();
                mappingTarget.getCipherSuiteSelection().addAll( list1 );
            }
            else {
                mappingTarget.setCipherSuiteSelection( null );
            }
        }
        else {
            List<String> list1 = aPIStepResultAdvancedSettingsDTO.getCipherSuiteSelection();
            if ( list1 != null ) {
                mappingTarget.setCipherSuiteSelection( new ArrayList<String>( list1 ) );
            }
        }
        mappingTarget.setRequestTimeout( aPIStepResultAdvancedSettingsDTO.getRequestTimeout() );
        mappingTarget.setEnableAdvancedJSONPathEvaluation( aPIStepResultAdvancedSettingsDTO.getEnableAdvancedJSONPathEvaluation() );
        mappingTarget.setCookieManagement( aPIStepResultAdvancedSettingsDTO.getCookieManagement() );
    }

}
