package com.draralio.testengine.mapper;
import com.draralio.customfunc.entity.MailBoxStatus;
import com.draralio.customfunc.entity.PhoneNumberStatus;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.ImageLocatorEntity;
import com.draralio.testengine.entity.IterationType;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.LoopDataMapEntity;
import com.draralio.testengine.entity.Operator;
import com.draralio.testengine.entity.StepLevelScreenshot;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

  protected FindByType findByTypeToFindByType(FindByType findByType) {
    if ( findByType == null ) {
      return null;
    }

    FindByType findByType1;

    switch ( findByType ) {
      case NOT_USED: findByType1 = FindByType.NOT_USED;
      break;
      case ID: findByType1 = FindByType.ID;
      break;
      case NAME: findByType1 = FindByType.NAME;
      break;
      case CLASS_NAME: findByType1 = FindByType.CLASS_NAME;
      break;
      case CSS_SELECTOR: findByType1 = FindByType.CSS_SELECTOR;
      break;
      case TAG_NAME: findByType1 = FindByType.TAG_NAME;
      break;
      case XPATH: findByType1 = FindByType.XPATH;
      break;
      case ACCESSIBILITY_ID: findByType1 = FindByType.ACCESSIBILITY_ID;
      break;
      case LINK_TEXT: findByType1 = FindByType.LINK_TEXT;
      break;
      case PARTIAL_LINK_TEXT: findByType1 = FindByType.PARTIAL_LINK_TEXT;
      break;
      case IOS_PREDICATE_STRING: findByType1 = FindByType.IOS_PREDICATE_STRING;
      break;
      case IOS_CLASS_CHAIN: findByType1 = FindByType.IOS_CLASS_CHAIN;
      break;
      case JS_PATH: findByType1 = FindByType.JS_PATH;
      break;
      case RESOURCE_ID: findByType1 = FindByType.RESOURCE_ID;
      break;
      case IMAGE: findByType1 = FindByType.IMAGE;
      break;
      case FLUTTER_KEY: findByType1 = FindByType.FLUTTER_KEY;
      break;
      case FLUTTER_TEXT: findByType1 = FindByType.FLUTTER_TEXT;
      break;
      case FLUTTER_TEXT_CONTAINING: findByType1 = FindByType.FLUTTER_TEXT_CONTAINING;
      break;
      case FLUTTER_TYPE: findByType1 = FindByType.FLUTTER_TYPE;
      break;
      case FLUTTER_SEMANTICS_LABEL: findByType1 = FindByType.FLUTTER_SEMANTICS_LABEL;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + findByType );
    }

    return findByType1;
  }

  protected ImageLocatorEntity imageLocatorEntityToImageLocatorEntity(ImageLocatorEntity imageLocatorEntity) {
    if ( imageLocatorEntity == null ) {
      return null;
    }

    ImageLocatorEntity imageLocatorEntity1 = new ImageLocatorEntity();

    imageLocatorEntity1.setElementScreenshotPresignedUrl( imageLocatorEntity.getElementScreenshotPresignedUrl() );
    imageLocatorEntity1.setImageLocatorOccurence( imageLocatorEntity.getImageLocatorOccurence() );

    return imageLocatorEntity1;
  }

  protected Map<String, ElementPropertiesEntity> stringElementPropertiesEntityMapToStringElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> map) {
    if ( map == null ) {
      return null;
    }

    Map<String, ElementPropertiesEntity> map1 = new HashMap<String, ElementPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

    for ( Map.Entry<String, ElementPropertiesEntity> entry : map.entrySet() ) {
      String key = entry.getKey();
      ElementPropertiesEntity value = elementPropertiesEntityToElementPropertiesEntity( entry.getValue() );
      map1.put( key, value );
    }

    return map1;
  }

  protected ElementPropertiesEntity elementPropertiesEntityToElementPropertiesEntity(ElementPropertiesEntity elementPropertiesEntity) {
    if ( elementPropertiesEntity == null ) {
      return null;
    }

    ElementPropertiesEntity elementPropertiesEntity1 = new ElementPropertiesEntity();

    elementPropertiesEntity1.setUiIdentifierName( elementPropertiesEntity.getUiIdentifierName() );
    elementPropertiesEntity1.setHirechyName( elementPropertiesEntity.getHirechyName() );
    elementPropertiesEntity1.setUiIdentifierDefinition( elementPropertiesEntity.getUiIdentifierDefinition() );
    elementPropertiesEntity1.setLocatorStrategyName( elementPropertiesEntity.getLocatorStrategyName() );
    elementPropertiesEntity1.setFindByType( findByTypeToFindByType( elementPropertiesEntity.getFindByType() ) );
    elementPropertiesEntity1.setUiIdentifierEntity( elementEntityToElementEntity( elementPropertiesEntity.getUiIdentifierEntity() ) );
    elementPropertiesEntity1.setNlpVariableName( elementPropertiesEntity.getNlpVariableName() );
    elementPropertiesEntity1.setDynamicLocator( elementPropertiesEntity.isDynamicLocator() );
    elementPropertiesEntity1.setFlutterCoordinates( elementPropertiesEntity.getFlutterCoordinates() );
    elementPropertiesEntity1.setIsSfField( elementPropertiesEntity.getIsSfField() );
    elementPropertiesEntity1.setSemanticLocator( elementPropertiesEntity.getSemanticLocator() );
    elementPropertiesEntity1.setSalesforceRuleId( elementPropertiesEntity.getSalesforceRuleId() );
    elementPropertiesEntity1.setImageLocator( imageLocatorEntityToImageLocatorEntity( elementPropertiesEntity.getImageLocator() ) );
    elementPropertiesEntity1.setSalesforceObjectField( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( elementPropertiesEntity.getSalesforceObjectField() ) );
    elementPropertiesEntity1.setDerivedElements( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( elementPropertiesEntity.getDerivedElements() ) );
    elementPropertiesEntity1.setGenerateAILocator( elementPropertiesEntity.getGenerateAILocator() );

    return elementPropertiesEntity1;
  }

  protected IterationType iterationTypeToIterationType(IterationType iterationType) {
    if ( iterationType == null ) {
      return null;
    }

    IterationType iterationType1;

    switch ( iterationType ) {
      case INDEX: iterationType1 = IterationType.INDEX;
      break;
      case SET_NAME: iterationType1 = IterationType.SET_NAME;
      break;
      case PARAMETER_VALUE: iterationType1 = IterationType.PARAMETER_VALUE;
      break;
      case VALUE_TYPE: iterationType1 = IterationType.VALUE_TYPE;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + iterationType );
    }

    return iterationType1;
  }

  protected Operator operatorToOperator(Operator operator) {
    if ( operator == null ) {
      return null;
    }

    Operator operator1;

    switch ( operator ) {
      case CONTAINS: operator1 = Operator.CONTAINS;
      break;
      case STARTS_WITH: operator1 = Operator.STARTS_WITH;
      break;
      case ENDS_WITH: operator1 = Operator.ENDS_WITH;
      break;
      case EQUALS: operator1 = Operator.EQUALS;
      break;
      case IN: operator1 = Operator.IN;
      break;
      case IS_EMPTY: operator1 = Operator.IS_EMPTY;
      break;
      case IS_NOT_EMPTY: operator1 = Operator.IS_NOT_EMPTY;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + operator );
    }

    return operator1;
  }

  protected PhoneNumberStatus phoneNumberStatusToPhoneNumberStatus(PhoneNumberStatus phoneNumberStatus) {
    if ( phoneNumberStatus == null ) {
      return null;
    }

    PhoneNumberStatus phoneNumberStatus1;

    switch ( phoneNumberStatus ) {
      case AVAILABLE: phoneNumberStatus1 = PhoneNumberStatus.AVAILABLE;
      break;
      case ASSIGNED: phoneNumberStatus1 = PhoneNumberStatus.ASSIGNED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + phoneNumberStatus );
    }

    return phoneNumberStatus1;
  }

  protected PhoneNumberRequest phoneNumberRequestToPhoneNumberRequest(PhoneNumberRequest phoneNumberRequest) {
    if ( phoneNumberRequest == null ) {
      return null;
    }

    PhoneNumberRequest phoneNumberRequest1 = new PhoneNumberRequest();

    phoneNumberRequest1.setId( phoneNumberRequest.getId() );
    phoneNumberRequest1.setStatus( phoneNumberStatusToPhoneNumberStatus( phoneNumberRequest.getStatus() ) );
    phoneNumberRequest1.setTestCaseResultId( phoneNumberRequest.getTestCaseResultId() );

    return phoneNumberRequest1;
  }

  protected MailBoxStatus mailBoxStatusToMailBoxStatus(MailBoxStatus mailBoxStatus) {
    if ( mailBoxStatus == null ) {
      return null;
    }

    MailBoxStatus mailBoxStatus1;

    switch ( mailBoxStatus ) {
      case AVAILABLE: mailBoxStatus1 = MailBoxStatus.AVAILABLE;
      break;
      case ASSIGNED: mailBoxStatus1 = MailBoxStatus.ASSIGNED;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + mailBoxStatus );
    }

    return mailBoxStatus1;
  }

  protected MailBoxRequest mailBoxRequestToMailBoxRequest(MailBoxRequest mailBoxRequest) {
    if ( mailBoxRequest == null ) {
      return null;
    }

    MailBoxRequest mailBoxRequest1 = new MailBoxRequest();

    mailBoxRequest1.setId( mailBoxRequest.getId() );
    mailBoxRequest1.setEmail( mailBoxRequest.getEmail() );
    mailBoxRequest1.setStatus( mailBoxStatusToMailBoxStatus( mailBoxRequest.getStatus() ) );

    return mailBoxRequest1;
  }

  protected LoopDataMapEntity loopDataMapEntityToLoopDataMapEntity(LoopDataMapEntity loopDataMapEntity) {
    if ( loopDataMapEntity == null ) {
      return null;
    }

    LoopDataMapEntity loopDataMapEntity1 = new LoopDataMapEntity();

    loopDataMapEntity1.setIsEncrypted( loopDataMapEntity.getIsEncrypted() );
    loopDataMapEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( loopDataMapEntity.getTestDataFunctionEntity() ) );
    loopDataMapEntity1.setTestDataPropertiesEntity( testDataPropertiesEntityToTestDataPropertiesEntity( loopDataMapEntity.getTestDataPropertiesEntity() ) );
    loopDataMapEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( loopDataMapEntity.getKibbutzPluginTDFEntityList() ) );
    loopDataMapEntity1.setPhoneNumberDTO( phoneNumberRequestToPhoneNumberRequest( loopDataMapEntity.getPhoneNumberDTO() ) );
    loopDataMapEntity1.setMailBoxDTO( mailBoxRequestToMailBoxRequest( loopDataMapEntity.getMailBoxDTO() ) );

    return loopDataMapEntity1;
  }

  protected ForLoopConditionsEntity forLoopConditionsEntityToForLoopConditionsEntity(ForLoopConditionsEntity forLoopConditionsEntity) {
    if ( forLoopConditionsEntity == null ) {
      return null;
    }

    ForLoopConditionsEntity forLoopConditionsEntity1 = new ForLoopConditionsEntity();

    forLoopConditionsEntity1.setId( forLoopConditionsEntity.getId() );
    forLoopConditionsEntity1.setTestCaseId( forLoopConditionsEntity.getTestCaseId() );
    forLoopConditionsEntity1.setTestStepId( forLoopConditionsEntity.getTestStepId() );
    forLoopConditionsEntity1.setTestDataProfileId( forLoopConditionsEntity.getTestDataProfileId() );
    forLoopConditionsEntity1.setIterationType( iterationTypeToIterationType( forLoopConditionsEntity.getIterationType() ) );
    forLoopConditionsEntity1.setLeftParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getLeftParamType() ) );
    forLoopConditionsEntity1.setLeftParamValue( forLoopConditionsEntity.getLeftParamValue() );
    forLoopConditionsEntity1.setOperator( operatorToOperator( forLoopConditionsEntity.getOperator() ) );
    forLoopConditionsEntity1.setRightParamValue( forLoopConditionsEntity.getRightParamValue() );
    forLoopConditionsEntity1.setRightParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getRightParamType() ) );
    forLoopConditionsEntity1.setCopiedFrom( forLoopConditionsEntity.getCopiedFrom() );
    forLoopConditionsEntity1.setImportedId( forLoopConditionsEntity.getImportedId() );
    forLoopConditionsEntity1.setTestDataName( forLoopConditionsEntity.getTestDataName() );
    forLoopConditionsEntity1.setLeftFunctionId( forLoopConditionsEntity.getLeftFunctionId() );
    forLoopConditionsEntity1.setRightFunctionId( forLoopConditionsEntity.getRightFunctionId() );
    forLoopConditionsEntity1.setLeftDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getLeftDataMap() ) );
    forLoopConditionsEntity1.setRightDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getRightDataMap() ) );
    forLoopConditionsEntity1.setLeftTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getLeftTestDataFunctionEntity() ) );
    forLoopConditionsEntity1.setRightTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getRightTestDataFunctionEntity() ) );

    return forLoopConditionsEntity1;
  }

  protected StepResultForLoopMetadataEntity stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity(StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity) {
    if ( stepResultForLoopMetadataEntity == null ) {
      return null;
    }

    StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity1 = new StepResultForLoopMetadataEntity();

    stepResultForLoopMetadataEntity1.setIndex( stepResultForLoopMetadataEntity.getIndex() );
    stepResultForLoopMetadataEntity1.setIteration( stepResultForLoopMetadataEntity.getIteration() );
    stepResultForLoopMetadataEntity1.setTestDataName( stepResultForLoopMetadataEntity.getTestDataName() );
    stepResultForLoopMetadataEntity1.setEmptyIterations( stepResultForLoopMetadataEntity.getEmptyIterations() );
    stepResultForLoopMetadataEntity1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( stepResultForLoopMetadataEntity.getForLoopConditions() ) );

    return stepResultForLoopMetadataEntity1;
  }

  protected AttributePropertiesEntity attributePropertiesEntityToAttributePropertiesEntity(AttributePropertiesEntity attributePropertiesEntity) {
    if ( attributePropertiesEntity == null ) {
      return null;
    }

    AttributePropertiesEntity attributePropertiesEntity1 = new AttributePropertiesEntity();

    attributePropertiesEntity1.setAttributeName( attributePropertiesEntity.getAttributeName() );
    attributePropertiesEntity1.setNlpVariableName( attributePropertiesEntity.getNlpVariableName() );

    return attributePropertiesEntity1;
  }

  protected Map<String, AttributePropertiesEntity> stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap(Map<String, AttributePropertiesEntity> map) {
    if ( map == null ) {
      return null;
    }

    Map<String, AttributePropertiesEntity> map1 = new HashMap<String, AttributePropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

    for ( Map.Entry<String, AttributePropertiesEntity> entry : map.entrySet() ) {
      String key = entry.getKey();
      AttributePropertiesEntity value = attributePropertiesEntityToAttributePropertiesEntity( entry.getValue() );
      map1.put( key, value );
    }

    return map1;
  }

  protected LinkedHashMap<String, TestDataPropertiesEntity> stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap(LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap) {
    if ( linkedHashMap == null ) {
      return null;
    }

    LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap1 = new LinkedHashMap<String, TestDataPropertiesEntity>();

    for ( Map.Entry<String, TestDataPropertiesEntity> entry : linkedHashMap.entrySet() ) {
      String key = entry.getKey();
      TestDataPropertiesEntity value = testDataPropertiesEntityToTestDataPropertiesEntity( entry.getValue() );
      linkedHashMap1.put( key, value );
    }

    return linkedHashMap1;
  }

  protected List<KibbutzPluginTestDataFunctionEntity> kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList(List<KibbutzPluginTestDataFunctionEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<KibbutzPluginTestDataFunctionEntity> list1 = new ArrayList<KibbutzPluginTestDataFunctionEntity>( list.size() );
    for ( KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity : list ) {
      list1.add( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntity ) );
    }

    return list1;
  }

  protected StepLevelScreenshot stepLevelScreenshotToStepLevelScreenshot(StepLevelScreenshot stepLevelScreenshot) {
    if ( stepLevelScreenshot == null ) {
      return null;
    }

    StepLevelScreenshot stepLevelScreenshot1;

    switch ( stepLevelScreenshot ) {
      case ALWAYS: stepLevelScreenshot1 = StepLevelScreenshot.ALWAYS;
      break;
      case STEP_FAILURE: stepLevelScreenshot1 = StepLevelScreenshot.STEP_FAILURE;
      break;
      case NO_SCREENSHOT: stepLevelScreenshot1 = StepLevelScreenshot.NO_SCREENSHOT;
      break;
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepLevelScreenshot );
    }

    return stepLevelScreenshot1;
  }

  protected KeywordParemeterEntity keywordParemeterEntityToKeywordParemeterEntity(KeywordParemeterEntity keywordParemeterEntity) {
    if ( keywordParemeterEntity == null ) {
      return null;
    }

    KeywordParemeterEntity keywordParemeterEntity1 = new KeywordParemeterEntity();

    keywordParemeterEntity1.setName( keywordParemeterEntity.getName() );
    keywordParemeterEntity1.setData_type( keywordParemeterEntity.getData_type() );
    keywordParemeterEntity1.set_mandatory( keywordParemeterEntity.is_mandatory() );

    return keywordParemeterEntity1;
  }

  protected List<KeywordParemeterEntity> keywordParemeterEntityListToKeywordParemeterEntityList(List<KeywordParemeterEntity> list) {
    if ( list == null ) {
      return null;
    }

    List<KeywordParemeterEntity> list1 = new ArrayList<KeywordParemeterEntity>( list.size() );
    for ( KeywordParemeterEntity keywordParemeterEntity : list ) {
      list1.add( keywordParemeterEntityToKeywordParemeterEntity( keywordParemeterEntity ) );
    }

    return list1;
  }

  protected KeywordEntity keywordEntityToKeywordEntity(KeywordEntity keywordEntity) {
    if ( keywordEntity == null ) {
      return null;
    }

    KeywordEntity keywordEntity1 = new KeywordEntity();

    keywordEntity1.setParameterList( keywordParemeterEntityListToKeywordParemeterEntityList( keywordEntity.getParameterList() ) );

    return keywordEntity1;
  }
}
