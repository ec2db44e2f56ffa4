package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepOauth2ClientAuthType;
import com.draralio.apiautomator.entity.types.APIStepOauth2AccessTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientIdType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ClientSecretType;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeChallengeMethod;
import com.draralio.apiautomator.entity.types.APIStepOauth2CodeVerifierType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenType;
import com.draralio.apiautomator.entity.types.APIStepOauth2RefreshTokenUrlType;
import com.draralio.apiautomator.entity.types.APIStepOauth2ScopeType;
import com.draralio.apiautomator.entity.types.APIStepOauth2StateType;
import com.draralio.apiautomator.entity.types.APIStepOauth2UsernameType;

// Helper methods that convert each OAuth2 API step enum value to the matching
// constant of the same enum type, returning null for null input.
public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected APIStepOauth2ClientIdType aPIStepOauth2ClientIdTypeToAPIStepOauth2ClientIdType(APIStepOauth2ClientIdType clientIdType) {
        if ( clientIdType == null ) {
            return null;
        }

        APIStepOauth2ClientIdType aPIStepOauth2ClientIdType;

        switch ( clientIdType ) {
            case RAW: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ClientIdType = APIStepOauth2ClientIdType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientIdType );
        }

        return aPIStepOauth2ClientIdType;
    }

    protected APIStepOauth2ClientSecretType aPIStepOauth2ClientSecretTypeToAPIStepOauth2ClientSecretType(APIStepOauth2ClientSecretType clientSecretType) {
        if ( clientSecretType == null ) {
            return null;
        }

        APIStepOauth2ClientSecretType aPIStepOauth2ClientSecretType;

        switch ( clientSecretType ) {
            case RAW: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ClientSecretType = APIStepOauth2ClientSecretType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientSecretType );
        }

        return aPIStepOauth2ClientSecretType;
    }

    protected APIStepOauth2ScopeType aPIStepOauth2ScopeTypeToAPIStepOauth2ScopeType(APIStepOauth2ScopeType scopeType) {
        if ( scopeType == null ) {
            return null;
        }

        APIStepOauth2ScopeType aPIStepOauth2ScopeType;

        switch ( scopeType ) {
            case RAW: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.RAW;
            break;
            case PARAMETER: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2ScopeType = APIStepOauth2ScopeType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + scopeType );
        }

        return aPIStepOauth2ScopeType;
    }

    protected APIStepOauth2StateType aPIStepOauth2StateTypeToAPIStepOauth2StateType(APIStepOauth2StateType stateType) {
        if ( stateType == null ) {
            return null;
        }

        APIStepOauth2StateType aPIStepOauth2StateType;

        switch ( stateType ) {
            case RAW: aPIStepOauth2StateType = APIStepOauth2StateType.RAW;
            break;
            case PARAMETER: aPIStepOauth2StateType = APIStepOauth2StateType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2StateType = APIStepOauth2StateType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2StateType = APIStepOauth2StateType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2StateType = APIStepOauth2StateType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stateType );
        }

        return aPIStepOauth2StateType;
    }

    protected APIStepOauth2ClientAuthType aPIStepOauth2ClientAuthTypeToAPIStepOauth2ClientAuthType(APIStepOauth2ClientAuthType clientAuthType) {
        if ( clientAuthType == null ) {
            return null;
        }

        APIStepOauth2ClientAuthType aPIStepOauth2ClientAuthType;

        switch ( clientAuthType ) {
            case SEND_AS_HEADER: aPIStepOauth2ClientAuthType = APIStepOauth2ClientAuthType.SEND_AS_HEADER;
            break;
            case SEND_AS_BODY: aPIStepOauth2ClientAuthType = APIStepOauth2ClientAuthType.SEND_AS_BODY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + clientAuthType );
        }

        return aPIStepOauth2ClientAuthType;
    }

    protected APIStepOauth2CodeChallengeMethod aPIStepOauth2CodeChallengeMethodToAPIStepOauth2CodeChallengeMethod(APIStepOauth2CodeChallengeMethod codeChallengeMethod) {
        if ( codeChallengeMethod == null ) {
            return null;
        }

        APIStepOauth2CodeChallengeMethod aPIStepOauth2CodeChallengeMethod;

        switch ( codeChallengeMethod ) {
            case SHA256: aPIStepOauth2CodeChallengeMethod = APIStepOauth2CodeChallengeMethod.SHA256;
            break;
            case PLAIN: aPIStepOauth2CodeChallengeMethod = APIStepOauth2CodeChallengeMethod.PLAIN;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + codeChallengeMethod );
        }

        return aPIStepOauth2CodeChallengeMethod;
    }

    protected APIStepOauth2CodeVerifierType aPIStepOauth2CodeVerifierTypeToAPIStepOauth2CodeVerifierType(APIStepOauth2CodeVerifierType codeVerifierType) {
        if ( codeVerifierType == null ) {
            return null;
        }

        APIStepOauth2CodeVerifierType aPIStepOauth2CodeVerifierType;

        switch ( codeVerifierType ) {
            case RAW: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.RAW;
            break;
            case PARAMETER: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2CodeVerifierType = APIStepOauth2CodeVerifierType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + codeVerifierType );
        }

        return aPIStepOauth2CodeVerifierType;
    }

    protected APIStepOauth2UsernameType aPIStepOauth2UsernameTypeToAPIStepOauth2UsernameType(APIStepOauth2UsernameType usernameType) {
        if ( usernameType == null ) {
            return null;
        }

        APIStepOauth2UsernameType aPIStepOauth2UsernameType;

        switch ( usernameType ) {
            case RAW: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.RAW;
            break;
            case PARAMETER: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2UsernameType = APIStepOauth2UsernameType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + usernameType );
        }

        return aPIStepOauth2UsernameType;
    }

    protected APIStepOauth2AccessTokenType aPIStepOauth2AccessTokenTypeToAPIStepOauth2AccessTokenType(APIStepOauth2AccessTokenType accessTokenType) {
        if ( accessTokenType == null ) {
            return null;
        }

        APIStepOauth2AccessTokenType aPIStepOauth2AccessTokenType;

        switch ( accessTokenType ) {
            case RAW: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.RAW;
            break;
            case PARAMETER: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2AccessTokenType = APIStepOauth2AccessTokenType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + accessTokenType );
        }

        return aPIStepOauth2AccessTokenType;
    }

    protected APIStepOauth2RefreshTokenType aPIStepOauth2RefreshTokenTypeToAPIStepOauth2RefreshTokenType(APIStepOauth2RefreshTokenType refreshTokenType) {
        if ( refreshTokenType == null ) {
            return null;
        }

        APIStepOauth2RefreshTokenType aPIStepOauth2RefreshTokenType;

        switch ( refreshTokenType ) {
            case RAW: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.RAW;
            break;
            case PARAMETER: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2RefreshTokenType = APIStepOauth2RefreshTokenType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + refreshTokenType );
        }

        return aPIStepOauth2RefreshTokenType;
    }

    protected APIStepOauth2RefreshTokenUrlType aPIStepOauth2RefreshTokenUrlTypeToAPIStepOauth2RefreshTokenUrlType(APIStepOauth2RefreshTokenUrlType refreshTokenUrlType) {
        if ( refreshTokenUrlType == null ) {
            return null;
        }

        APIStepOauth2RefreshTokenUrlType aPIStepOauth2RefreshTokenUrlType;

        switch ( refreshTokenUrlType ) {
            case RAW: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.RAW;
            break;
            case PARAMETER: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.PARAMETER;
            break;
            case RUNTIME_VARIABLE: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.RUNTIME_VARIABLE;
            break;
            case ENVIRONMENT_VARIABLE: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.ENVIRONMENT_VARIABLE;
            break;
            case DATA_GENERATOR: aPIStepOauth2RefreshTokenUrlType = APIStepOauth2RefreshTokenUrlType.DATA_GENERATOR;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + refreshTokenUrlType );
        }

        return aPIStepOauth2RefreshTokenUrlType;
    }
}
