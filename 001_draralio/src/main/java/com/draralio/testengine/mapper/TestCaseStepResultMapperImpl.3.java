package com.draralio.testengine.mapper;
import com.draralio.testengine.constants.TestStepConditionType;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.KibbutzElementData;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.TestDataSet;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void elementEntityToElementEntity(ElementEntity elementEntity, ElementEntity mappingTarget) {
        if ( elementEntity == null ) {
            return;
        }

        mappingTarget.setId( elementEntity.getId() );
        mappingTarget.setApplicationVersionId( elementEntity.getApplicationVersionId() );
        mappingTarget.setDefinition( elementEntity.getDefinition() );
        mappingTarget.setName( elementEntity.getName() );
        mappingTarget.setType( elementEntity.getType() );
        mappingTarget.setCreatedType( elementCreateTypeToElementCreateType( elementEntity.getCreatedType() ) );
        mappingTarget.setUpdateType( elementUpdateTypeToElementUpdateType( elementEntity.getUpdateType() ) );
        mappingTarget.setLocatorType( locatorTypeToLocatorType( elementEntity.getLocatorType() ) );
        mappingTarget.setScreenName( elementEntity.getScreenName() );
        mappingTarget.setIsAdvanced( elementEntity.getIsAdvanced() );
        if ( elementEntity.getMetadata() != null ) {
            if ( mappingTarget.getMetadata() == null ) {
                mappingTarget.setMetadata( new JSONObject() );
            }
            jSONObjectToJSONObject( elementEntity.getMetadata(), mappingTarget.getMetadata() );
        }
        else {
            mappingTarget.setMetadata( null );
        }
        mappingTarget.setAttributes( elementEntity.getAttributes() );
        mappingTarget.setAutoHealingEnabled( elementEntity.getAutoHealingEnabled() );
        mappingTarget.setAutoReplacePrimary( elementEntity.getAutoReplacePrimary() );
        mappingTarget.setIsDynamic( elementEntity.getIsDynamic() );
        mappingTarget.setIsInsideHosts( elementEntity.getIsInsideHosts() );
        if ( mappingTarget.getHostElements() != null ) {
            List<ElementEntity> list = elementEntityListToElementEntityList( elementEntity.getHostElements() );
            if ( list != null ) {
                mappingTarget.getHostElements().clear();
                mappingTarget.getHostElements().addAll( list );
            }
            else {
                mappingTarget.setHostElements( null );
            }
        }
        else {
            List<ElementEntity> list = elementEntityListToElementEntityList( elementEntity.getHostElements() );
            if ( list != null ) {
                mappingTarget.setHostElements( list );
            }
        }
        mappingTarget.setHostType( hostTypeToHostType( elementEntity.getHostType() ) );
        if ( elementEntity.getCurrentElement() != null ) {
            if ( mappingTarget.getCurrentElement() == null ) {
                mappingTarget.setCurrentElement( new CurrentElementEntity() );
            }
            currentElementEntityToCurrentElementEntity1( elementEntity.getCurrentElement(), mappingTarget.getCurrentElement() );
        }
        else {
            mappingTarget.setCurrentElement( null );
        }
        mappingTarget.setFlutterCoordinates( elementEntity.getFlutterCoordinates() );
        mappingTarget.setHasHealedElement( elementEntity.getHasHealedElement() );
        mappingTarget.setTemporaryPrimaryLocatorType( locatorTypeToLocatorType( elementEntity.getTemporaryPrimaryLocatorType() ) );
        mappingTarget.setTemporaryPrimaryDefinition( elementEntity.getTemporaryPrimaryDefinition() );
        mappingTarget.setLocatorTreeId( elementEntity.getLocatorTreeId() );
        mappingTarget.setLastRunStatus( elementEntity.getLastRunStatus() );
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

        for ( java.util.Map.Entry<String, TestStepNlpDataEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            TestStepNlpDataEntity value = testStepNlpDataEntityToTestStepNlpDataEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected void customFunctionStepEntityToCustomFunctionStepEntity(CustomFunctionStepEntity customFunctionStepEntity, CustomFunctionStepEntity mappingTarget) {
        if ( customFunctionStepEntity == null ) {
            return;
        }

        mappingTarget.setClassName( customFunctionStepEntity.getClassName() );
        mappingTarget.setFunctionName( customFunctionStepEntity.getFunctionName() );
        mappingTarget.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        mappingTarget.setType( customFunctionStepEntity.getType() );
        if ( mappingTarget.getArguments() != null ) {
            Map<String, String> map = customFunctionStepEntity.getArguments();
            if ( map != null ) {
                mappingTarget.getArguments().clear();
                mappingTarget.getArguments().putAll( map );
            }
            else {
                mappingTarget.setArguments( null );
            }
        }
        else {
            Map<String, String> map = customFunctionStepEntity.getArguments();
            if ( map != null ) {
                mappingTarget.setArguments( new HashMap<String, String>( map ) );
            }
        }
        if ( mappingTarget.getArgumentTypes() != null ) {
            Map<String, String> map = customFunctionStepEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.getArgumentTypes().clear();
                mappingTarget.getArgumentTypes().putAll( map );
            }
            else {
                mappingTarget.setArgumentTypes( null );
            }
        }
        else {
            Map<String, String> map = customFunctionStepEntity.getArgumentTypes();
            if ( map != null ) {
                mappingTarget.setArgumentTypes( new HashMap<String, String>( map ) );
            }
        }
    }

    protected void testStepForLoopEntityToTestStepForLoopEntity(TestStepForLoopEntity testStepForLoopEntity, TestStepForLoopEntity mappingTarget) {
        if ( testStepForLoopEntity == null ) {
            return;
        }

        mappingTarget.setStartIndex( testStepForLoopEntity.getStartIndex() );
        mappingTarget.setEndIndex( testStepForLoopEntity.getEndIndex() );
        mappingTarget.setTestDataId( testStepForLoopEntity.getTestDataId() );
    }

    protected void testStepWhileLoopEntityToTestStepWhileLoopEntity(TestStepWhileLoopEntity testStepWhileLoopEntity, TestStepWhileLoopEntity mappingTarget) {
        if ( testStepWhileLoopEntity == null ) {
            return;
        }

        mappingTarget.setTestDataId( testStepWhileLoopEntity.getTestDataId() );
    }

    protected void testStepDataMapEntityToTestStepDataMapEntity(TestStepDataMapEntity testStepDataMapEntity, TestStepDataMapEntity mappingTarget) {
        if ( testStepDataMapEntity == null ) {
            return;
        }

        mappingTarget.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        mappingTarget.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        if ( mappingTarget.getTestData() != null ) {
            Map<String, TestStepNlpDataEntity> map = stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() );
            if ( map != null ) {
                mappingTarget.getTestData().clear();
                mappingTarget.getTestData().putAll( map );
            }
            else {
                mappingTarget.setTestData( null );
            }
        }
        else {
            Map<String, TestStepNlpDataEntity> map = stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() );
            if ( map != null ) {
                mappingTarget.setTestData( map );
            }
        }
        if ( testStepDataMapEntity.getCustomStep() != null ) {
            if ( mappingTarget.getCustomStep() == null ) {
                mappingTarget.setCustomStep( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( testStepDataMapEntity.getCustomStep(), mappingTarget.getCustomStep() );
        }
        else {
            mappingTarget.setCustomStep( null );
        }
        mappingTarget.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        mappingTarget.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        mappingTarget.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        mappingTarget.setAttribute( testStepDataMapEntity.getAttribute() );
        if ( testStepDataMapEntity.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new TestStepForLoopEntity() );
            }
            testStepForLoopEntityToTestStepForLoopEntity( testStepDataMapEntity.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( testStepDataMapEntity.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new TestStepWhileLoopEntity() );
            }
            testStepWhileLoopEntityToTestStepWhileLoopEntity( testStepDataMapEntity.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setWhileCondition( testStepDataMapEntity.getWhileCondition() );
    }

    protected void stepDetailsToStepDetails(StepDetails stepDetails, StepDetails mappingTarget) {
        if ( stepDetails == null ) {
            return;
        }

        mappingTarget.setId( stepDetails.getId() );
        mappingTarget.setStepDescription( stepDetails.getStepDescription() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        mappingTarget.setPosition( stepDetails.getPosition() );
        mappingTarget.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        mappingTarget.setAction( stepDetails.getAction() );
        mappingTarget.setTestCaseId( stepDetails.getTestCaseId() );
        mappingTarget.setTestComponentId( stepDetails.getTestComponentId() );
        if ( stepDetails.getDataMap() != null ) {
            if ( mappingTarget.getDataMap() == null ) {
                mappingTarget.setDataMap( new TestStepDataMapEntity() );
            }
            testStepDataMapEntityToTestStepDataMapEntity( stepDetails.getDataMap(), mappingTarget.getDataMap() );
        }
        else {
            mappingTarget.setDataMap( null );
        }
        mappingTarget.setExceptedResult( stepDetails.getExceptedResult() );
        mappingTarget.setTemplateId( stepDetails.getTemplateId() );
        mappingTarget.setKibbutzPluginNlpId( stepDetails.getKibbutzPluginNlpId() );
        mappingTarget.setType( testStepTypeToTestStepType( stepDetails.getType() ) );
        mappingTarget.setWaitTime( stepDetails.getWaitTime() );
        mappingTarget.setIsGlobalTimeoutApplied( stepDetails.getIsGlobalTimeoutApplied() );
        mappingTarget.setConditionType( testStepConditionTypeToTestStepConditionType( stepDetails.getConditionType() ) );
        mappingTarget.setParentId( stepDetails.getParentId() );
        mappingTarget.setTestDataName( stepDetails.getTestDataName() );
        mappingTarget.setTestDataValue( stepDetails.getTestDataValue() );
        mappingTarget.setIgnoreStepResult( stepDetails.getIgnoreStepResult() );
        mappingTarget.setMaxIterations( stepDetails.getMaxIterations() );
        mappingTarget.setRetriedOrder( stepDetails.getRetriedOrder() );
        mappingTarget.setStepGroupId( stepDetails.getStepGroupId() );
        mappingTarget.setHighlightElement( stepDetails.getHighlightElement() );
        mappingTarget.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );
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

        for ( java.util.Map.Entry<String, KibbutzElementData> entry : map.entrySet() ) {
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

    protected Map<String, KibbutzTestStepTestData> stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap(Map<String, KibbutzTestStepTestData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestStepTestData> map1 = new HashMap<String, KibbutzTestStepTestData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestStepTestData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestStepTestData value = kibbutzTestStepTestDataToKibbutzTestStepTestData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected VariableEntity variableEntityToVariableEntity(VariableEntity variableEntity) {
        if ( variableEntity == null ) {
            return null;
        }

        VariableEntity variableEntity1 = new VariableEntity();

        variableEntity1.setKey( variableEntity.getKey() );
        variableEntity1.setValue( variableEntity.getValue() );
        variableEntity1.setIsEncrypted( variableEntity.getIsEncrypted() );

        return variableEntity1;
    }

    protected List<VariableEntity> variableEntityListToVariableEntityList(List<VariableEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<VariableEntity> list1 = new ArrayList<VariableEntity>( list.size() );
        for ( VariableEntity variableEntity : list ) {
            list1.add( variableEntityToVariableEntity( variableEntity ) );
        }

        return list1;
    }

    protected KibbutzEnvironmentData kibbutzEnvironmentDataToKibbutzEnvironmentData(KibbutzEnvironmentData kibbutzEnvironmentData) {
        if ( kibbutzEnvironmentData == null ) {
            return null;
        }

        KibbutzEnvironmentData kibbutzEnvironmentData1 = new KibbutzEnvironmentData();

        kibbutzEnvironmentData1.setId( kibbutzEnvironmentData.getId() );
        kibbutzEnvironmentData1.setName( kibbutzEnvironmentData.getName() );
        kibbutzEnvironmentData1.setVariables( variableEntityListToVariableEntityList( kibbutzEnvironmentData.getVariables() ) );

        return kibbutzEnvironmentData1;
    }

    protected Map<String, KibbutzEnvironmentData> stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap(Map<String, KibbutzEnvironmentData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzEnvironmentData> map1 = new HashMap<String, KibbutzEnvironmentData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzEnvironmentData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzEnvironmentData value = kibbutzEnvironmentDataToKibbutzEnvironmentData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected TestDataSet testDataSetToTestDataSet(TestDataSet testDataSet) {
        if ( testDataSet == null ) {
            return null;
        }

        TestDataSet testDataSet1 = new TestDataSet();

        testDataSet1.setName( testDataSet.getName() );
        testDataSet1.setData( jSONObjectToJSONObject1( testDataSet.getData() ) );

        return testDataSet1;
    }

    protected List<TestDataSet> testDataSetListToTestDataSetList(List<TestDataSet> list) {
        if ( list == null ) {
            return null;
        }

        List<TestDataSet> list1 = new ArrayList<TestDataSet>( list.size() );
        for ( TestDataSet testDataSet : list ) {
            list1.add( testDataSetToTestDataSet( testDataSet ) );
        }

        return list1;
    }

    protected KibbutzTestDataProfile kibbutzTestDataProfileToKibbutzTestDataProfile(KibbutzTestDataProfile kibbutzTestDataProfile) {
        if ( kibbutzTestDataProfile == null ) {
            return null;
        }

        KibbutzTestDataProfile kibbutzTestDataProfile1 = new KibbutzTestDataProfile();

        kibbutzTestDataProfile1.setId( kibbutzTestDataProfile.getId() );
        kibbutzTestDataProfile1.setName( kibbutzTestDataProfile.getName() );
        kibbutzTestDataProfile1.setTestDataSets( testDataSetListToTestDataSetList( kibbutzTestDataProfile.getTestDataSets() ) );

        return kibbutzTestDataProfile1;
    }

    protected Map<String, KibbutzTestDataProfile> stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap(Map<String, KibbutzTestDataProfile> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataProfile> map1 = new HashMap<String, KibbutzTestDataProfile>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestDataProfile> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataProfile value = kibbutzTestDataProfileToKibbutzTestDataProfile( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }
}
