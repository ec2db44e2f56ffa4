package com.draralio.testengine.mapper;
import com.draralio.testengine.constants.TestStepConditionType;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KeywordParemeterEntity;
import com.draralio.testengine.entity.KibbutzElementData;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepLevelScreenshot;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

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

    protected TestStepPriority testStepPriorityToTestStepPriority(TestStepPriority testStepPriority) {
        if ( testStepPriority == null ) {
            return null;
        }

        TestStepPriority testStepPriority1;

        switch ( testStepPriority ) {
            case MAJOR: testStepPriority1 = TestStepPriority.MAJOR;
                break;
            case MINOR: testStepPriority1 = TestStepPriority.MINOR;
                break;
            case MEDIUM: testStepPriority1 = TestStepPriority.MEDIUM;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepPriority );
        }

        return testStepPriority1;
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

    protected TestStepConditionType testStepConditionTypeToTestStepConditionType(TestStepConditionType testStepConditionType) {
        if ( testStepConditionType == null ) {
            return null;
        }

        TestStepConditionType testStepConditionType1;

        switch ( testStepConditionType ) {
            case NOT_USED: testStepConditionType1 = TestStepConditionType.NOT_USED;
                break;
            case CONDITION_IF: testStepConditionType1 = TestStepConditionType.CONDITION_IF;
                break;
            case CONDITION_IFNOT: testStepConditionType1 = TestStepConditionType.CONDITION_IFNOT;
                break;
            case CONDITION_ELSE_IF: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE_IF;
                break;
            case CONDITION_ELSE_IFNOT: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE_IFNOT;
                break;
            case CONDITION_ELSE: testStepConditionType1 = TestStepConditionType.CONDITION_ELSE;
                break;
            case LOOP_FOR: testStepConditionType1 = TestStepConditionType.LOOP_FOR;
                break;
            case LOOP_WHILE: testStepConditionType1 = TestStepConditionType.LOOP_WHILE;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepConditionType );
        }

        return testStepConditionType1;
    }

    protected TestStepNlpDataEntity testStepNlpDataEntityToTestStepNlpDataEntity(TestStepNlpDataEntity testStepNlpDataEntity) {
        if ( testStepNlpDataEntity == null ) {
            return null;
        }

        TestStepNlpDataEntity testStepNlpDataEntity1 = new TestStepNlpDataEntity();

        testStepNlpDataEntity1.setIsEncrypted( testStepNlpDataEntity.getIsEncrypted() );
        testStepNlpDataEntity1.setType( testStepNlpDataEntity.getType() );
        testStepNlpDataEntity1.setValue( testStepNlpDataEntity.getValue() );
        testStepNlpDataEntity1.setTestDataFunction( testDataFunctionEntityToTestDataFunctionEntity( testStepNlpDataEntity.getTestDataFunction() ) );

        return testStepNlpDataEntity1;
    }

    protected Map<String, TestStepNlpDataEntity> stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap(Map<String, TestStepNlpDataEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, TestStepNlpDataEntity> map1 = new HashMap<String, TestStepNlpDataEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, TestStepNlpDataEntity> entry : map.entrySet() ) {
            String key = entry.getKey();

            TestStepNlpDataEntity value = testStepNlpDataEntityToTestStepNlpDataEntity( entry.getValue() );

            map1.put( key, value );
        }

        return map1;
    }

    protected CustomFunctionStepEntity customFunctionStepEntityToCustomFunctionStepEntity(CustomFunctionStepEntity customFunctionStepEntity) {
        if ( customFunctionStepEntity == null ) {
            return null;
        }

        CustomFunctionStepEntity customFunctionStepEntity1 = new CustomFunctionStepEntity();

        customFunctionStepEntity1.setClassName( customFunctionStepEntity.getClassName() );
        customFunctionStepEntity1.setFunctionName( customFunctionStepEntity.getFunctionName() );
        customFunctionStepEntity1.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        customFunctionStepEntity1.setType( customFunctionStepEntity.getType() );
        Map<String, String> map = customFunctionStepEntity.getArguments();
        if ( map != null ) {
            customFunctionStepEntity1.setArguments( new HashMap<String, String>( map ) );
        }
        Map<String, String> map1 = customFunctionStepEntity.getArgumentTypes();
        if ( map1 != null ) {
            customFunctionStepEntity1.setArgumentTypes( new HashMap<String, String>( map1 ) );
        }

        return customFunctionStepEntity1;
    }

    protected TestStepForLoopEntity testStepForLoopEntityToTestStepForLoopEntity(TestStepForLoopEntity testStepForLoopEntity) {
        if ( testStepForLoopEntity == null ) {
            return null;
        }

        TestStepForLoopEntity testStepForLoopEntity1 = new TestStepForLoopEntity();

        testStepForLoopEntity1.setStartIndex( testStepForLoopEntity.getStartIndex() );
        testStepForLoopEntity1.setEndIndex( testStepForLoopEntity.getEndIndex() );
        testStepForLoopEntity1.setTestDataId( testStepForLoopEntity.getTestDataId() );

        return testStepForLoopEntity1;
    }

    protected TestStepWhileLoopEntity testStepWhileLoopEntityToTestStepWhileLoopEntity(TestStepWhileLoopEntity testStepWhileLoopEntity) {
        if ( testStepWhileLoopEntity == null ) {
            return null;
        }

        TestStepWhileLoopEntity testStepWhileLoopEntity1 = new TestStepWhileLoopEntity();

        testStepWhileLoopEntity1.setTestDataId( testStepWhileLoopEntity.getTestDataId() );

        return testStepWhileLoopEntity1;
    }

    protected TestStepDataMapEntity testStepDataMapEntityToTestStepDataMapEntity(TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity testStepDataMapEntity1 = new TestStepDataMapEntity();

        testStepDataMapEntity1.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        testStepDataMapEntity1.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        testStepDataMapEntity1.setTestData( stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() ) );
        testStepDataMapEntity1.setCustomStep( customFunctionStepEntityToCustomFunctionStepEntity( testStepDataMapEntity.getCustomStep() ) );
        testStepDataMapEntity1.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        testStepDataMapEntity1.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        testStepDataMapEntity1.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        testStepDataMapEntity1.setAttribute( testStepDataMapEntity.getAttribute() );
        testStepDataMapEntity1.setForLoop( testStepForLoopEntityToTestStepForLoopEntity( testStepDataMapEntity.getForLoop() ) );
        testStepDataMapEntity1.setWhileLoop( testStepWhileLoopEntityToTestStepWhileLoopEntity( testStepDataMapEntity.getWhileLoop() ) );
        testStepDataMapEntity1.setWhileCondition( testStepDataMapEntity.getWhileCondition() );

        return testStepDataMapEntity1;
    }

    protected StepDetails stepDetailsToStepDetails(StepDetails stepDetails) {
        if ( stepDetails == null ) {
            return null;
        }

        StepDetails stepDetails1 = new StepDetails();

        stepDetails1.setId( stepDetails.getId() );
        stepDetails1.setStepDescription( stepDetails.getStepDescription() );
        stepDetails1.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        stepDetails1.setPosition( stepDetails.getPosition() );
        stepDetails1.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        stepDetails1.setAction( stepDetails.getAction() );
        stepDetails1.setTestCaseId( stepDetails.getTestCaseId() );
        stepDetails1.setTestComponentId( stepDetails.getTestComponentId() );
        stepDetails1.setDataMap( testStepDataMapEntityToTestStepDataMapEntity( stepDetails.getDataMap() ) );
        stepDetails1.setExceptedResult( stepDetails.getExceptedResult() );
        stepDetails1.setTemplateId( stepDetails.getTemplateId() );
        stepDetails1.setKibbutzPluginNlpId( stepDetails.getKibbutzPluginNlpId() );
        stepDetails1.setType( testStepTypeToTestStepType( stepDetails.getType() ) );
        stepDetails1.setWaitTime( stepDetails.getWaitTime() );
        stepDetails1.setIsGlobalTimeoutApplied( stepDetails.getIsGlobalTimeoutApplied() );
        stepDetails1.setConditionType( testStepConditionTypeToTestStepConditionType( stepDetails.getConditionType() ) );
        stepDetails1.setParentId( stepDetails.getParentId() );
        stepDetails1.setTestDataName( stepDetails.getTestDataName() );
        stepDetails1.setTestDataValue( stepDetails.getTestDataValue() );
        stepDetails1.setIgnoreStepResult( stepDetails.getIgnoreStepResult() );
        stepDetails1.setMaxIterations( stepDetails.getMaxIterations() );
        stepDetails1.setRetriedOrder( stepDetails.getRetriedOrder() );
        stepDetails1.setStepGroupId( stepDetails.getStepGroupId() );
        stepDetails1.setHighlightElement( stepDetails.getHighlightElement() );
        stepDetails1.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );

        return stepDetails1;
    }

    protected KibbutzElementData kibbutzElementDataToKibbutzElementData(KibbutzElementData kibbutzElementData) {
        if ( kibbutzElementData == null ) {
            return null;
        }

        KibbutzElementData kibbutzElementData1 = new KibbutzElementData();

        kibbutzElementData1.setName( kibbutzElementData.getName() );

        return kibbutzElementData1;
    }

    protected Map<String, KibbutzElementData> stringKibbutzElementDataMapToStringKibbutzElementDataMap(Map<String, KibbutzElementData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzElementData> map1 = new HashMap<String, KibbutzElementData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, KibbutzElementData> entry : map.entrySet() ) {
            String key = entry.getKey();

            KibbutzElementData value = kibbutzElementDataToKibbutzElementData( entry.getValue() );

            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzTestStepTestData kibbutzTestStepTestDataToKibbutzTestStepTestData(KibbutzTestStepTestData kibbutzTestStepTestData) {
        if ( kibbutzTestStepTestData == null ) {
            return null;
        }

        KibbutzTestStepTestData kibbutzTestStepTestData1 = new KibbutzTestStepTestData();

        kibbutzTestStepTestData1.setType( testDataTypeToTestDataType( kibbutzTestStepTestData.getType() ) );
        kibbutzTestStepTestData1.setValue( kibbutzTestStepTestData.getValue() );

        return kibbutzTestStepTestData1;
    }

}
