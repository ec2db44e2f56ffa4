package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepOauth2AuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity1(APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity, APIStepOauth2AuthenticationEntity mappingTarget) {
        if ( aPIStepOauth2AuthenticationEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepOauth2AuthenticationEntity.getId() );
        mappingTarget.setApiStepId( aPIStepOauth2AuthenticationEntity.getApiStepId() );
        mappingTarget.setGrantType( aPIStepOauth2GrantTypeToAPIStepOauth2GrantType( aPIStepOauth2AuthenticationEntity.getGrantType() ) );
        mappingTarget.setCallbackUrl( aPIStepOauth2AuthenticationEntity.getCallbackUrl() );
        mappingTarget.setCallbackUrlType( aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType( aPIStepOauth2AuthenticationEntity.getCallbackUrlType() ) );
        mappingTarget.setCallbackUrlFunctionId( aPIStepOauth2AuthenticationEntity.getCallbackUrlFunctionId() );
        if ( mappingTarget.getCallbackUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getCallbackUrlDataGeneratorArguments().clear();
                mappingTarget.getCallbackUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setCallbackUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setCallbackUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction() != null ) {
            if ( mappingTarget.getCallbackUrlTestDataFunction() == null ) {
                mappingTarget.setCallbackUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction(), mappingTarget.getCallbackUrlTestDataFunction() );
        }
        else {
            mappingTarget.setCallbackUrlTestDataFunction( null );
        }
        mappingTarget.setAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getAuthorizationUrl() );
        mappingTarget.setAuthorizationUrlType( aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlType() ) );
        mappingTarget.setAuthorizationUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlFunctionId() );
        if ( mappingTarget.getAuthorizationUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAuthorizationUrlDataGeneratorArguments().clear();
                mappingTarget.getAuthorizationUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAuthorizationUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAuthorizationUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction() != null ) {
            if ( mappingTarget.getAuthorizationUrlTestDataFunction() == null ) {
                mappingTarget.setAuthorizationUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction(), mappingTarget.getAuthorizationUrlTestDataFunction() );
        }
        else {
            mappingTarget.setAuthorizationUrlTestDataFunction( null );
        }
        mappingTarget.setAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getAccessTokenUrl() );
        mappingTarget.setAccessTokenUrlType( aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlType() ) );
        mappingTarget.setAccessTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlFunctionId() );
        if ( mappingTarget.getAccessTokenUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAccessTokenUrlDataGeneratorArguments().clear();
                mappingTarget.getAccessTokenUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAccessTokenUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAccessTokenUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction() != null ) {
            if ( mappingTarget.getAccessTokenUrlTestDataFunction() == null ) {
                mappingTarget.setAccessTokenUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction(), mappingTarget.getAccessTokenUrlTestDataFunction() );
        }
        else {
            mappingTarget.setAccessTokenUrlTestDataFunction( null );
        }
        mappingTarget.setClientId( aPIStepOauth2AuthenticationEntity.getClientId() );
        mappingTarget.setClientIdType( aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType( aPIStepOauth2AuthenticationEntity.getClientIdType() ) );
        mappingTarget.setClientIdFunctionId( aPIStepOauth2AuthenticationEntity.getClientIdFunctionId() );
        if ( mappingTarget.getClientIdDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getClientIdDataGeneratorArguments().clear();
                mappingTarget.getClientIdDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setClientIdDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setClientIdDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction() != null ) {
            if ( mappingTarget.getClientIdTestDataFunction() == null ) {
                mappingTarget.setClientIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction(), mappingTarget.getClientIdTestDataFunction() );
        }
        else {
            mappingTarget.setClientIdTestDataFunction( null );
        }
        mappingTarget.setClientSecret( aPIStepOauth2AuthenticationEntity.getClientSecret() );
        mappingTarget.setClientSecretType( aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType( aPIStepOauth2AuthenticationEntity.getClientSecretType() ) );
        mappingTarget.setClientSecretFunctionId( aPIStepOauth2AuthenticationEntity.getClientSecretFunctionId() );
        if ( mappingTarget.getClientSecretDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getClientSecretDataGeneratorArguments().clear();
                mappingTarget.getClientSecretDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setClientSecretDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setClientSecretDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction() != null ) {
            if ( mappingTarget.getClientSecretTestDataFunction() == null ) {
                mappingTarget.setClientSecretTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction(), mappingTarget.getClientSecretTestDataFunction() );
        }
        else {
            mappingTarget.setClientSecretTestDataFunction( null );
        }
        mappingTarget.setScope( aPIStepOauth2AuthenticationEntity.getScope() );
        mappingTarget.setScopeType( aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType( aPIStepOauth2AuthenticationEntity.getScopeType() ) );
        mappingTarget.setScopeFunctionId( aPIStepOauth2AuthenticationEntity.getScopeFunctionId() );
        if ( mappingTarget.getScopeDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getScopeDataGeneratorArguments().clear();
                mappingTarget.getScopeDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setScopeDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setScopeDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction() != null ) {
            if ( mappingTarget.getScopeTestDataFunction() == null ) {
                mappingTarget.setScopeTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction(), mappingTarget.getScopeTestDataFunction() );
        }
        else {
            mappingTarget.setScopeTestDataFunction( null );
        }
        mappingTarget.setState( aPIStepOauth2AuthenticationEntity.getState() );
        mappingTarget.setStateType( aPIStepOauth2StateTypeToAPIStepOauth2StateType( aPIStepOauth2AuthenticationEntity.getStateType() ) );
        mappingTarget.setStateFunctionId( aPIStepOauth2AuthenticationEntity.getStateFunctionId() );
        if ( mappingTarget.getStateDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getStateDataGeneratorArguments().clear();
                mappingTarget.getStateDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setStateDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setStateDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getStateTestDataFunction() != null ) {
            if ( mappingTarget.getStateTestDataFunction() == null ) {
                mappingTarget.setStateTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getStateTestDataFunction(), mappingTarget.getStateTestDataFunction() );
        }
        else {
            mappingTarget.setStateTestDataFunction( null );
        }
        mappingTarget.setClientAuthenticationType( aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType( aPIStepOauth2AuthenticationEntity.getClientAuthenticationType() ) );
        mappingTarget.setCodeChallengeMethod( aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod( aPIStepOauth2AuthenticationEntity.getCodeChallengeMethod() ) );
        mappingTarget.setCodeVerifier( aPIStepOauth2AuthenticationEntity.getCodeVerifier() );
        mappingTarget.setCodeVerifierType( aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType( aPIStepOauth2AuthenticationEntity.getCodeVerifierType() ) );
        mappingTarget.setCodeVerifierFunctionId( aPIStepOauth2AuthenticationEntity.getCodeVerifierFunctionId() );
        if ( mappingTarget.getCodeVerifierDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getCodeVerifierDataGeneratorArguments().clear();
                mappingTarget.getCodeVerifierDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setCodeVerifierDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setCodeVerifierDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction() != null ) {
            if ( mappingTarget.getCodeVerifierTestDataFunction() == null ) {
                mappingTarget.setCodeVerifierTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction(), mappingTarget.getCodeVerifierTestDataFunction() );
        }
        else {
            mappingTarget.setCodeVerifierTestDataFunction( null );
        }
        mappingTarget.setUsername( aPIStepOauth2AuthenticationEntity.getUsername() );
        mappingTarget.setUsernameType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepOauth2AuthenticationEntity.getUsernameType() ) );
        mappingTarget.setUsernameFunctionId( aPIStepOauth2AuthenticationEntity.getUsernameFunctionId() );
        if ( mappingTarget.getUsernameDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getUsernameDataGeneratorArguments().clear();
                mappingTarget.getUsernameDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setUsernameDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setUsernameDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction() != null ) {
            if ( mappingTarget.getUsernameTestDataFunction() == null ) {
                mappingTarget.setUsernameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction(), mappingTarget.getUsernameTestDataFunction() );
        }
        else {
            mappingTarget.setUsernameTestDataFunction( null );
        }
        mappingTarget.setPassword( aPIStepOauth2AuthenticationEntity.getPassword() );
        mappingTarget.setPasswordType( aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType( aPIStepOauth2AuthenticationEntity.getPasswordType() ) );
        mappingTarget.setPasswordFunctionId( aPIStepOauth2AuthenticationEntity.getPasswordFunctionId() );
        if ( mappingTarget.getPasswordDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getPasswordDataGeneratorArguments().clear();
                mappingTarget.getPasswordDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setPasswordDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setPasswordDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction() != null ) {
            if ( mappingTarget.getPasswordTestDataFunction() == null ) {
                mappingTarget.setPasswordTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction(), mappingTarget.getPasswordTestDataFunction() );
        }
        else {
            mappingTarget.setPasswordTestDataFunction( null );
        }
        mappingTarget.setAccessToken( aPIStepOauth2AuthenticationEntity.getAccessToken() );
        mappingTarget.setAccessTokenType( aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType( aPIStepOauth2AuthenticationEntity.getAccessTokenType() ) );
        mappingTarget.setAccessTokenFunctionId( aPIStepOauth2AuthenticationEntity.getAccessTokenFunctionId() );
        if ( mappingTarget.getAccessTokenDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getAccessTokenDataGeneratorArguments().clear();
                mappingTarget.getAccessTokenDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setAccessTokenDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setAccessTokenDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction() != null ) {
            if ( mappingTarget.getAccessTokenTestDataFunction() == null ) {
                mappingTarget.setAccessTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction(), mappingTarget.getAccessTokenTestDataFunction() );
        }
        else {
            mappingTarget.setAccessTokenTestDataFunction( null );
        }
        mappingTarget.setAccessTokenExpiryTime( aPIStepOauth2AuthenticationEntity.getAccessTokenExpiryTime() );
        mappingTarget.setRefreshToken( aPIStepOauth2AuthenticationEntity.getRefreshToken() );
        mappingTarget.setRefreshTokenType( aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType( aPIStepOauth2AuthenticationEntity.getRefreshTokenType() ) );
        mappingTarget.setRefreshTokenFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenFunctionId() );
        if ( mappingTarget.getRefreshTokenDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getRefreshTokenDataGeneratorArguments().clear();
                mappingTarget.getRefreshTokenDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setRefreshTokenDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setRefreshTokenDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction() != null ) {
            if ( mappingTarget.getRefreshTokenTestDataFunction() == null ) {
                mappingTarget.setRefreshTokenTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction(), mappingTarget.getRefreshTokenTestDataFunction() );
        }
        else {
            mappingTarget.setRefreshTokenTestDataFunction( null );
        }
        mappingTarget.setRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrl() );
        mappingTarget.setRefreshTokenUrlType( aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlType() ) );
        mappingTarget.setRefreshTokenUrlFunctionId( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlFunctionId() );
        if ( mappingTarget.getRefreshTokenUrlDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.getRefreshTokenUrlDataGeneratorArguments().clear();
                mappingTarget.getRefreshTokenUrlDataGeneratorArguments().addAll( list );
            }
            else {
                mappingTarget.setRefreshTokenUrlDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments() );
            if ( list != null ) {
                mappingTarget.setRefreshTokenUrlDataGeneratorArguments( list );
            }
        }
        if ( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction() != null ) {
            if ( mappingTarget.getRefreshTokenUrlTestDataFunction() == null ) {
                mappingTarget.setRefreshTokenUrlTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction(), mappingTarget.getRefreshTokenUrlTestDataFunction() );
        }
        else {
            mappingTarget.setRefreshTokenUrlTestDataFunction( null );
        }
        mappingTarget.setIsEncryptedCallbackUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedCallbackUrl() );
        mappingTarget.setIsEncryptedAuthorizationUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAuthorizationUrl() );
        mappingTarget.setIsEncryptedAccessTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessTokenUrl() );
        mappingTarget.setIsEncryptedClientId( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientId() );
        mappingTarget.setIsEncryptedClientSecret( aPIStepOauth2AuthenticationEntity.getIsEncryptedClientSecret() );
        mappingTarget.setIsEncryptedScope( aPIStepOauth2AuthenticationEntity.getIsEncryptedScope() );
        mappingTarget.setIsEncryptedState( aPIStepOauth2AuthenticationEntity.getIsEncryptedState() );
        mappingTarget.setIsEncryptedCodeVerifier( aPIStepOauth2AuthenticationEntity.getIsEncryptedCodeVerifier() );
        mappingTarget.setIsEncryptedUsername( aPIStepOauth2AuthenticationEntity.getIsEncryptedUsername() );
        mappingTarget.setIsEncryptedPassword( aPIStepOauth2AuthenticationEntity.getIsEncryptedPassword() );
        mappingTarget.setIsEncryptedAccessToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessToken() );
        mappingTarget.setIsEncryptedRefreshToken( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshToken() );
        mappingTarget.setIsEncryptedRefreshTokenUrl( aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshTokenUrl() );
    }

}
