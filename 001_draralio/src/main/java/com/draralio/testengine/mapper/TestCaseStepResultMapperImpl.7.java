package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepFormDataBodyEntity;
import com.draralio.apiautomator.entity.APIStepHeaderEntity;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyType;
import com.draralio.apiautomator.entity.types.APIStepQueryParameterType;
import com.draralio.apiautomator.entity.types.APIStepRawBodyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

  protected List<APIStepDataGeneratorArgumentsEntity> aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( List<APIStepDataGeneratorArgumentsEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepDataGeneratorArgumentsEntity> list1 = new ArrayList<APIStepDataGeneratorArgumentsEntity>( list.size() );
    for ( APIStepDataGeneratorArgumentsEntity aPIStepDataGeneratorArgumentsEntity : list ) {
      list1.add( aPIStepDataGeneratorArgumentsEntityToAPIStepDataGeneratorArgumentsEntity( aPIStepDataGeneratorArgumentsEntity ) );
    }

    return list1;
  }

  protected APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity ) {
    if ( aPIStepTestDataFunctionEntity == null ) {
      return null;
    }

    APIStepTestDataFunctionEntity aPIStepTestDataFunctionEntity1 = new APIStepTestDataFunctionEntity();

    aPIStepTestDataFunctionEntity1.setId( aPIStepTestDataFunctionEntity.getId() );
    aPIStepTestDataFunctionEntity1.setClassPackage( aPIStepTestDataFunctionEntity.getClassPackage() );
    aPIStepTestDataFunctionEntity1.setClassName( aPIStepTestDataFunctionEntity.getClassName() );
    aPIStepTestDataFunctionEntity1.setFunctionName( aPIStepTestDataFunctionEntity.getFunctionName() );
    aPIStepTestDataFunctionEntity1.setBinaryFileUrl( aPIStepTestDataFunctionEntity.getBinaryFileUrl() );
    aPIStepTestDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType1( aPIStepTestDataFunctionEntity.getCustomFunctionType() ) );
    aPIStepTestDataFunctionEntity1.setLib( aPIStepTestDataFunctionEntity.getLib() );
    aPIStepTestDataFunctionEntity1.setArguments( aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepTestDataFunctionEntity.getArguments() ) );
    Map<String, String> map = aPIStepTestDataFunctionEntity.getArgumentTypes();
    if ( map != null ) {
      aPIStepTestDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( map ) );
    }
    aPIStepTestDataFunctionEntity1.setIsKibbutzFn( aPIStepTestDataFunctionEntity.getIsKibbutzFn() );
    aPIStepTestDataFunctionEntity1.setFixedArguments( aPIStepTestDataFunctionEntity.getFixedArguments() );
    aPIStepTestDataFunctionEntity1.setHasDataMap( aPIStepTestDataFunctionEntity.getHasDataMap() );

    return aPIStepTestDataFunctionEntity1;
  }

  protected APIStepHeaderEntity aPIStepHeaderEntityToAPIStepHeaderEntity( APIStepHeaderEntity aPIStepHeaderEntity ) {
    if ( aPIStepHeaderEntity == null ) {
      return null;
    }

    APIStepHeaderEntity aPIStepHeaderEntity1 = new APIStepHeaderEntity();

    aPIStepHeaderEntity1.setId( aPIStepHeaderEntity.getId() );
    aPIStepHeaderEntity1.setApiStepId( aPIStepHeaderEntity.getApiStepId() );
    aPIStepHeaderEntity1.setDescription( aPIStepHeaderEntity.getDescription() );
    aPIStepHeaderEntity1.setHeaderName( aPIStepHeaderEntity.getHeaderName() );
    aPIStepHeaderEntity1.setHeaderValue( aPIStepHeaderEntity.getHeaderValue() );
    aPIStepHeaderEntity1.setHeaderType( aPIStepRequestHeaderTypeToAPIStepRequestHeaderType( aPIStepHeaderEntity.getHeaderType() ) );
    aPIStepHeaderEntity1.setFunctionId( aPIStepHeaderEntity.getFunctionId() );
    aPIStepHeaderEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepHeaderEntity.getTestDataFunction() ) );
    aPIStepHeaderEntity1.setPhoneNumberId( aPIStepHeaderEntity.getPhoneNumberId() );
    aPIStepHeaderEntity1.setMailBoxId( aPIStepHeaderEntity.getMailBoxId() );
    aPIStepHeaderEntity1.setIsDisabled( aPIStepHeaderEntity.getIsDisabled() );
    aPIStepHeaderEntity1.setHasPassword( aPIStepHeaderEntity.getHasPassword() );

    return aPIStepHeaderEntity1;
  }

  protected List<APIStepHeaderEntity> aPIStepHeaderEntityListToAPIStepHeaderEntityList( List<APIStepHeaderEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepHeaderEntity> list1 = new ArrayList<APIStepHeaderEntity>( list.size() );
    for ( APIStepHeaderEntity aPIStepHeaderEntity : list ) {
      list1.add( aPIStepHeaderEntityToAPIStepHeaderEntity( aPIStepHeaderEntity ) );
    }

    return list1;
  }

  protected APIStepQueryParameterType aPIStepQueryParameterTypeToAPIStepQueryParameterType( APIStepQueryParameterType aPIStepQueryParameterType ) {
    if ( aPIStepQueryParameterType == null ) {
      return null;
    }

    APIStepQueryParameterType aPIStepQueryParameterType1;

    switch ( aPIStepQueryParameterType ) {
      case RAW: aPIStepQueryParameterType1 = APIStepQueryParameterType.RAW;
      break;
      case PARAMETER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepQueryParameterType1 = APIStepQueryParameterType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepQueryParameterType1 = APIStepQueryParameterType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepQueryParameterType1 = APIStepQueryParameterType.DATA_GENERATOR;
      break;
      case PHONE_NUMBER: aPIStepQueryParameterType1 = APIStepQueryParameterType.PHONE_NUMBER;
      break;
      case MAIL_BOX: aPIStepQueryParameterType1 = APIStepQueryParameterType.MAIL_BOX;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepQueryParameterType );
    }

    return aPIStepQueryParameterType1;
  }

  protected APIStepQueryParameterEntity aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( APIStepQueryParameterEntity aPIStepQueryParameterEntity ) {
    if ( aPIStepQueryParameterEntity == null ) {
      return null;
    }

    APIStepQueryParameterEntity aPIStepQueryParameterEntity1 = new APIStepQueryParameterEntity();

    aPIStepQueryParameterEntity1.setId( aPIStepQueryParameterEntity.getId() );
    aPIStepQueryParameterEntity1.setApiStepId( aPIStepQueryParameterEntity.getApiStepId() );
    aPIStepQueryParameterEntity1.setDescription( aPIStepQueryParameterEntity.getDescription() );
    aPIStepQueryParameterEntity1.setParameterName( aPIStepQueryParameterEntity.getParameterName() );
    aPIStepQueryParameterEntity1.setParameterValue( aPIStepQueryParameterEntity.getParameterValue() );
    aPIStepQueryParameterEntity1.setHasPassword( aPIStepQueryParameterEntity.getHasPassword() );
    aPIStepQueryParameterEntity1.setParameterType( aPIStepQueryParameterTypeToAPIStepQueryParameterType( aPIStepQueryParameterEntity.getParameterType() ) );
    aPIStepQueryParameterEntity1.setFunctionId( aPIStepQueryParameterEntity.getFunctionId() );
    aPIStepQueryParameterEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepQueryParameterEntity.getTestDataFunction() ) );
    aPIStepQueryParameterEntity1.setPhoneNumberId( aPIStepQueryParameterEntity.getPhoneNumberId() );
    aPIStepQueryParameterEntity1.setMailBoxId( aPIStepQueryParameterEntity.getMailBoxId() );
    aPIStepQueryParameterEntity1.setIsDisabled( aPIStepQueryParameterEntity.getIsDisabled() );

    return aPIStepQueryParameterEntity1;
  }

  protected List<APIStepQueryParameterEntity> aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( List<APIStepQueryParameterEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepQueryParameterEntity> list1 = new ArrayList<APIStepQueryParameterEntity>( list.size() );
    for ( APIStepQueryParameterEntity aPIStepQueryParameterEntity : list ) {
      list1.add( aPIStepQueryParameterEntityToAPIStepQueryParameterEntity( aPIStepQueryParameterEntity ) );
    }

    return list1;
  }

  protected APIStepBodyType aPIStepBodyTypeToAPIStepBodyType( APIStepBodyType aPIStepBodyType ) {
    if ( aPIStepBodyType == null ) {
      return null;
    }

    APIStepBodyType aPIStepBodyType1;

    switch ( aPIStepBodyType ) {
      case NONE: aPIStepBodyType1 = APIStepBodyType.NONE;
      break;
      case FORM_DATA: aPIStepBodyType1 = APIStepBodyType.FORM_DATA;
      break;
      case X_WWW_FORM_URL_ENCODED: aPIStepBodyType1 = APIStepBodyType.X_WWW_FORM_URL_ENCODED;
      break;
      case BINARY: aPIStepBodyType1 = APIStepBodyType.BINARY;
      break;
      case RAW: aPIStepBodyType1 = APIStepBodyType.RAW;
      break;
      case GRAPHQL: aPIStepBodyType1 = APIStepBodyType.GRAPHQL;
      break;
      case SALESFORCE_API_BODY: aPIStepBodyType1 = APIStepBodyType.SALESFORCE_API_BODY;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepBodyType );
    }

    return aPIStepBodyType1;
  }

  protected APIStepRawBodyType aPIStepRawBodyTypeToAPIStepRawBodyType( APIStepRawBodyType aPIStepRawBodyType ) {
    if ( aPIStepRawBodyType == null ) {
      return null;
    }

    APIStepRawBodyType aPIStepRawBodyType1;

    switch ( aPIStepRawBodyType ) {
      case TEXT: aPIStepRawBodyType1 = APIStepRawBodyType.TEXT;
      break;
      case JSON: aPIStepRawBodyType1 = APIStepRawBodyType.JSON;
      break;
      case XML: aPIStepRawBodyType1 = APIStepRawBodyType.XML;
      break;
      case HTML: aPIStepRawBodyType1 = APIStepRawBodyType.HTML;
      break;
      case JAVASCRIPT: aPIStepRawBodyType1 = APIStepRawBodyType.JAVASCRIPT;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepRawBodyType );
    }

    return aPIStepRawBodyType1;
  }

  protected APIStepRawBodyEntity aPIStepRawBodyEntityToAPIStepRawBodyEntity( APIStepRawBodyEntity aPIStepRawBodyEntity ) {
    if ( aPIStepRawBodyEntity == null ) {
      return null;
    }

    APIStepRawBodyEntity aPIStepRawBodyEntity1 = new APIStepRawBodyEntity();

    aPIStepRawBodyEntity1.setId( aPIStepRawBodyEntity.getId() );
    aPIStepRawBodyEntity1.setApiStepId( aPIStepRawBodyEntity.getApiStepId() );
    aPIStepRawBodyEntity1.setType( aPIStepRawBodyTypeToAPIStepRawBodyType( aPIStepRawBodyEntity.getType() ) );
    List<String> list = aPIStepRawBodyEntity.getPasswords();
    if ( list != null ) {
      aPIStepRawBodyEntity1.setPasswords( new ArrayList<String>( list ) );
    }
    aPIStepRawBodyEntity1.setOriginalBody( aPIStepRawBodyEntity.getOriginalBody() );
    aPIStepRawBodyEntity1.setBody( aPIStepRawBodyEntity.getBody() );

    return aPIStepRawBodyEntity1;
  }

  protected APIStepFormKeyType aPIStepFormKeyTypeToAPIStepFormKeyType( APIStepFormKeyType aPIStepFormKeyType ) {
    if ( aPIStepFormKeyType == null ) {
      return null;
    }

    APIStepFormKeyType aPIStepFormKeyType1;

    switch ( aPIStepFormKeyType ) {
      case RAW: aPIStepFormKeyType1 = APIStepFormKeyType.RAW;
      break;
      case PARAMETER: aPIStepFormKeyType1 = APIStepFormKeyType.PARAMETER;
      break;
      case RUNTIME_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.RUNTIME_VARIABLE;
      break;
      case ENVIRONMENT_VARIABLE: aPIStepFormKeyType1 = APIStepFormKeyType.ENVIRONMENT_VARIABLE;
      break;
      case RANDOM: aPIStepFormKeyType1 = APIStepFormKeyType.RANDOM;
      break;
      case DATA_GENERATOR: aPIStepFormKeyType1 = APIStepFormKeyType.DATA_GENERATOR;
      break;
      case PHONE_NUMBER: aPIStepFormKeyType1 = APIStepFormKeyType.PHONE_NUMBER;
      break;
      case MAIL_BOX: aPIStepFormKeyType1 = APIStepFormKeyType.MAIL_BOX;
      break;
      case FILE: aPIStepFormKeyType1 = APIStepFormKeyType.FILE;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyType );
    }

    return aPIStepFormKeyType1;
  }

  protected APIStepFormKeyFormatType aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( APIStepFormKeyFormatType aPIStepFormKeyFormatType ) {
    if ( aPIStepFormKeyFormatType == null ) {
      return null;
    }

    APIStepFormKeyFormatType aPIStepFormKeyFormatType1;

    switch ( aPIStepFormKeyFormatType ) {
      case TEXT: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.TEXT;
      break;
      case FILE: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE;
      break;
      case FILE_URL: aPIStepFormKeyFormatType1 = APIStepFormKeyFormatType.FILE_URL;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + aPIStepFormKeyFormatType );
    }

    return aPIStepFormKeyFormatType1;
  }

  protected APIStepFormDataBodyEntity aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity ) {
    if ( aPIStepFormDataBodyEntity == null ) {
      return null;
    }

    APIStepFormDataBodyEntity aPIStepFormDataBodyEntity1 = new APIStepFormDataBodyEntity();

    aPIStepFormDataBodyEntity1.setId( aPIStepFormDataBodyEntity.getId() );
    aPIStepFormDataBodyEntity1.setApiStepId( aPIStepFormDataBodyEntity.getApiStepId() );
    aPIStepFormDataBodyEntity1.setDescription( aPIStepFormDataBodyEntity.getDescription() );
    aPIStepFormDataBodyEntity1.setKeyName( aPIStepFormDataBodyEntity.getKeyName() );
    aPIStepFormDataBodyEntity1.setKeyValue( aPIStepFormDataBodyEntity.getKeyValue() );
    aPIStepFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepFormDataBodyEntity.getKeyType() ) );
    aPIStepFormDataBodyEntity1.setHasPassword( aPIStepFormDataBodyEntity.getHasPassword() );
    aPIStepFormDataBodyEntity1.setContentType( aPIStepFormDataBodyEntity.getContentType() );
    aPIStepFormDataBodyEntity1.setFunctionId( aPIStepFormDataBodyEntity.getFunctionId() );
    aPIStepFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepFormDataBodyEntity.getTestDataFunction() ) );
    aPIStepFormDataBodyEntity1.setPhoneNumberId( aPIStepFormDataBodyEntity.getPhoneNumberId() );
    aPIStepFormDataBodyEntity1.setMailBoxId( aPIStepFormDataBodyEntity.getMailBoxId() );
    aPIStepFormDataBodyEntity1.setKeyFormatType( aPIStepFormKeyFormatTypeToAPIStepFormKeyFormatType( aPIStepFormDataBodyEntity.getKeyFormatType() ) );
    aPIStepFormDataBodyEntity1.setFileUploadId( aPIStepFormDataBodyEntity.getFileUploadId() );
    aPIStepFormDataBodyEntity1.setFileUrl( aPIStepFormDataBodyEntity.getFileUrl() );
    aPIStepFormDataBodyEntity1.setIsDisabled( aPIStepFormDataBodyEntity.getIsDisabled() );

    return aPIStepFormDataBodyEntity1;
  }

  protected List<APIStepFormDataBodyEntity> aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( List<APIStepFormDataBodyEntity> list ) {
    if ( list == null ) {
      return null;
    }

    List<APIStepFormDataBodyEntity> list1 = new ArrayList<APIStepFormDataBodyEntity>( list.size() );
    for ( APIStepFormDataBodyEntity aPIStepFormDataBodyEntity : list ) {
      list1.add( aPIStepFormDataBodyEntityToAPIStepFormDataBodyEntity( aPIStepFormDataBodyEntity ) );
    }

    return list1;
  }

  protected APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntityToAPIStepURLEncodedFormDataBodyEntity( APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity ) {
    if ( aPIStepURLEncodedFormDataBodyEntity == null ) {
      return null;
    }

    APIStepURLEncodedFormDataBodyEntity aPIStepURLEncodedFormDataBodyEntity1 = new APIStepURLEncodedFormDataBodyEntity();

    aPIStepURLEncodedFormDataBodyEntity1.setId( aPIStepURLEncodedFormDataBodyEntity.getId() );
    aPIStepURLEncodedFormDataBodyEntity1.setApiStepId( aPIStepURLEncodedFormDataBodyEntity.getApiStepId() );
    aPIStepURLEncodedFormDataBodyEntity1.setDescription( aPIStepURLEncodedFormDataBodyEntity.getDescription() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyName( aPIStepURLEncodedFormDataBodyEntity.getKeyName() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyValue( aPIStepURLEncodedFormDataBodyEntity.getKeyValue() );
    aPIStepURLEncodedFormDataBodyEntity1.setKeyType( aPIStepFormKeyTypeToAPIStepFormKeyType( aPIStepURLEncodedFormDataBodyEntity.getKeyType() ) );
    aPIStepURLEncodedFormDataBodyEntity1.setHasPassword( aPIStepURLEncodedFormDataBodyEntity.getHasPassword() );
    aPIStepURLEncodedFormDataBodyEntity1.setFunctionId( aPIStepURLEncodedFormDataBodyEntity.getFunctionId() );
    aPIStepURLEncodedFormDataBodyEntity1.setTestDataFunction( aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity( aPIStepURLEncodedFormDataBodyEntity.getTestDataFunction() ) );
    aPIStepURLEncodedFormDataBodyEntity1.setPhoneNumberId( aPIStepURLEncodedFormDataBodyEntity.getPhoneNumberId() );
    aPIStepURLEncodedFormDataBodyEntity1.setMailBoxId( aPIStepURLEncodedFormDataBodyEntity.getMailBoxId() );
    aPIStepURLEncodedFormDataBodyEntity1.setIsDisabled( aPIStepURLEncodedFormDataBodyEntity.getIsDisabled() );

    return aPIStepURLEncodedFormDataBodyEntity1;
  }

}
