package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlVariablesDTO;

import java.util.ArrayList;
import java.util.List;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTOToAPIStepResultGraphqlVariablesDTO(APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO) {
        if ( aPIStepResultGraphqlVariablesDTO == null ) {
            return null;
        }

        APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO1 = new APIStepResultGraphqlVariablesDTO();

        aPIStepResultGraphqlVariablesDTO1.setId( aPIStepResultGraphqlVariablesDTO.getId() );
        aPIStepResultGraphqlVariablesDTO1.setKeyName( aPIStepResultGraphqlVariablesDTO.getKeyName() );
        aPIStepResultGraphqlVariablesDTO1.setKeyValue( aPIStepResultGraphqlVariablesDTO.getKeyValue() );
        aPIStepResultGraphqlVariablesDTO1.setKeyType( aPIStepGraphqlDataTypeToAPIStepGraphqlDataType( aPIStepResultGraphqlVariablesDTO.getKeyType() ) );
        aPIStepResultGraphqlVariablesDTO1.setIsSelected( aPIStepResultGraphqlVariablesDTO.getIsSelected() );
        aPIStepResultGraphqlVariablesDTO1.setHasPassword( aPIStepResultGraphqlVariablesDTO.getHasPassword() );
        aPIStepResultGraphqlVariablesDTO1.setGraphqlQueryDetails( aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO( aPIStepResultGraphqlVariablesDTO.getGraphqlQueryDetails() ) );

        return aPIStepResultGraphqlVariablesDTO1;
    }

    protected List<APIStepResultGraphqlVariablesDTO> aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(List<APIStepResultGraphqlVariablesDTO> list) {
        if ( list == null ) {
            return null;
        }

        List<APIStepResultGraphqlVariablesDTO> list1 = new ArrayList<APIStepResultGraphqlVariablesDTO>( list.size() );
        for ( APIStepResultGraphqlVariablesDTO aPIStepResultGraphqlVariablesDTO : list ) {
            list1.add( aPIStepResultGraphqlVariablesDTOToAPIStepResultGraphqlVariablesDTO( aPIStepResultGraphqlVariablesDTO ) );
        }

        return list1;
    }

    protected APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO(APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTO) {
        if ( aPIStepResultBasicAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultBasicAuthenticationDTO aPIStepResultBasicAuthenticationDTO1 = new APIStepResultBasicAuthenticationDTO();

        aPIStepResultBasicAuthenticationDTO1.setId( aPIStepResultBasicAuthenticationDTO.getId() );
        aPIStepResultBasicAuthenticationDTO1.setApiStepId( aPIStepResultBasicAuthenticationDTO.getApiStepId() );
        aPIStepResultBasicAuthenticationDTO1.setUsername( aPIStepResultBasicAuthenticationDTO.getUsername() );
        aPIStepResultBasicAuthenticationDTO1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultBasicAuthenticationDTO.getUsernameType() ) );
        aPIStepResultBasicAuthenticationDTO1.setUsernameFunctionId( aPIStepResultBasicAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultBasicAuthenticationDTO1.setPassword( aPIStepResultBasicAuthenticationDTO.getPassword() );
        aPIStepResultBasicAuthenticationDTO1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultBasicAuthenticationDTO.getPasswordType() ) );
        aPIStepResultBasicAuthenticationDTO1.setPasswordFunctionId( aPIStepResultBasicAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultBasicAuthenticationDTO1.setIsUserNameEncrypted( aPIStepResultBasicAuthenticationDTO.getIsUserNameEncrypted() );
        aPIStepResultBasicAuthenticationDTO1.setIsPasswordEncrypted( aPIStepResultBasicAuthenticationDTO.getIsPasswordEncrypted() );

        return aPIStepResultBasicAuthenticationDTO1;
    }

    protected APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO(APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTO) {
        if ( aPIStepResultDigestAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTO1 = new APIStepResultDigestAuthenticationDTO();

        aPIStepResultDigestAuthenticationDTO1.setId( aPIStepResultDigestAuthenticationDTO.getId() );
        aPIStepResultDigestAuthenticationDTO1.setApiStepId( aPIStepResultDigestAuthenticationDTO.getApiStepId() );
        aPIStepResultDigestAuthenticationDTO1.setUsername( aPIStepResultDigestAuthenticationDTO.getUsername() );
        aPIStepResultDigestAuthenticationDTO1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepResultDigestAuthenticationDTO.getUsernameType() ) );
        aPIStepResultDigestAuthenticationDTO1.setUsernameFunctionId( aPIStepResultDigestAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setPassword( aPIStepResultDigestAuthenticationDTO.getPassword() );
        aPIStepResultDigestAuthenticationDTO1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepResultDigestAuthenticationDTO.getPasswordType() ) );
        aPIStepResultDigestAuthenticationDTO1.setPasswordFunctionId( aPIStepResultDigestAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( aPIStepResultDigestAuthenticationDTO.getAlgorithm() ) );
        aPIStepResultDigestAuthenticationDTO1.setRealm( aPIStepResultDigestAuthenticationDTO.getRealm() );
        aPIStepResultDigestAuthenticationDTO1.setQualityOfProtection( aPIStepResultDigestAuthenticationDTO.getQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO1.setNonce( aPIStepResultDigestAuthenticationDTO.getNonce() );
        aPIStepResultDigestAuthenticationDTO1.setNonceCount( aPIStepResultDigestAuthenticationDTO.getNonceCount() );
        aPIStepResultDigestAuthenticationDTO1.setClientNonce( aPIStepResultDigestAuthenticationDTO.getClientNonce() );
        aPIStepResultDigestAuthenticationDTO1.setOpaque( aPIStepResultDigestAuthenticationDTO.getOpaque() );
        aPIStepResultDigestAuthenticationDTO1.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( aPIStepResultDigestAuthenticationDTO.getRealmType() ) );
        aPIStepResultDigestAuthenticationDTO1.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( aPIStepResultDigestAuthenticationDTO.getNonceType() ) );
        aPIStepResultDigestAuthenticationDTO1.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( aPIStepResultDigestAuthenticationDTO.getQualityOfProtectionType() ) );
        aPIStepResultDigestAuthenticationDTO1.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( aPIStepResultDigestAuthenticationDTO.getNonceCountType() ) );
        aPIStepResultDigestAuthenticationDTO1.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( aPIStepResultDigestAuthenticationDTO.getClientNonceType() ) );
        aPIStepResultDigestAuthenticationDTO1.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( aPIStepResultDigestAuthenticationDTO.getOpaqueType() ) );
        aPIStepResultDigestAuthenticationDTO1.setRealmFunctionId( aPIStepResultDigestAuthenticationDTO.getRealmFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setNonceFunctionId( aPIStepResultDigestAuthenticationDTO.getNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setQualityOfProtectionFunctionId( aPIStepResultDigestAuthenticationDTO.getQualityOfProtectionFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setNonceCountFunctionId( aPIStepResultDigestAuthenticationDTO.getNonceCountFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setClientNonceFunctionId( aPIStepResultDigestAuthenticationDTO.getClientNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setOpaqueFunctionId( aPIStepResultDigestAuthenticationDTO.getOpaqueFunctionId() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedUsername( aPIStepResultDigestAuthenticationDTO.getIsEncryptedUsername() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedPassword( aPIStepResultDigestAuthenticationDTO.getIsEncryptedPassword() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedRealm( aPIStepResultDigestAuthenticationDTO.getIsEncryptedRealm() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedNonce( aPIStepResultDigestAuthenticationDTO.getIsEncryptedNonce() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedQualityOfProtection( aPIStepResultDigestAuthenticationDTO.getIsEncryptedQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedNonceCount( aPIStepResultDigestAuthenticationDTO.getIsEncryptedNonceCount() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedOpaque( aPIStepResultDigestAuthenticationDTO.getIsEncryptedOpaque() );
        aPIStepResultDigestAuthenticationDTO1.setIsEncryptedClientNonce( aPIStepResultDigestAuthenticationDTO.getIsEncryptedClientNonce() );

        return aPIStepResultDigestAuthenticationDTO1;
    }

    protected APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO(APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTO) {
        if ( aPIStepResultAwsSignatureAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTO1 = new APIStepResultAwsSignatureAuthenticationDTO();

        aPIStepResultAwsSignatureAuthenticationDTO1.setId( aPIStepResultAwsSignatureAuthenticationDTO.getId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setApiStepId( aPIStepResultAwsSignatureAuthenticationDTO.getApiStepId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setAccessKey( aPIStepResultAwsSignatureAuthenticationDTO.getAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSecretKey( aPIStepResultAwsSignatureAuthenticationDTO.getSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setRegion( aPIStepResultAwsSignatureAuthenticationDTO.getRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setServiceName( aPIStepResultAwsSignatureAuthenticationDTO.getServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSessionToken( aPIStepResultAwsSignatureAuthenticationDTO.getSessionToken() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( aPIStepResultAwsSignatureAuthenticationDTO.getAddTo() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( aPIStepResultAwsSignatureAuthenticationDTO.getAccessKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setAccessKeyFunctionId( aPIStepResultAwsSignatureAuthenticationDTO.getAccessKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( aPIStepResultAwsSignatureAuthenticationDTO.getSecretKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSecretKeyFunctionId( aPIStepResultAwsSignatureAuthenticationDTO.getSecretKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( aPIStepResultAwsSignatureAuthenticationDTO.getRegionType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( aPIStepResultAwsSignatureAuthenticationDTO.getServiceNameType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( aPIStepResultAwsSignatureAuthenticationDTO.getSessionTokenType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO1.setRegionFunctionId( aPIStepResultAwsSignatureAuthenticationDTO.getRegionFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setServiceNameFunctionId( aPIStepResultAwsSignatureAuthenticationDTO.getServiceNameFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setSessionTokenFunctionId( aPIStepResultAwsSignatureAuthenticationDTO.getSessionTokenFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setIsEncryptedAccessKey( aPIStepResultAwsSignatureAuthenticationDTO.getIsEncryptedAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setIsEncryptedSecretKey( aPIStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setIsEncryptedRegion( aPIStepResultAwsSignatureAuthenticationDTO.getIsEncryptedRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setIsEncryptedServiceName( aPIStepResultAwsSignatureAuthenticationDTO.getIsEncryptedServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO1.setIsEncryptedSessionToken( aPIStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSessionToken() );

        return aPIStepResultAwsSignatureAuthenticationDTO1;
    }

    protected APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO(APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTO) {
        if ( aPIStepResultApiKeyAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTO1 = new APIStepResultApiKeyAuthenticationDTO();

        aPIStepResultApiKeyAuthenticationDTO1.setId( aPIStepResultApiKeyAuthenticationDTO.getId() );
        aPIStepResultApiKeyAuthenticationDTO1.setApiStepId( aPIStepResultApiKeyAuthenticationDTO.getApiStepId() );
        aPIStepResultApiKeyAuthenticationDTO1.setApiKey( aPIStepResultApiKeyAuthenticationDTO.getApiKey() );
        aPIStepResultApiKeyAuthenticationDTO1.setApiValue( aPIStepResultApiKeyAuthenticationDTO.getApiValue() );
        aPIStepResultApiKeyAuthenticationDTO1.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( aPIStepResultApiKeyAuthenticationDTO.getAddTo() ) );
        aPIStepResultApiKeyAuthenticationDTO1.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( aPIStepResultApiKeyAuthenticationDTO.getApiKeyType() ) );
        aPIStepResultApiKeyAuthenticationDTO1.setApiKeyFunctionId( aPIStepResultApiKeyAuthenticationDTO.getApiKeyFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO1.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( aPIStepResultApiKeyAuthenticationDTO.getApiValueType() ) );
        aPIStepResultApiKeyAuthenticationDTO1.setApiValueFunctionId( aPIStepResultApiKeyAuthenticationDTO.getApiValueFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO1.setIsEncryptedApiKey( aPIStepResultApiKeyAuthenticationDTO.getIsEncryptedApiKey() );
        aPIStepResultApiKeyAuthenticationDTO1.setIsEncryptedApiValue( aPIStepResultApiKeyAuthenticationDTO.getIsEncryptedApiValue() );

        return aPIStepResultApiKeyAuthenticationDTO1;
    }

    protected APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO(APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTO) {
        if ( aPIStepResultBearerAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTO1 = new APIStepResultBearerAuthenticationDTO();

        aPIStepResultBearerAuthenticationDTO1.setId( aPIStepResultBearerAuthenticationDTO.getId() );
        aPIStepResultBearerAuthenticationDTO1.setApiStepId( aPIStepResultBearerAuthenticationDTO.getApiStepId() );
        aPIStepResultBearerAuthenticationDTO1.setBearerToken( aPIStepResultBearerAuthenticationDTO.getBearerToken() );
        aPIStepResultBearerAuthenticationDTO1.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( aPIStepResultBearerAuthenticationDTO.getBearerTokenType() ) );
        aPIStepResultBearerAuthenticationDTO1.setBearerTokenFunctionId( aPIStepResultBearerAuthenticationDTO.getBearerTokenFunctionId() );
        aPIStepResultBearerAuthenticationDTO1.setIsEncryptedToken( aPIStepResultBearerAuthenticationDTO.getIsEncryptedToken() );

        return aPIStepResultBearerAuthenticationDTO1;
    }
}
