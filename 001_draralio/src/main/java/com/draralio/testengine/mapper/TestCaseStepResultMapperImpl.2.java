package com.draralio.testengine.mapper;
import com.draralio.testengine.constants.ElementCreateType;
import com.draralio.testengine.constants.ElementUpdateType;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected TestDataPropertiesEntity testDataPropertiesEntityToTestDataPropertiesEntity(TestDataPropertiesEntity testDataPropertiesEntity) {
        if ( testDataPropertiesEntity == null ) {
            return null;
        }

        TestDataPropertiesEntity testDataPropertiesEntity1 = new TestDataPropertiesEntity();

        testDataPropertiesEntity1.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        testDataPropertiesEntity1.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        testDataPropertiesEntity1.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        testDataPropertiesEntity1.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
        if ( map != null ) {
            testDataPropertiesEntity1.setTestDataFunction( new HashMap<String, Object>( map ) );
        }
        testDataPropertiesEntity1.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        testDataPropertiesEntity1.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        testDataPropertiesEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( testDataPropertiesEntity.getTestDataFunctionEntity() ) );
        testDataPropertiesEntity1.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        testDataPropertiesEntity1.setSalesforceConnectionPropertiesEntity( salesforceConnectionEntityToSalesforceConnectionEntity( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() ) );
        testDataPropertiesEntity1.setSalesforceMetadataObjectEntity( salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() ) );
        testDataPropertiesEntity1.setSalesforceTabEntity( salesforceTabEntityToSalesforceTabEntity( testDataPropertiesEntity.getSalesforceTabEntity() ) );
        testDataPropertiesEntity1.setSalesforceApplicationEntity( salesforceApplicationEntityToSalesforceApplicationEntity( testDataPropertiesEntity.getSalesforceApplicationEntity() ) );
        testDataPropertiesEntity1.setSalesforceAPIStepDatamapEntity( salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() ) );
        testDataPropertiesEntity1.setOverriddenMappingEntity( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testDataPropertiesEntity.getOverriddenMappingEntity() ) );
        testDataPropertiesEntity1.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        testDataPropertiesEntity1.setSalesforceRecordTypesEntity( salesforceRecordTypesEntityToSalesforceRecordTypesEntity( testDataPropertiesEntity.getSalesforceRecordTypesEntity() ) );
        testDataPropertiesEntity1.setSalesforceObjectFieldEntity( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( testDataPropertiesEntity.getSalesforceObjectFieldEntity() ) );

        return testDataPropertiesEntity1;
    }

    protected Map<String, TestDataPropertiesEntity> stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap(Map<String, TestDataPropertiesEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, TestDataPropertiesEntity> map1 = new HashMap<String, TestDataPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, TestDataPropertiesEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            TestDataPropertiesEntity value = testDataPropertiesEntityToTestDataPropertiesEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected ResultConstant resultConstantToResultConstant(ResultConstant resultConstant) {
        if ( resultConstant == null ) {
            return null;
        }

        ResultConstant resultConstant1;

        switch ( resultConstant ) {
            case SUCCESS: resultConstant1 = ResultConstant.SUCCESS;
            break;
            case FAILURE: resultConstant1 = ResultConstant.FAILURE;
            break;
            case NOT_EXECUTED: resultConstant1 = ResultConstant.NOT_EXECUTED;
            break;
            case QUEUED: resultConstant1 = ResultConstant.QUEUED;
            break;
            case STOPPED: resultConstant1 = ResultConstant.STOPPED;
            break;
            case PAUSED: resultConstant1 = ResultConstant.PAUSED;
            break;
            case RUNNING: resultConstant1 = ResultConstant.RUNNING;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + resultConstant );
        }

        return resultConstant1;
    }

    protected ConditionType conditionTypeToConditionType(ConditionType conditionType) {
        if ( conditionType == null ) {
            return null;
        }

        ConditionType conditionType1;

        switch ( conditionType ) {
            case NOT_USED: conditionType1 = ConditionType.NOT_USED;
            break;
            case CONDITION_IF: conditionType1 = ConditionType.CONDITION_IF;
            break;
            case CONDITION_IF_NOT: conditionType1 = ConditionType.CONDITION_IF_NOT;
            break;
            case CONDITION_ELSE_IF: conditionType1 = ConditionType.CONDITION_ELSE_IF;
            break;
            case CONDITION_ELSE_IF_NOT: conditionType1 = ConditionType.CONDITION_ELSE_IF_NOT;
            break;
            case CONDITION_ELSE: conditionType1 = ConditionType.CONDITION_ELSE;
            break;
            case LOOP_FOR: conditionType1 = ConditionType.LOOP_FOR;
            break;
            case LOOP_WHILE: conditionType1 = ConditionType.LOOP_WHILE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + conditionType );
        }

        return conditionType1;
    }

    protected TestStepType testStepTypeToTestStepType(TestStepType testStepType) {
        if ( testStepType == null ) {
            return null;
        }

        TestStepType testStepType1;

        switch ( testStepType ) {
            case NLP_TEXT: testStepType1 = TestStepType.NLP_TEXT;
            break;
            case STEP_GROUP: testStepType1 = TestStepType.STEP_GROUP;
            break;
            case CUSTOM_FUNCTION: testStepType1 = TestStepType.CUSTOM_FUNCTION;
            break;
            case FOR_LOOP: testStepType1 = TestStepType.FOR_LOOP;
            break;
            case WHILE_LOOP: testStepType1 = TestStepType.WHILE_LOOP;
            break;
            case BREAK_LOOP: testStepType1 = TestStepType.BREAK_LOOP;
            break;
            case CONTINUE_LOOP: testStepType1 = TestStepType.CONTINUE_LOOP;
            break;
            case BLOCK: testStepType1 = TestStepType.BLOCK;
            break;
            case API_STEP: testStepType1 = TestStepType.API_STEP;
            break;
            case SOQL: testStepType1 = TestStepType.SOQL;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepType );
        }

        return testStepType1;
    }

    protected ElementCreateType elementCreateTypeToElementCreateType(ElementCreateType elementCreateType) {
        if ( elementCreateType == null ) {
            return null;
        }

        ElementCreateType elementCreateType1;

        switch ( elementCreateType ) {
            case NOT_USED: elementCreateType1 = ElementCreateType.NOT_USED;
            break;
            case MANUAL: elementCreateType1 = ElementCreateType.MANUAL;
            break;
            case CHROME: elementCreateType1 = ElementCreateType.CHROME;
            break;
            case MOBILE_INSPECTOR: elementCreateType1 = ElementCreateType.MOBILE_INSPECTOR;
            break;
            case COPILOT: elementCreateType1 = ElementCreateType.COPILOT;
            break;
            case ATTO_LEARNER: elementCreateType1 = ElementCreateType.ATTO_LEARNER;
            break;
            case ATTO_GENERATOR: elementCreateType1 = ElementCreateType.ATTO_GENERATOR;
            break;
            case ANALYZER: elementCreateType1 = ElementCreateType.ANALYZER;
            break;
            case AI: elementCreateType1 = ElementCreateType.AI;
            break;
            case ARCUS_CLI: elementCreateType1 = ElementCreateType.ARCUS_CLI;
            break;
            case ARCUS_QI: elementCreateType1 = ElementCreateType.ARCUS_QI;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementCreateType );
        }

        return elementCreateType1;
    }

    protected ElementUpdateType elementUpdateTypeToElementUpdateType(ElementUpdateType elementUpdateType) {
        if ( elementUpdateType == null ) {
            return null;
        }

        ElementUpdateType elementUpdateType1;

        switch ( elementUpdateType ) {
            case MANUAL: elementUpdateType1 = ElementUpdateType.MANUAL;
            break;
            case CHROME: elementUpdateType1 = ElementUpdateType.CHROME;
            break;
            case MOBILE_INSPECTOR: elementUpdateType1 = ElementUpdateType.MOBILE_INSPECTOR;
            break;
            case COPILOT: elementUpdateType1 = ElementUpdateType.COPILOT;
            break;
            case AUTO_HEAL: elementUpdateType1 = ElementUpdateType.AUTO_HEAL;
            break;
            case ATTO_AUTO_HEAL: elementUpdateType1 = ElementUpdateType.ATTO_AUTO_HEAL;
            break;
            case ATTO_LEARNER: elementUpdateType1 = ElementUpdateType.ATTO_LEARNER;
            break;
            case ATTO_GENERATOR: elementUpdateType1 = ElementUpdateType.ATTO_GENERATOR;
            break;
            case ANALYZER: elementUpdateType1 = ElementUpdateType.ANALYZER;
            break;
            case AI: elementUpdateType1 = ElementUpdateType.AI;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementUpdateType );
        }

        return elementUpdateType1;
    }

    protected LocatorType locatorTypeToLocatorType(LocatorType locatorType) {
        if ( locatorType == null ) {
            return null;
        }

        LocatorType locatorType1;

        switch ( locatorType ) {
            case xpath: locatorType1 = LocatorType.xpath;
            break;
            case csspath: locatorType1 = LocatorType.csspath;
            break;
            case id_value: locatorType1 = LocatorType.id_value;
            break;
            case name: locatorType1 = LocatorType.name;
            break;
            case link_text: locatorType1 = LocatorType.link_text;
            break;
            case partial_link_text: locatorType1 = LocatorType.partial_link_text;
            break;
            case class_name: locatorType1 = LocatorType.class_name;
            break;
            case tag_name: locatorType1 = LocatorType.tag_name;
            break;
            case accessibility_id: locatorType1 = LocatorType.accessibility_id;
            break;
            case ios_predicate_string: locatorType1 = LocatorType.ios_predicate_string;
            break;
            case ios_class_chain: locatorType1 = LocatorType.ios_class_chain;
            break;
            case js_path: locatorType1 = LocatorType.js_path;
            break;
            case resource_id: locatorType1 = LocatorType.resource_id;
            break;
            case IMAGE: locatorType1 = LocatorType.IMAGE;
            break;
            case flutter_key: locatorType1 = LocatorType.flutter_key;
            break;
            case flutter_text: locatorType1 = LocatorType.flutter_text;
            break;
            case flutter_text_containing: locatorType1 = LocatorType.flutter_text_containing;
            break;
            case flutter_type: locatorType1 = LocatorType.flutter_type;
            break;
            case flutter_semantics_label: locatorType1 = LocatorType.flutter_semantics_label;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorType );
        }

        return locatorType1;
    }

    protected void jSONObjectToJSONObject(JSONObject jSONObject, JSONObject mappingTarget) {
        if ( jSONObject == null ) {
            return;
        }
    }

    protected JSONObject jSONObjectToJSONObject1(JSONObject jSONObject) {
        if ( jSONObject == null ) {
            return null;
        }

        JSONObject jSONObject1 = new JSONObject();

        return jSONObject1;
    }

    protected List<ElementEntity> elementEntityListToElementEntityList(List<ElementEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<ElementEntity> list1 = new ArrayList<ElementEntity>( list.size() );
        for ( ElementEntity elementEntity : list ) {
            list1.add( elementEntityToElementEntity( elementEntity ) );
        }

        return list1;
    }

    protected HostType hostTypeToHostType(HostType hostType) {
        if ( hostType == null ) {
            return null;
        }

        HostType hostType1;

        switch ( hostType ) {
            case IFRAME: hostType1 = HostType.IFRAME;
            break;
            case SHADOW: hostType1 = HostType.SHADOW;
            break;
            case ELEMENT: hostType1 = HostType.ELEMENT;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + hostType );
        }

        return hostType1;
    }

    protected CurrentElementEntity[] currentElementEntityArrayToCurrentElementEntityArray(CurrentElementEntity[] currentElementEntityArray) {
        if ( currentElementEntityArray == null ) {
            return null;
        }

        CurrentElementEntity[] currentElementEntityTmp = new CurrentElementEntity[currentElementEntityArray.length];
        int i = 0;
        for ( CurrentElementEntity currentElementEntity : currentElementEntityArray ) {
            currentElementEntityTmp[i] = currentElementEntityToCurrentElementEntity( currentElementEntity );
            i++;
        }

        return currentElementEntityTmp;
    }

    protected CurrentElementEntity currentElementEntityToCurrentElementEntity(CurrentElementEntity currentElementEntity) {
        if ( currentElementEntity == null ) {
            return null;
        }

        CurrentElementEntity currentElementEntity1 = new CurrentElementEntity();

        currentElementEntity1.setTag( currentElementEntity.getTag() );
        Map<String, Object> map = currentElementEntity.getAttribute();
        if ( map != null ) {
            currentElementEntity1.setAttribute( new HashMap<String, Object>( map ) );
        }
        currentElementEntity1.setSiblings( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getSiblings() ) );
        currentElementEntity1.setParents( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getParents() ) );
        currentElementEntity1.setTextContent( currentElementEntity.getTextContent() );

        return currentElementEntity1;
    }

    protected ElementEntity elementEntityToElementEntity(ElementEntity elementEntity) {
        if ( elementEntity == null ) {
            return null;
        }

        ElementEntity elementEntity1 = new ElementEntity();

        elementEntity1.setId( elementEntity.getId() );
        elementEntity1.setApplicationVersionId( elementEntity.getApplicationVersionId() );
        elementEntity1.setDefinition( elementEntity.getDefinition() );
        elementEntity1.setName( elementEntity.getName() );
        elementEntity1.setType( elementEntity.getType() );
        elementEntity1.setCreatedType( elementCreateTypeToElementCreateType( elementEntity.getCreatedType() ) );
        elementEntity1.setUpdateType( elementUpdateTypeToElementUpdateType( elementEntity.getUpdateType() ) );
        elementEntity1.setLocatorType( locatorTypeToLocatorType( elementEntity.getLocatorType() ) );
        elementEntity1.setScreenName( elementEntity.getScreenName() );
        elementEntity1.setIsAdvanced( elementEntity.getIsAdvanced() );
        elementEntity1.setMetadata( jSONObjectToJSONObject1( elementEntity.getMetadata() ) );
        elementEntity1.setAttributes( elementEntity.getAttributes() );
        elementEntity1.setAutoHealingEnabled( elementEntity.getAutoHealingEnabled() );
        elementEntity1.setAutoReplacePrimary( elementEntity.getAutoReplacePrimary() );
        elementEntity1.setIsDynamic( elementEntity.getIsDynamic() );
        elementEntity1.setIsInsideHosts( elementEntity.getIsInsideHosts() );
        elementEntity1.setHostElements( elementEntityListToElementEntityList( elementEntity.getHostElements() ) );
        elementEntity1.setHostType( hostTypeToHostType( elementEntity.getHostType() ) );
        elementEntity1.setCurrentElement( currentElementEntityToCurrentElementEntity( elementEntity.getCurrentElement() ) );
        elementEntity1.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        elementEntity1.setHasHealedElement( elementEntity.getHasHealedElement() );
        elementEntity1.setTemporaryPrimaryLocatorType( locatorTypeToLocatorType( elementEntity.getTemporaryPrimaryLocatorType() ) );
        elementEntity1.setTemporaryPrimaryDefinition( elementEntity.getTemporaryPrimaryDefinition() );
        elementEntity1.setLocatorTreeId( elementEntity.getLocatorTreeId() );
        elementEntity1.setLastRunStatus( elementEntity.getLastRunStatus() );

        return elementEntity1;
    }

    protected void currentElementEntityToCurrentElementEntity1(CurrentElementEntity currentElementEntity, CurrentElementEntity mappingTarget) {
        if ( currentElementEntity == null ) {
            return;
        }

        mappingTarget.setTag( currentElementEntity.getTag() );
        if ( mappingTarget.getAttribute() != null ) {
            Map<String, Object> map = currentElementEntity.getAttribute();
            if ( map != null ) {
                mappingTarget.getAttribute().clear();
                mappingTarget.getAttribute().putAll( map );
            }
            else {
                mappingTarget.setAttribute( null );
            }
        }
        else {
            Map<String, Object> map = currentElementEntity.getAttribute();
            if ( map != null ) {
                mappingTarget.setAttribute( new HashMap<String, Object>( map ) );
            }
        }
        mappingTarget.setSiblings( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getSiblings() ) );
        mappingTarget.setParents( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getParents() ) );
        mappingTarget.setTextContent( currentElementEntity.getTextContent() );
    }
}
