package com.draralio.testengine.mapper;
import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;

// Copies digest, AWS signature, API key and bearer authentication step results into
// new objects, converting their enum-style fields along the way.
public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO(APIStepResultDigestAuthenticationDTO apiStepResultDigestAuthenticationDTO) {
        if ( apiStepResultDigestAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultDigestAuthenticationDTO aPIStepResultDigestAuthenticationDTO = new APIStepResultDigestAuthenticationDTO();

        aPIStepResultDigestAuthenticationDTO.setId( apiStepResultDigestAuthenticationDTO.getId() );
        aPIStepResultDigestAuthenticationDTO.setApiStepId( apiStepResultDigestAuthenticationDTO.getApiStepId() );
        aPIStepResultDigestAuthenticationDTO.setUsername( apiStepResultDigestAuthenticationDTO.getUsername() );
        aPIStepResultDigestAuthenticationDTO.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( apiStepResultDigestAuthenticationDTO.getUsernameType() ) );
        aPIStepResultDigestAuthenticationDTO.setUsernameFunctionId( apiStepResultDigestAuthenticationDTO.getUsernameFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setPassword( apiStepResultDigestAuthenticationDTO.getPassword() );
        aPIStepResultDigestAuthenticationDTO.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( apiStepResultDigestAuthenticationDTO.getPasswordType() ) );
        aPIStepResultDigestAuthenticationDTO.setPasswordFunctionId( apiStepResultDigestAuthenticationDTO.getPasswordFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setAlgorithm( aPIStepDigestAlgorithmToAPIStepDigestAlgorithm( apiStepResultDigestAuthenticationDTO.getAlgorithm() ) );
        aPIStepResultDigestAuthenticationDTO.setRealm( apiStepResultDigestAuthenticationDTO.getRealm() );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtection( apiStepResultDigestAuthenticationDTO.getQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO.setNonce( apiStepResultDigestAuthenticationDTO.getNonce() );
        aPIStepResultDigestAuthenticationDTO.setNonceCount( apiStepResultDigestAuthenticationDTO.getNonceCount() );
        aPIStepResultDigestAuthenticationDTO.setClientNonce( apiStepResultDigestAuthenticationDTO.getClientNonce() );
        aPIStepResultDigestAuthenticationDTO.setOpaque( apiStepResultDigestAuthenticationDTO.getOpaque() );
        aPIStepResultDigestAuthenticationDTO.setRealmType( aPIStepDigestRealmTypeToAPIStepDigestRealmType( apiStepResultDigestAuthenticationDTO.getRealmType() ) );
        aPIStepResultDigestAuthenticationDTO.setNonceType( aPIStepDigestNonceTypeToAPIStepDigestNonceType( apiStepResultDigestAuthenticationDTO.getNonceType() ) );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtectionType( aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType( apiStepResultDigestAuthenticationDTO.getQualityOfProtectionType() ) );
        aPIStepResultDigestAuthenticationDTO.setNonceCountType( aPIStepDigestNonceCountTypeToAPIStepDigestNonceCountType( apiStepResultDigestAuthenticationDTO.getNonceCountType() ) );
        aPIStepResultDigestAuthenticationDTO.setClientNonceType( aPIStepDigestClientNonceTypeToAPIStepDigestClientNonceType( apiStepResultDigestAuthenticationDTO.getClientNonceType() ) );
        aPIStepResultDigestAuthenticationDTO.setOpaqueType( aPIStepDigestOpaqueTypeToAPIStepDigestOpaqueType( apiStepResultDigestAuthenticationDTO.getOpaqueType() ) );
        aPIStepResultDigestAuthenticationDTO.setRealmFunctionId( apiStepResultDigestAuthenticationDTO.getRealmFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setNonceFunctionId( apiStepResultDigestAuthenticationDTO.getNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setQualityOfProtectionFunctionId( apiStepResultDigestAuthenticationDTO.getQualityOfProtectionFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setNonceCountFunctionId( apiStepResultDigestAuthenticationDTO.getNonceCountFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setClientNonceFunctionId( apiStepResultDigestAuthenticationDTO.getClientNonceFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setOpaqueFunctionId( apiStepResultDigestAuthenticationDTO.getOpaqueFunctionId() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedUsername( apiStepResultDigestAuthenticationDTO.getIsEncryptedUsername() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedPassword( apiStepResultDigestAuthenticationDTO.getIsEncryptedPassword() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedRealm( apiStepResultDigestAuthenticationDTO.getIsEncryptedRealm() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedNonce( apiStepResultDigestAuthenticationDTO.getIsEncryptedNonce() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedQualityOfProtection( apiStepResultDigestAuthenticationDTO.getIsEncryptedQualityOfProtection() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedNonceCount( apiStepResultDigestAuthenticationDTO.getIsEncryptedNonceCount() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedOpaque( apiStepResultDigestAuthenticationDTO.getIsEncryptedOpaque() );
        aPIStepResultDigestAuthenticationDTO.setIsEncryptedClientNonce( apiStepResultDigestAuthenticationDTO.getIsEncryptedClientNonce() );

        return aPIStepResultDigestAuthenticationDTO;
    }

    protected APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO(APIStepResultAwsSignatureAuthenticationDTO apiStepResultAwsSignatureAuthenticationDTO) {
        if ( apiStepResultAwsSignatureAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultAwsSignatureAuthenticationDTO aPIStepResultAwsSignatureAuthenticationDTO = new APIStepResultAwsSignatureAuthenticationDTO();

        aPIStepResultAwsSignatureAuthenticationDTO.setId( apiStepResultAwsSignatureAuthenticationDTO.getId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setApiStepId( apiStepResultAwsSignatureAuthenticationDTO.getApiStepId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKey( apiStepResultAwsSignatureAuthenticationDTO.getAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKey( apiStepResultAwsSignatureAuthenticationDTO.getSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegion( apiStepResultAwsSignatureAuthenticationDTO.getRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceName( apiStepResultAwsSignatureAuthenticationDTO.getServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionToken( apiStepResultAwsSignatureAuthenticationDTO.getSessionToken() );
        aPIStepResultAwsSignatureAuthenticationDTO.setAddTo( aPIStepAwsAddToTypeToAPIStepAwsAddToType( apiStepResultAwsSignatureAuthenticationDTO.getAddTo() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKeyType( aPIStepAwsAccessKeyTypeToAPIStepAwsAccessKeyType( apiStepResultAwsSignatureAuthenticationDTO.getAccessKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setAccessKeyFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getAccessKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKeyType( aPIStepAwsSecretKeyTypeToAPIStepAwsSecretKeyType( apiStepResultAwsSignatureAuthenticationDTO.getSecretKeyType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setSecretKeyFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getSecretKeyFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegionType( aPIStepAwsRegionTypeToAPIStepAwsRegionType( apiStepResultAwsSignatureAuthenticationDTO.getRegionType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceNameType( aPIStepAwsServiceNameTypeToAPIStepAwsServiceNameType( apiStepResultAwsSignatureAuthenticationDTO.getServiceNameType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionTokenType( aPIStepAwsSessionTokenTypeToAPIStepAwsSessionTokenType( apiStepResultAwsSignatureAuthenticationDTO.getSessionTokenType() ) );
        aPIStepResultAwsSignatureAuthenticationDTO.setRegionFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getRegionFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setServiceNameFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getServiceNameFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setSessionTokenFunctionId( apiStepResultAwsSignatureAuthenticationDTO.getSessionTokenFunctionId() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedAccessKey( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedAccessKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedSecretKey( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSecretKey() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedRegion( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedRegion() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedServiceName( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedServiceName() );
        aPIStepResultAwsSignatureAuthenticationDTO.setIsEncryptedSessionToken( apiStepResultAwsSignatureAuthenticationDTO.getIsEncryptedSessionToken() );

        return aPIStepResultAwsSignatureAuthenticationDTO;
    }

    protected APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO(APIStepResultApiKeyAuthenticationDTO apiStepResultApiKeyAuthenticationDTO) {
        if ( apiStepResultApiKeyAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultApiKeyAuthenticationDTO aPIStepResultApiKeyAuthenticationDTO = new APIStepResultApiKeyAuthenticationDTO();

        aPIStepResultApiKeyAuthenticationDTO.setId( apiStepResultApiKeyAuthenticationDTO.getId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiStepId( apiStepResultApiKeyAuthenticationDTO.getApiStepId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiKey( apiStepResultApiKeyAuthenticationDTO.getApiKey() );
        aPIStepResultApiKeyAuthenticationDTO.setApiValue( apiStepResultApiKeyAuthenticationDTO.getApiValue() );
        aPIStepResultApiKeyAuthenticationDTO.setAddTo( aPIStepApiKeysAddToTypeToAPIStepApiKeysAddToType( apiStepResultApiKeyAuthenticationDTO.getAddTo() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiKeyType( aPIStepAPIKeyTypeToAPIStepAPIKeyType( apiStepResultApiKeyAuthenticationDTO.getApiKeyType() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiKeyFunctionId( apiStepResultApiKeyAuthenticationDTO.getApiKeyFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO.setApiValueType( aPIStepAPIValueTypeToAPIStepAPIValueType( apiStepResultApiKeyAuthenticationDTO.getApiValueType() ) );
        aPIStepResultApiKeyAuthenticationDTO.setApiValueFunctionId( apiStepResultApiKeyAuthenticationDTO.getApiValueFunctionId() );
        aPIStepResultApiKeyAuthenticationDTO.setIsEncryptedApiKey( apiStepResultApiKeyAuthenticationDTO.getIsEncryptedApiKey() );
        aPIStepResultApiKeyAuthenticationDTO.setIsEncryptedApiValue( apiStepResultApiKeyAuthenticationDTO.getIsEncryptedApiValue() );

        return aPIStepResultApiKeyAuthenticationDTO;
    }

    protected APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO(APIStepResultBearerAuthenticationDTO apiStepResultBearerAuthenticationDTO) {
        if ( apiStepResultBearerAuthenticationDTO == null ) {
            return null;
        }

        APIStepResultBearerAuthenticationDTO aPIStepResultBearerAuthenticationDTO = new APIStepResultBearerAuthenticationDTO();

        aPIStepResultBearerAuthenticationDTO.setId( apiStepResultBearerAuthenticationDTO.getId() );
        aPIStepResultBearerAuthenticationDTO.setApiStepId( apiStepResultBearerAuthenticationDTO.getApiStepId() );
        aPIStepResultBearerAuthenticationDTO.setBearerToken( apiStepResultBearerAuthenticationDTO.getBearerToken() );
        aPIStepResultBearerAuthenticationDTO.setBearerTokenType( aPIStepBearerTokenTypeToAPIStepBearerTokenType( apiStepResultBearerAuthenticationDTO.getBearerTokenType() ) );
        aPIStepResultBearerAuthenticationDTO.setBearerTokenFunctionId( apiStepResultBearerAuthenticationDTO.getBearerTokenFunctionId() );
        aPIStepResultBearerAuthenticationDTO.setIsEncryptedToken( apiStepResultBearerAuthenticationDTO.getIsEncryptedToken() );

        return aPIStepResultBearerAuthenticationDTO;
    }
}
