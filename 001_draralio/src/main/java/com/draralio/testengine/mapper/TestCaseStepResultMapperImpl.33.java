package com.draralio.testengine.mapper;
import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBinaryBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.testengine.entity.ExecutionSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void executionSettingEntityToExecutionSettingEntity1(ExecutionSettingEntity executionSettings, ExecutionSettingEntity executionSettingEntity) {
        if ( executionSettings == null ) {
            return;
        }

        executionSettingEntity.setId( executionSettings.getId() );
        executionSettingEntity.setName( executionSettings.getName() );
        executionSettingEntity.setStepTimeOut( executionSettings.getStepTimeOut() );
        executionSettingEntity.setEnforceTimeOut( executionSettings.getEnforceTimeOut() );
        executionSettingEntity.setPageTimeOut( executionSettings.getPageTimeOut() );
        executionSettingEntity.setAppVersionId( executionSettings.getAppVersionId() );
        executionSettingEntity.setMailList( executionSettings.getMailList() );
        executionSettingEntity.setScreenshot( screenshotToScreenshot( executionSettings.getScreenshot() ) );
        executionSettingEntity.setScreenshotMode( screenshotModeToScreenshotMode( executionSettings.getScreenshotMode() ) );
        executionSettingEntity.setGlobalParameters( executionSettings.getGlobalParameters() );
        executionSettingEntity.setRecoveryAction( recoverActionToRecoverAction( executionSettings.getRecoveryAction() ) );
        executionSettingEntity.setOnAbortedAction( onAbortedActionToOnAbortedAction( executionSettings.getOnAbortedAction() ) );
        executionSettingEntity.setOnSuitePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettings.getOnSuitePreRequisiteFail() ) );
        executionSettingEntity.setOnTestcasePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettings.getOnTestcasePreRequisiteFail() ) );
        executionSettingEntity.setOnStepPreRequisiteFail( recoverActionToRecoverAction( executionSettings.getOnStepPreRequisiteFail() ) );
        executionSettingEntity.setRetrySessionCreation( executionSettings.getRetrySessionCreation() );
        executionSettingEntity.setRetrySessionCreationTimeout( executionSettings.getRetrySessionCreationTimeout() );
        executionSettingEntity.setVisualTestResultTimeOut( executionSettings.getVisualTestResultTimeOut() );
        executionSettingEntity.setSalesforceEnvironmentId( executionSettings.getSalesforceEnvironmentId() );
    }


    protected void aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO1(APIStepResultRawBodyDTO source, APIStepResultRawBodyDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( source.getType() ) );
        if ( target.getPasswords() != null ) {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.getPasswords().clear();
                target.getPasswords().addAll( list );
            }
            else {
                target.setPasswords( null );
            }
        }
        else {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.setPasswords( new ArrayList<String>( list ) );
            }
        }
        target.setOriginalBody( source.getOriginalBody() );
        target.setBody( source.getBody() );
    }

    protected void aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO1(APIStepResultBinaryBodyDTO source, APIStepResultBinaryBodyDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setFileUploadId( source.getFileUploadId() );
    }

    protected void aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO1(APIStepResultGraphqlQueryDTO source, APIStepResultGraphqlQueryDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        if ( target.getPasswords() != null ) {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.getPasswords().clear();
                target.getPasswords().addAll( list );
            }
            else {
                target.setPasswords( null );
            }
        }
        else {
            List<String> list = source.getPasswords();
            if ( list != null ) {
                target.setPasswords( new ArrayList<String>( list ) );
            }
        }
        target.setOriginalBody( source.getOriginalBody() );
        target.setBody( source.getBody() );
    }

    protected void aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO1(APIStepResultBasicAuthenticationDTO source, APIStepResultBasicAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setUsername( source.getUsername() );
        target.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( source.getUsernameType() ) );
        target.setUsernameFunctionId( source.getUsernameFunctionId() );
        target.setPassword( source.getPassword() );
        target.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( source.getPasswordType() ) );
        target.setPasswordFunctionId( source.getPasswordFunctionId() );
        target.setIsUserNameEncrypted( source.getIsUserNameEncrypted() );
        target.setIsPasswordEncrypted( source.getIsPasswordEncrypted() );
    }

    protected void aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO1(APIStepResultDigestAuthenticationDTO source, APIStepResultDigestAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setUsername( source.getUsername() );
        target.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( source.getUsernameType() ) );
        target.setUsernameFunctionId( source.getUsernameFunctionId() );
        target.setPassword( source.getPassword() );
        target.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( source.getPasswordType() ) );
        target.setPasswordFunctionId( source.getPasswordFunctionId() );
        target.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( source.getAlgorithm() ) );
        target.setRealm( source.getRealm() );
        target.setQualityOfProtection( source.getQualityOfProtection() );
        target.setNonce( source.getNonce() );
        target.setNonceCount( source.getNonceCount() );
        target.setClientNonce( source.getClientNonce() );
        target.setOpaque( source.getOpaque() );
        target.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( source.getRealmType() ) );
        target.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( source.getNonceType() ) );
        target.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( source.getQualityOfProtectionType() ) );
        target.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( source.getNonceCountType() ) );
        target.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( source.getClientNonceType() ) );
        target.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( source.getOpaqueType() ) );
        target.setRealmFunctionId( source.getRealmFunctionId() );
        target.setNonceFunctionId( source.getNonceFunctionId() );
        target.setQualityOfProtectionFunctionId( source.getQualityOfProtectionFunctionId() );
        target.setNonceCountFunctionId( source.getNonceCountFunctionId() );
        target.setClientNonceFunctionId( source.getClientNonceFunctionId() );
        target.setOpaqueFunctionId( source.getOpaqueFunctionId() );
        target.setIsEncryptedUsername( source.getIsEncryptedUsername() );
        target.setIsEncryptedPassword( source.getIsEncryptedPassword() );
        target.setIsEncryptedRealm( source.getIsEncryptedRealm() );
        target.setIsEncryptedNonce( source.getIsEncryptedNonce() );
        target.setIsEncryptedQualityOfProtection( source.getIsEncryptedQualityOfProtection() );
        target.setIsEncryptedNonceCount( source.getIsEncryptedNonceCount() );
        target.setIsEncryptedOpaque( source.getIsEncryptedOpaque() );
        target.setIsEncryptedClientNonce( source.getIsEncryptedClientNonce() );
    }

    protected void aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO1(APIStepResultAwsSignatureAuthenticationDTO source, APIStepResultAwsSignatureAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setAccessKey( source.getAccessKey() );
        target.setSecretKey( source.getSecretKey() );
        target.setRegion( source.getRegion() );
        target.setServiceName( source.getServiceName() );
        target.setSessionToken( source.getSessionToken() );
        target.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( source.getAddTo() ) );
        target.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( source.getAccessKeyType() ) );
        target.setAccessKeyFunctionId( source.getAccessKeyFunctionId() );
        target.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( source.getSecretKeyType() ) );
        target.setSecretKeyFunctionId( source.getSecretKeyFunctionId() );
        target.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( source.getRegionType() ) );
        target.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( source.getServiceNameType() ) );
        target.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( source.getSessionTokenType() ) );
        target.setRegionFunctionId( source.getRegionFunctionId() );
        target.setServiceNameFunctionId( source.getServiceNameFunctionId() );
        target.setSessionTokenFunctionId( source.getSessionTokenFunctionId() );
        target.setIsEncryptedAccessKey( source.getIsEncryptedAccessKey() );
        target.setIsEncryptedSecretKey( source.getIsEncryptedSecretKey() );
        target.setIsEncryptedRegion( source.getIsEncryptedRegion() );
        target.setIsEncryptedServiceName( source.getIsEncryptedServiceName() );
        target.setIsEncryptedSessionToken( source.getIsEncryptedSessionToken() );
    }

    protected void aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO1(APIStepResultApiKeyAuthenticationDTO source, APIStepResultApiKeyAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setApiKey( source.getApiKey() );
        target.setApiValue( source.getApiValue() );
        target.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( source.getAddTo() ) );
        target.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( source.getApiKeyType() ) );
        target.setApiKeyFunctionId( source.getApiKeyFunctionId() );
        target.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( source.getApiValueType() ) );
        target.setApiValueFunctionId( source.getApiValueFunctionId() );
        target.setIsEncryptedApiKey( source.getIsEncryptedApiKey() );
        target.setIsEncryptedApiValue( source.getIsEncryptedApiValue() );
    }

    protected void aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO1(APIStepResultBearerAuthenticationDTO source, APIStepResultBearerAuthenticationDTO target) {
        if ( source == null ) {
            return;
        }

        target.setId( source.getId() );
        target.setApiStepId( source.getApiStepId() );
        target.setBearerToken( source.getBearerToken() );
        target.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( source.getBearerTokenType() ) );
        target.setBearerTokenFunctionId( source.getBearerTokenFunctionId() );
        target.setIsEncryptedToken( source.getIsEncryptedToken() );
    }
}
