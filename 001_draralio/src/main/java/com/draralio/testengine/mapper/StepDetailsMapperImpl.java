/*
 * Makes a copy of a StepDetails. It builds a new StepDetails and rebuilds each nested entity and
 * enum through a chain of protected helpers; every other value is assigned exactly as its getter
 * returns it. The nested data flows from mapStepDetails to the data map helper. That helper uses
 * the NLP data map helper, then the NLP data entity, then the test data function, then the plugin
 * function, and finally the parameter list. Each helper returns null for null input, so a missing
 * branch stays null in the copy. The enum helpers return the same constant they receive, but an
 * unknown constant throws IllegalArgumentException and stops the whole copy.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.constants.TestStepConditionType;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionParameterEntity;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.TestStepPriority;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can serve concurrent calls.
 */
public class StepDetailsMapperImpl implements StepDetailsMapper {

    /**
     * Returns null for a null step. Otherwise it returns a new object with the properties listed
     * below. Nested objects come from the helpers, and every other value is shared with the source
     * as its getter returns it.
     */
    @Override
    public StepDetails mapStepDetails(StepDetails stepDetails) {
        if ( stepDetails == null ) {
            return null;
        }

        // Because this is a new instance, setting fields on the copy leaves the source's top-level
        // fields unchanged.
        StepDetails stepDetails1 = new StepDetails();

        stepDetails1.setId( stepDetails.getId() );
        stepDetails1.setStepDescription( stepDetails.getStepDescription() );
        // An unknown priority constant makes the switch helper throw. Adding a constant to
        // TestStepPriority therefore breaks copying until a case is added there.
        stepDetails1.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        stepDetails1.setPosition( stepDetails.getPosition() );
        stepDetails1.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        stepDetails1.setAction( stepDetails.getAction() );
        stepDetails1.setTestCaseId( stepDetails.getTestCaseId() );
        stepDetails1.setTestComponentId( stepDetails.getTestComponentId() );
        // This goes through the data map helper, so the copy gets its own TestStepDataMapEntity
        // instead of sharing the source's.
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
        // A StepDetails property with no setter call above keeps whatever value a new StepDetails
        // starts with.
        stepDetails1.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );

        return stepDetails1;
    }

    /**
     * Returns the same constant it receives, for example MEDIUM gives MEDIUM. The null check above
     * is needed because switching on a null enum throws NullPointerException.
     */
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
            // Reached only for a constant with no case above. The message includes the constant's
            // name.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testStepPriority );
        }

        return testStepPriority1;
    }

    /**
     * Covers eight constants, from NOT_USED to LOOP_WHILE. Any other constant throws.
     */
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

    protected CustomFunctionType customFunctionTypeToCustomFunctionType(CustomFunctionType customFunctionType) {
        if ( customFunctionType == null ) {
            return null;
        }

        CustomFunctionType customFunctionType1;

        switch ( customFunctionType ) {
            case DefaultTestData: customFunctionType1 = CustomFunctionType.DefaultTestData;
            break;
            case DefaultTestStep: customFunctionType1 = CustomFunctionType.DefaultTestStep;
            break;
            case CustomTestStep: customFunctionType1 = CustomFunctionType.CustomTestStep;
            break;
            case CustomTestData: customFunctionType1 = CustomFunctionType.CustomTestData;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + customFunctionType );
        }

        return customFunctionType1;
    }

    /**
     * Copies five fields into a new parameter object. No field is transformed.
     */
    protected KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntityToKibbutzPluginTestDataFunctionParameterEntity(KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity) {
        if ( kibbutzPluginTestDataFunctionParameterEntity == null ) {
            return null;
        }

        KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity1 = new KibbutzPluginTestDataFunctionParameterEntity();

        kibbutzPluginTestDataFunctionParameterEntity1.setId( kibbutzPluginTestDataFunctionParameterEntity.getId() );
        kibbutzPluginTestDataFunctionParameterEntity1.setName( kibbutzPluginTestDataFunctionParameterEntity.getName() );
        kibbutzPluginTestDataFunctionParameterEntity1.setDescription( kibbutzPluginTestDataFunctionParameterEntity.getDescription() );
        kibbutzPluginTestDataFunctionParameterEntity1.setPluginId( kibbutzPluginTestDataFunctionParameterEntity.getPluginId() );
        kibbutzPluginTestDataFunctionParameterEntity1.setReference( kibbutzPluginTestDataFunctionParameterEntity.getReference() );

        return kibbutzPluginTestDataFunctionParameterEntity1;
    }

    /**
     * Keeps the order and the size of the list. A null element maps to null through the element
     * helper, so [p1, null] becomes [copy of p1, null]. The new list is presized to the source
     * size.
     */
    protected List<KibbutzPluginTestDataFunctionParameterEntity> kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList(List<KibbutzPluginTestDataFunctionParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<KibbutzPluginTestDataFunctionParameterEntity> list1 = new ArrayList<KibbutzPluginTestDataFunctionParameterEntity>( list.size() );
        for ( KibbutzPluginTestDataFunctionParameterEntity kibbutzPluginTestDataFunctionParameterEntity : list ) {
            list1.add( kibbutzPluginTestDataFunctionParameterEntityToKibbutzPluginTestDataFunctionParameterEntity( kibbutzPluginTestDataFunctionParameterEntity ) );
        }

        return list1;
    }

    /**
     * The plugin parameters go through the list helper, so the copy gets a new list with copied
     * elements. All other fields are assigned directly.
     */
    protected KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity(KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity) {
        if ( kibbutzPluginTestDataFunctionEntity == null ) {
            return null;
        }

        KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity1 = new KibbutzPluginTestDataFunctionEntity();

        kibbutzPluginTestDataFunctionEntity1.setId( kibbutzPluginTestDataFunctionEntity.getId() );
        kibbutzPluginTestDataFunctionEntity1.setDisplayName( kibbutzPluginTestDataFunctionEntity.getDisplayName() );
        kibbutzPluginTestDataFunctionEntity1.setDescription( kibbutzPluginTestDataFunctionEntity.getDescription() );
        kibbutzPluginTestDataFunctionEntity1.setDeprecated( kibbutzPluginTestDataFunctionEntity.getDeprecated() );
        kibbutzPluginTestDataFunctionEntity1.setClassPath( kibbutzPluginTestDataFunctionEntity.getClassPath() );
        kibbutzPluginTestDataFunctionEntity1.setFullyQualifiedName( kibbutzPluginTestDataFunctionEntity.getFullyQualifiedName() );
        kibbutzPluginTestDataFunctionEntity1.setVersion( kibbutzPluginTestDataFunctionEntity.getVersion() );
        kibbutzPluginTestDataFunctionEntity1.setModifiedHash( kibbutzPluginTestDataFunctionEntity.getModifiedHash() );
        kibbutzPluginTestDataFunctionEntity1.setExternalInstalledVersionUniqueId( kibbutzPluginTestDataFunctionEntity.getExternalInstalledVersionUniqueId() );
        kibbutzPluginTestDataFunctionEntity1.setPluginParameters( kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() ) );

        return kibbutzPluginTestDataFunctionEntity1;
    }

    /**
     * Copies a test data function. Its custom function type and its nested plugin function are
     * rebuilt through their helpers.
     */
    protected TestDataFunctionEntity testDataFunctionEntityToTestDataFunctionEntity(TestDataFunctionEntity testDataFunctionEntity) {
        if ( testDataFunctionEntity == null ) {
            return null;
        }

        TestDataFunctionEntity testDataFunctionEntity1 = new TestDataFunctionEntity();

        testDataFunctionEntity1.setId( testDataFunctionEntity.getId() );
        testDataFunctionEntity1.setClassPackage( testDataFunctionEntity.getClassPackage() );
        testDataFunctionEntity1.setClassName( testDataFunctionEntity.getClassName() );
        testDataFunctionEntity1.setFunctionName( testDataFunctionEntity.getFunctionName() );
        testDataFunctionEntity1.setBinaryFileUrl( testDataFunctionEntity.getBinaryFileUrl() );
        testDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType( testDataFunctionEntity.getCustomFunctionType() ) );
        testDataFunctionEntity1.setLib( testDataFunctionEntity.getLib() );
        // The arguments are put into a new HashMap, so changing the copy's map leaves the source
        // alone. A null map skips the setter, and the target keeps its initial value. A HashMap
        // copy does not keep a source's insertion order.
        Map<String, String> map = testDataFunctionEntity.getArguments();
        if ( map != null ) {
            testDataFunctionEntity1.setArguments( new HashMap<String, String>( map ) );
        }
        Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
        if ( map1 != null ) {
            testDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( map1 ) );
        }
        // Unlike the two maps above, fixed arguments are assigned as returned, with no new
        // collection built.
        testDataFunctionEntity1.setFixedArguments( testDataFunctionEntity.getFixedArguments() );
        testDataFunctionEntity1.setIsKibbutzFn( testDataFunctionEntity.getIsKibbutzFn() );
        testDataFunctionEntity1.setHasDataMap( testDataFunctionEntity.getHasDataMap() );
        testDataFunctionEntity1.setHasPassword( testDataFunctionEntity.getHasPassword() );
        // Null when the source has no nested plugin function, because the helper returns null for
        // null input.
        testDataFunctionEntity1.setKibbutzTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( testDataFunctionEntity.getKibbutzTestDataFunctionEntity() ) );

        return testDataFunctionEntity1;
    }

    /**
     * The encryption flag, the type and the value are assigned directly. Only the test data
     * function is rebuilt.
     */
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

    /**
     * Copies a map whose values are NLP data entities. Each key is kept as is and each value is
     * rebuilt.
     */
    protected Map<String, TestStepNlpDataEntity> stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap(Map<String, TestStepNlpDataEntity> map) {
        if ( map == null ) {
            return null;
        }

        // The capacity is sized so that a HashMap with the default 0.75 load factor does not
        // resize while it is filled. For example, 30 entries give 30/0.75 = 40, plus 1 makes 41,
        // and HashMap rounds that up to 64 with a threshold of 48. Five entries give int(6.67) + 1
        // = 7, which is raised to the floor of 16.
        Map<String, TestStepNlpDataEntity> map1 = new HashMap<String, TestStepNlpDataEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, TestStepNlpDataEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            // A null value in the source map stays null under the same key, because the helper
            // returns null.
            TestStepNlpDataEntity value = testStepNlpDataEntityToTestStepNlpDataEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    /**
     * The class name, function name, file URL and type are assigned directly. The two maps are
     * copied into new HashMaps only when they are non-null.
     */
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

    /**
     * Copies the start index, the end index and the test data id as returned.
     */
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

    /**
     * Only the test data id is copied onto the new while-loop object.
     */
    protected TestStepWhileLoopEntity testStepWhileLoopEntityToTestStepWhileLoopEntity(TestStepWhileLoopEntity testStepWhileLoopEntity) {
        if ( testStepWhileLoopEntity == null ) {
            return null;
        }

        TestStepWhileLoopEntity testStepWhileLoopEntity1 = new TestStepWhileLoopEntity();

        testStepWhileLoopEntity1.setTestDataId( testStepWhileLoopEntity.getTestDataId() );

        return testStepWhileLoopEntity1;
    }

    /**
     * Handles the data map that the step's action works on. Only the condition type, the test data
     * map, the custom step and the two loop objects are rebuilt. The expected results, the UI
     * identifiers, the attribute and the while condition are assigned as returned.
     */
    protected TestStepDataMapEntity testStepDataMapEntityToTestStepDataMapEntity(TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity testStepDataMapEntity1 = new TestStepDataMapEntity();

        testStepDataMapEntity1.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        // An unknown condition constant here throws, which aborts the copy of the whole step, not
        // just the data map.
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

    /**
     * Accepts ten step type constants, from NLP_TEXT to SOQL. Any other constant throws
     * IllegalArgumentException.
     */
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
}
