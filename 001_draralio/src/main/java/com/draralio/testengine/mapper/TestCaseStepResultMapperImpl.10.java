package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepOauth2AuthenticationEntity;
import com.draralio.apiautomator.entity.types.APIStepHawkAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthIdType;
import com.draralio.apiautomator.entity.types.APIStepHawkAuthKeyType;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected APIStepHawkAlgorithm aPIStepHawkAlgorithmToAPIStepHawkAlgorithm(APIStepHawkAlgorithm aPIStepHawkAlgorithm) {
        if (aPIStepHawkAlgorithm == null) {
            return null;
        } else {
            APIStepHawkAlgorithm aPIStepHawkAlgorithm1;
            switch (aPIStepHawkAlgorithm) {
                case SHA1: aPIStepHawkAlgorithm1 = APIStepHawkAlgorithm.SHA1;
                break;
                case SHA_256: aPIStepHawkAlgorithm1 = APIStepHawkAlgorithm.SHA_256;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAlgorithm);
            }

            return aPIStepHawkAlgorithm1;
        }
    }

    protected APIStepHawkAuthIdType aPIStepHawkAuthIdTypeToAPIStepHawkAuthIdType(APIStepHawkAuthIdType aPIStepHawkAuthIdType) {
        if (aPIStepHawkAuthIdType == null) {
            return null;
        } else {
            APIStepHawkAuthIdType aPIStepHawkAuthIdType1;
            switch (aPIStepHawkAuthIdType) {
                case RAW: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.RAW;
                break;
                case PARAMETER: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.PARAMETER;
                break;
                case RUNTIME_VARIABLE: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.RUNTIME_VARIABLE;
                break;
                case ENVIRONMENT_VARIABLE: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.ENVIRONMENT_VARIABLE;
                break;
                case DATA_GENERATOR: aPIStepHawkAuthIdType1 = APIStepHawkAuthIdType.DATA_GENERATOR;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAuthIdType);
            }

            return aPIStepHawkAuthIdType1;
        }
    }

    protected APIStepHawkAuthKeyType aPIStepHawkAuthKeyTypeToAPIStepHawkAuthKeyType(APIStepHawkAuthKeyType aPIStepHawkAuthKeyType) {
        if (aPIStepHawkAuthKeyType == null) {
            return null;
        } else {
            APIStepHawkAuthKeyType aPIStepHawkAuthKeyType1;
            switch (aPIStepHawkAuthKeyType) {
                case RAW: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.RAW;
                break;
                case PARAMETER: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.PARAMETER;
                break;
                case RUNTIME_VARIABLE: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.RUNTIME_VARIABLE;
                break;
                case ENVIRONMENT_VARIABLE: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.ENVIRONMENT_VARIABLE;
                break;
                case DATA_GENERATOR: aPIStepHawkAuthKeyType1 = APIStepHawkAuthKeyType.DATA_GENERATOR;
                break;
                default: throw new IllegalArgumentException("Unexpected enum constant: " + aPIStepHawkAuthKeyType);
            }

            return aPIStepHawkAuthKeyType1;
        }
    }

    protected APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity(APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity) {
        if (aPIStepOauth2AuthenticationEntity == null) {
            return null;
        } else {
            APIStepOauth2AuthenticationEntity aPIStepOauth2AuthenticationEntity1 = new APIStepOauth2AuthenticationEntity();
            aPIStepOauth2AuthenticationEntity1.setId(aPIStepOauth2AuthenticationEntity.getId());
            aPIStepOauth2AuthenticationEntity1.setApiStepId(aPIStepOauth2AuthenticationEntity.getApiStepId());
            aPIStepOauth2AuthenticationEntity1.setGrantType(this.aPIStepOauth2GrantTypeToAPIStepOauth2GrantType(aPIStepOauth2AuthenticationEntity.getGrantType()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrl(aPIStepOauth2AuthenticationEntity.getCallbackUrl());
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlType(this.aPIStepOauth2CallbackUrlTypeToAPIStepOauth2CallbackUrlType(aPIStepOauth2AuthenticationEntity.getCallbackUrlType()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlFunctionId(aPIStepOauth2AuthenticationEntity.getCallbackUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getCallbackUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setCallbackUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getCallbackUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrl(aPIStepOauth2AuthenticationEntity.getAuthorizationUrl());
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlType(this.aPIStepOauth2AuthorizationUrlTypeToAPIStepOauth2AuthorizationUrlType(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlType()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlFunctionId(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAuthorizationUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAuthorizationUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrl(aPIStepOauth2AuthenticationEntity.getAccessTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlType(this.aPIStepOauth2AccessTokenUrlTypeToAPIStepOauth2AccessTokenUrlType(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlType()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlFunctionId(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAccessTokenUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientId(aPIStepOauth2AuthenticationEntity.getClientId());
            aPIStepOauth2AuthenticationEntity1.setClientIdType(this.aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType(aPIStepOauth2AuthenticationEntity.getClientIdType()));
            aPIStepOauth2AuthenticationEntity1.setClientIdFunctionId(aPIStepOauth2AuthenticationEntity.getClientIdFunctionId());
            aPIStepOauth2AuthenticationEntity1.setClientIdDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getClientIdDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setClientIdTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getClientIdTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientSecret(aPIStepOauth2AuthenticationEntity.getClientSecret());
            aPIStepOauth2AuthenticationEntity1.setClientSecretType(this.aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType(aPIStepOauth2AuthenticationEntity.getClientSecretType()));
            aPIStepOauth2AuthenticationEntity1.setClientSecretFunctionId(aPIStepOauth2AuthenticationEntity.getClientSecretFunctionId());
            aPIStepOauth2AuthenticationEntity1.setClientSecretDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getClientSecretDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setClientSecretTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getClientSecretTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setScope(aPIStepOauth2AuthenticationEntity.getScope());
            aPIStepOauth2AuthenticationEntity1.setScopeType(this.aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType(aPIStepOauth2AuthenticationEntity.getScopeType()));
            aPIStepOauth2AuthenticationEntity1.setScopeFunctionId(aPIStepOauth2AuthenticationEntity.getScopeFunctionId());
            aPIStepOauth2AuthenticationEntity1.setScopeDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getScopeDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setScopeTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getScopeTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setState(aPIStepOauth2AuthenticationEntity.getState());
            aPIStepOauth2AuthenticationEntity1.setStateType(this.aPIStepOauth2StateTypeToAPIStepOauth2StateType(aPIStepOauth2AuthenticationEntity.getStateType()));
            aPIStepOauth2AuthenticationEntity1.setStateFunctionId(aPIStepOauth2AuthenticationEntity.getStateFunctionId());
            aPIStepOauth2AuthenticationEntity1.setStateDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getStateDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setStateTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getStateTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setClientAuthenticationType(this.aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType(aPIStepOauth2AuthenticationEntity.getClientAuthenticationType()));
            aPIStepOauth2AuthenticationEntity1.setCodeChallengeMethod(this.aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod(aPIStepOauth2AuthenticationEntity.getCodeChallengeMethod()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifier(aPIStepOauth2AuthenticationEntity.getCodeVerifier());
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierType(this.aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType(aPIStepOauth2AuthenticationEntity.getCodeVerifierType()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierFunctionId(aPIStepOauth2AuthenticationEntity.getCodeVerifierFunctionId());
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getCodeVerifierDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setCodeVerifierTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getCodeVerifierTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setUsername(aPIStepOauth2AuthenticationEntity.getUsername());
            aPIStepOauth2AuthenticationEntity1.setUsernameType(this.aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(aPIStepOauth2AuthenticationEntity.getUsernameType()));
            aPIStepOauth2AuthenticationEntity1.setUsernameFunctionId(aPIStepOauth2AuthenticationEntity.getUsernameFunctionId());
            aPIStepOauth2AuthenticationEntity1.setUsernameDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getUsernameDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setUsernameTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getUsernameTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setPassword(aPIStepOauth2AuthenticationEntity.getPassword());
            aPIStepOauth2AuthenticationEntity1.setPasswordType(this.aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(aPIStepOauth2AuthenticationEntity.getPasswordType()));
            aPIStepOauth2AuthenticationEntity1.setPasswordFunctionId(aPIStepOauth2AuthenticationEntity.getPasswordFunctionId());
            aPIStepOauth2AuthenticationEntity1.setPasswordDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getPasswordDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setPasswordTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getPasswordTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessToken(aPIStepOauth2AuthenticationEntity.getAccessToken());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenType(this.aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType(aPIStepOauth2AuthenticationEntity.getAccessTokenType()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenFunctionId(aPIStepOauth2AuthenticationEntity.getAccessTokenFunctionId());
            aPIStepOauth2AuthenticationEntity1.setAccessTokenDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getAccessTokenDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getAccessTokenTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setAccessTokenExpiryTime(aPIStepOauth2AuthenticationEntity.getAccessTokenExpiryTime());
            aPIStepOauth2AuthenticationEntity1.setRefreshToken(aPIStepOauth2AuthenticationEntity.getRefreshToken());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenType(this.aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType(aPIStepOauth2AuthenticationEntity.getRefreshTokenType()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenFunctionId(aPIStepOauth2AuthenticationEntity.getRefreshTokenFunctionId());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getRefreshTokenDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getRefreshTokenTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrl(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlType(this.aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlType()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlFunctionId(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlFunctionId());
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlDataGeneratorArguments(this.aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlDataGeneratorArguments()));
            aPIStepOauth2AuthenticationEntity1.setRefreshTokenUrlTestDataFunction(this.aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity(aPIStepOauth2AuthenticationEntity.getRefreshTokenUrlTestDataFunction()));
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedCallbackUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedCallbackUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAuthorizationUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedAuthorizationUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessTokenUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessTokenUrl());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientId(aPIStepOauth2AuthenticationEntity.getIsEncryptedClientId());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedClientSecret(aPIStepOauth2AuthenticationEntity.getIsEncryptedClientSecret());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedScope(aPIStepOauth2AuthenticationEntity.getIsEncryptedScope());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedState(aPIStepOauth2AuthenticationEntity.getIsEncryptedState());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedCodeVerifier(aPIStepOauth2AuthenticationEntity.getIsEncryptedCodeVerifier());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedUsername(aPIStepOauth2AuthenticationEntity.getIsEncryptedUsername());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedPassword(aPIStepOauth2AuthenticationEntity.getIsEncryptedPassword());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedAccessToken(aPIStepOauth2AuthenticationEntity.getIsEncryptedAccessToken());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshToken(aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshToken());
            aPIStepOauth2AuthenticationEntity1.setIsEncryptedRefreshTokenUrl(aPIStepOauth2AuthenticationEntity.getIsEncryptedRefreshTokenUrl());
            return aPIStepOauth2AuthenticationEntity1;
        }
    }
}
