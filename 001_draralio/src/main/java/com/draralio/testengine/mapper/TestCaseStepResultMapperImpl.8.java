package com.draralio.testengine.mapper;

import com.draralio.apiautomator.entity.APIStepBasicAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBinaryBodyEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLQueryEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLVariableEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepDigestAlgorithm;
import com.draralio.apiautomator.entity.types.APIStepDigestNonceType;
import com.draralio.apiautomator.entity.types.APIStepDigestQualityOfProtectionType;
import com.draralio.apiautomator.entity.types.APIStepDigestRealmType;
import com.draralio.apiautomator.entity.types.APIStepGraphQLSchemaType;
import com.draralio.apiautomator.entity.types.APIStepGraphqlDataType;
import com.draralio.apiautomator.entity.types.APIStepPasswordType;
import com.draralio.apiautomator.entity.types.APIStepUserNameType;

import java.util.ArrayList;
import java.util.List;

// Conversion helpers that copy API step entities and their enum values.
public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

  protected List<APIStepURLEncodedFormDataBodyEntity> aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList(
      List<APIStepURLEncodedFormDataBodyEntity> list) {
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

  protected List<APIStepGraphQLVariableEntity> aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList(
      List<APIStepGraphQLVariableEntity> list) {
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

  protected APIStepPasswordType aPIStepPasswordTypeToAPIStepPasswordType(APIStepPasswordType aPIStepPasswordType) {
    if ( aPIStepPasswordType == null ) {
      return null;
    }

    APIStepPasswordType aPIStepPasswordType1;

    switch ( aPIStepPasswordType ) {
      case RAW: aPIStepPasswordType1 = APIStepPasswordType.RAW;
      break;
      case PARAMETER: aPIStepPasswordType1 = APIStepPasswordType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepPasswordType1 = APIStepPasswordType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepPasswordType1 = APIStepPasswordType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepPasswordType1 = APIStepPasswordType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepPasswordType1 = APIStepPasswordType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepPasswordType );
    }

    return aPIStepPasswordType1;
  }

  protected APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity(
      APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity) {
    if ( aPIStepBasicAuthenticationEntity == null ) {
      return null;
    }

    APIStepBasicAuthenticationEntity aPIStepBasicAuthenticationEntity1 = new APIStepBasicAuthenticationEntity();

    aPIStepBasicAuthenticationEntity1.setId( aPIStepBasicAuthenticationEntity.getId() );
    aPIStepBasicAuthenticationEntity1.setApiStepId( aPIStepBasicAuthenticationEntity.getApiStepId() );
    aPIStepBasicAuthenticationEntity1.setUsername( aPIStepBasicAuthenticationEntity.getUsername() );
    aPIStepBasicAuthenticationEntity1.setUsernameType( aPIStepUserNameTypeToAPIStepUserNameType( aPIStepBasicAuthenticationEntity.getUsernameType() ) );
    aPIStepBasicAuthenticationEntity1.setUsernameFunctionId( aPIStepBasicAuthenticationEntity.getUsernameFunctionId() );
    aPIStepBasicAuthenticationEntity1.setUsernameTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getUsernameTestDataFunction() ) );
    aPIStepBasicAuthenticationEntity1.setPassword( aPIStepBasicAuthenticationEntity.getPassword() );
    aPIStepBasicAuthenticationEntity1.setPasswordType( aPIStepPasswordTypeToAPIStepPasswordType( aPIStepBasicAuthenticationEntity.getPasswordType() ) );
    aPIStepBasicAuthenticationEntity1.setPasswordFunctionId( aPIStepBasicAuthenticationEntity.getPasswordFunctionId() );
    aPIStepBasicAuthenticationEntity1.setPasswordTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepBasicAuthenticationEntity.getPasswordTestDataFunction() ) );
    aPIStepBasicAuthenticationEntity1.setIsUserNameEncrypted( aPIStepBasicAuthenticationEntity.getIsUserNameEncrypted() );
    aPIStepBasicAuthenticationEntity1.setIsPasswordEncrypted( aPIStepBasicAuthenticationEntity.getIsPasswordEncrypted() );

    return aPIStepBasicAuthenticationEntity1;
  }

  protected APIStepDigestAlgorithm aPIStepDigestAlgorithmToAPIStepDigestAlgorithm(APIStepDigestAlgorithm aPIStepDigestAlgorithm) {
    if ( aPIStepDigestAlgorithm == null ) {
      return null;
    }

    APIStepDigestAlgorithm aPIStepDigestAlgorithm1;

    switch ( aPIStepDigestAlgorithm ) {
      case MD5: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.MD5;
      break;
      case MD5_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.MD5_SESS;
      break;
      case SHA_256: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_256;
      break;
      case SHA_256_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_256_SESS;
      break;
      case SHA_512_256: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_512_256;
      break;
      case SHA_512_256_SESS: aPIStepDigestAlgorithm1 = APIStepDigestAlgorithm.SHA_512_256_SESS;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestAlgorithm );
    }

    return aPIStepDigestAlgorithm1;
  }

  protected APIStepDigestRealmType aPIStepDigestRealmTypeToAPIStepDigestRealmType(APIStepDigestRealmType aPIStepDigestRealmType) {
    if ( aPIStepDigestRealmType == null ) {
      return null;
    }

    APIStepDigestRealmType aPIStepDigestRealmType1;

    switch ( aPIStepDigestRealmType ) {
      case RAW: aPIStepDigestRealmType1 = APIStepDigestRealmType.RAW;
      break;
      case PARAMETER: aPIStepDigestRealmType1 = APIStepDigestRealmType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestRealmType1 = APIStepDigestRealmType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestRealmType1 = APIStepDigestRealmType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestRealmType1 = APIStepDigestRealmType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestRealmType1 = APIStepDigestRealmType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestRealmType );
    }

    return aPIStepDigestRealmType1;
  }

  protected APIStepDigestNonceType aPIStepDigestNonceTypeToAPIStepDigestNonceType(APIStepDigestNonceType aPIStepDigestNonceType) {
    if ( aPIStepDigestNonceType == null ) {
      return null;
    }

    APIStepDigestNonceType aPIStepDigestNonceType1;

    switch ( aPIStepDigestNonceType ) {
      case RAW: aPIStepDigestNonceType1 = APIStepDigestNonceType.RAW;
      break;
      case PARAMETER: aPIStepDigestNonceType1 = APIStepDigestNonceType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestNonceType1 = APIStepDigestNonceType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestNonceType1 = APIStepDigestNonceType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestNonceType1 = APIStepDigestNonceType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestNonceType1 = APIStepDigestNonceType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestNonceType );
    }

    return aPIStepDigestNonceType1;
  }

  protected APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionTypeToAPIStepDigestQualityOfProtectionType(
      APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionType) {
    if ( aPIStepDigestQualityOfProtectionType == null ) {
      return null;
    }

    APIStepDigestQualityOfProtectionType aPIStepDigestQualityOfProtectionType1;

    switch ( aPIStepDigestQualityOfProtectionType ) {
      case RAW: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RAW;
      break;
      case PARAMETER: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepDigestQualityOfProtectionType1 = APIStepDigestQualityOfProtectionType.DATA_GENERATOR;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepDigestQualityOfProtectionType );
    }

    return aPIStepDigestQualityOfProtectionType1;
  }
}
