package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseResultUpdateAction;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorQuality;
import com.draralio.testengine.enums.LocatorSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected TestCaseResultMetricEntity testCaseResultMetricEntityToTestCaseResultMetricEntity(TestCaseResultMetricEntity testCaseResultMetricEntity) {
        if ( testCaseResultMetricEntity == null ) {
            return null;
        }

        TestCaseResultMetricEntity testCaseResultMetricEntity1 = new TestCaseResultMetricEntity();

        testCaseResultMetricEntity1.setTotalCount( testCaseResultMetricEntity.getTotalCount() );
        testCaseResultMetricEntity1.setFailedCount( testCaseResultMetricEntity.getFailedCount() );
        testCaseResultMetricEntity1.setPassedCount( testCaseResultMetricEntity.getPassedCount() );
        testCaseResultMetricEntity1.setStoppedCount( testCaseResultMetricEntity.getStoppedCount() );
        testCaseResultMetricEntity1.setNotExecutedCount( testCaseResultMetricEntity.getNotExecutedCount() );
        testCaseResultMetricEntity1.setQueuedCount( testCaseResultMetricEntity.getQueuedCount() );
        testCaseResultMetricEntity1.setSkippedCount( testCaseResultMetricEntity.getSkippedCount() );
        testCaseResultMetricEntity1.setRunningCount( testCaseResultMetricEntity.getRunningCount() );
        testCaseResultMetricEntity1.setAutoHealedCount( testCaseResultMetricEntity.getAutoHealedCount() );
        testCaseResultMetricEntity1.setIsAccessibilityTestCompleted( testCaseResultMetricEntity.getIsAccessibilityTestCompleted() );

        return testCaseResultMetricEntity1;
    }

    protected TestCaseResultUpdateAction testCaseResultUpdateActionToTestCaseResultUpdateAction(TestCaseResultUpdateAction testCaseResultUpdateAction) {
        if ( testCaseResultUpdateAction == null ) {
            return null;
        }

        TestCaseResultUpdateAction testCaseResultUpdateAction1;

        switch ( testCaseResultUpdateAction ) {
            case DEFAULT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.DEFAULT;
            break;
            case NE_COUNT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.NE_COUNT;
            break;
            case STEP_RESULTS_UPLOAD_COMPLETED_FLAG: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.STEP_RESULTS_UPLOAD_COMPLETED_FLAG;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testCaseResultUpdateAction );
        }

        return testCaseResultUpdateAction1;
    }

    protected StepResultType stepResultTypeToStepResultType(StepResultType stepResultType) {
        if ( stepResultType == null ) {
            return null;
        }

        StepResultType stepResultType1;

        switch ( stepResultType ) {
            case NONE: stepResultType1 = StepResultType.NONE;
            break;
            case NLP_TEXT: stepResultType1 = StepResultType.NLP_TEXT;
            break;
            case CUSTOM_FUNCTION: stepResultType1 = StepResultType.CUSTOM_FUNCTION;
            break;
            case REST_STEP: stepResultType1 = StepResultType.REST_STEP;
            break;
            case BREAK_LOOP: stepResultType1 = StepResultType.BREAK_LOOP;
            break;
            case CONTINUE_LOOP: stepResultType1 = StepResultType.CONTINUE_LOOP;
            break;
            case API_STEP: stepResultType1 = StepResultType.API_STEP;
            break;
            case CONDITION_IF: stepResultType1 = StepResultType.CONDITION_IF;
            break;
            case CONDITION_ELSE_IF: stepResultType1 = StepResultType.CONDITION_ELSE_IF;
            break;
            case CONDITION_ELSE: stepResultType1 = StepResultType.CONDITION_ELSE;
            break;
            case STEP_GROUP: stepResultType1 = StepResultType.STEP_GROUP;
            break;
            case FOR_LOOP: stepResultType1 = StepResultType.FOR_LOOP;
            break;
            case FOR_LOOP_HEADER: stepResultType1 = StepResultType.FOR_LOOP_HEADER;
            break;
            case WHILE_LOOP: stepResultType1 = StepResultType.WHILE_LOOP;
            break;
            case WHILE_LOOP_HEADER: stepResultType1 = StepResultType.WHILE_LOOP_HEADER;
            break;
            case BLOCK: stepResultType1 = StepResultType.BLOCK;
            break;
            case IF_STEP_GROUP: stepResultType1 = StepResultType.IF_STEP_GROUP;
            break;
            case ELSE_IF_STEP_GROUP: stepResultType1 = StepResultType.ELSE_IF_STEP_GROUP;
            break;
            case IF_API: stepResultType1 = StepResultType.IF_API;
            break;
            case ELSE_IF_API: stepResultType1 = StepResultType.ELSE_IF_API;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepResultType );
        }

        return stepResultType1;
    }

    protected AutoHealStatus autoHealStatusToAutoHealStatus(AutoHealStatus autoHealStatus) {
        if ( autoHealStatus == null ) {
            return null;
        }

        AutoHealStatus autoHealStatus1;

        switch ( autoHealStatus ) {
            case SUCCESS: autoHealStatus1 = AutoHealStatus.SUCCESS;
            break;
            case FAILURE: autoHealStatus1 = AutoHealStatus.FAILURE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealStatus );
        }

        return autoHealStatus1;
    }

    protected AutoHealType autoHealTypeToAutoHealType(AutoHealType autoHealType) {
        if ( autoHealType == null ) {
            return null;
        }

        AutoHealType autoHealType1;

        switch ( autoHealType ) {
            case BACKUP_LOCATOR_HEAL: autoHealType1 = AutoHealType.BACKUP_LOCATOR_HEAL;
            break;
            case BACKUP_LOCATOR_HEAL_V2: autoHealType1 = AutoHealType.BACKUP_LOCATOR_HEAL_V2;
            break;
            case GEN_AI_AUTOHEAL: autoHealType1 = AutoHealType.GEN_AI_AUTOHEAL;
            break;
            case GEN_AI_AUTOHEAL_V2: autoHealType1 = AutoHealType.GEN_AI_AUTOHEAL_V2;
            break;
            case LEGACY_AUTOHEAL: autoHealType1 = AutoHealType.LEGACY_AUTOHEAL;
            break;
            case SAVED_LOCATOR_HEAL: autoHealType1 = AutoHealType.SAVED_LOCATOR_HEAL;
            break;
            case SAVED_LOCATOR_HEAL_V2: autoHealType1 = AutoHealType.SAVED_LOCATOR_HEAL_V2;
            break;
            case COMPUTER_USE_AUTOHEAL: autoHealType1 = AutoHealType.COMPUTER_USE_AUTOHEAL;
            break;
            case COMPUTER_USE_AUTOHEAL_V2: autoHealType1 = AutoHealType.COMPUTER_USE_AUTOHEAL_V2;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealType );
        }

        return autoHealType1;
    }

    protected LocatorSource locatorSourceToLocatorSource(LocatorSource locatorSource) {
        if ( locatorSource == null ) {
            return null;
        }

        LocatorSource locatorSource1;

        switch ( locatorSource ) {
            case CLASSIC: locatorSource1 = LocatorSource.CLASSIC;
            break;
            case MODERN: locatorSource1 = LocatorSource.MODERN;
            break;
            case MODERN_AUTHORING: locatorSource1 = LocatorSource.MODERN_AUTHORING;
            break;
            case SEMANTICS: locatorSource1 = LocatorSource.SEMANTICS;
            break;
            case SEMANTICS_AUTHORING: locatorSource1 = LocatorSource.SEMANTICS_AUTHORING;
            break;
            case AGENT_WITH_RULEBOOK: locatorSource1 = LocatorSource.AGENT_WITH_RULEBOOK;
            break;
            case AGENT_WITHOUT_RULEBOOK: locatorSource1 = LocatorSource.AGENT_WITHOUT_RULEBOOK;
            break;
            case VALIDATION_AGENT: locatorSource1 = LocatorSource.VALIDATION_AGENT;
            break;
            case AUTO_HEAL_AGENT: locatorSource1 = LocatorSource.AUTO_HEAL_AGENT;
            break;
            case CLASSIC_RECORDER: locatorSource1 = LocatorSource.CLASSIC_RECORDER;
            break;
            case SMART_RECORDER: locatorSource1 = LocatorSource.SMART_RECORDER;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorSource );
        }

        return locatorSource1;
    }

    protected LocatorQuality locatorQualityToLocatorQuality(LocatorQuality locatorQuality) {
        if ( locatorQuality == null ) {
            return null;
        }

        LocatorQuality locatorQuality1;

        switch ( locatorQuality ) {
            case OK: locatorQuality1 = LocatorQuality.OK;
            break;
            case WEAK: locatorQuality1 = LocatorQuality.WEAK;
            break;
            case FRAGILE: locatorQuality1 = LocatorQuality.FRAGILE;
            break;
            case UNVERIFIED: locatorQuality1 = LocatorQuality.UNVERIFIED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorQuality );
        }

        return locatorQuality1;
    }

    protected AutoHealActionType autoHealActionTypeToAutoHealActionType(AutoHealActionType autoHealActionType) {
        if ( autoHealActionType == null ) {
            return null;
        }

        AutoHealActionType autoHealActionType1;

        switch ( autoHealActionType ) {
            case DATA_FETCH: autoHealActionType1 = AutoHealActionType.DATA_FETCH;
            break;
            case DATA_VALIDATION: autoHealActionType1 = AutoHealActionType.DATA_VALIDATION;
            break;
            case PERFORMED: autoHealActionType1 = AutoHealActionType.PERFORMED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + autoHealActionType );
        }

        return autoHealActionType1;
    }

    protected StepResultMetadataEntity stepResultMetadataEntityToStepResultMetadataEntity(StepResultMetadataEntity stepResultMetadataEntity) {
        if ( stepResultMetadataEntity == null ) {
            return null;
        }

        StepResultMetadataEntity stepResultMetadataEntity1 = new StepResultMetadataEntity();

        stepResultMetadataEntity1.setId( stepResultMetadataEntity.getId() );
        stepResultMetadataEntity1.setAction( stepResultMetadataEntity.getAction() );
        stepResultMetadataEntity1.setHasPassword( stepResultMetadataEntity.getHasPassword() );
        stepResultMetadataEntity1.setTestDataType( stepResultMetadataEntity.getTestDataType() );
        stepResultMetadataEntity1.setAttribute( stepResultMetadataEntity.getAttribute() );
        stepResultMetadataEntity1.setStepDetails( stepDetailsToStepDetails( stepResultMetadataEntity.getStepDetails() ) );
        stepResultMetadataEntity1.setAdditionalData( jSONObjectToJSONObject( stepResultMetadataEntity.getAdditionalData() ) );
        stepResultMetadataEntity1.setPreRequisite( stepResultMetadataEntity.getPreRequisite() );
        stepResultMetadataEntity1.setForLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getForLoop() ) );
        stepResultMetadataEntity1.setWhileLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getWhileLoop() ) );
        stepResultMetadataEntity1.setLog( stepResultMetadataEntity.getLog() );
        stepResultMetadataEntity1.setOutput( stepResultMetadataEntity.getOutput() );
        Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataEntity1.setRuntimeData( new HashMap<String, String>( map ) );
        }
        stepResultMetadataEntity1.setHeaderRuntimeData( jSONObjectToJSONObject( stepResultMetadataEntity.getHeaderRuntimeData() ) );
        stepResultMetadataEntity1.setBodyRuntimeData( jSONObjectToJSONObject( stepResultMetadataEntity.getBodyRuntimeData() ) );
        Map<Object, Object> map1 = stepResultMetadataEntity.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataEntity1.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataEntity.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataEntity1.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        stepResultMetadataEntity1.setTestStep( mapStep( stepResultMetadataEntity.getTestStep() ) );
        stepResultMetadataEntity1.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataEntity.getViewPortRect() ) );

        return stepResultMetadataEntity1;
    }

    protected List<TestCaseStepResult> testCaseStepResultListToTestCaseStepResultList(List<TestCaseStepResult> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseStepResult> list1 = new ArrayList<TestCaseStepResult>( list.size() );
        for ( TestCaseStepResult testCaseStepResult : list ) {
            list1.add( testCaseStepResultToTestCaseStepResult( testCaseStepResult ) );
        }

        return list1;
    }

    protected List<TestCaseResult> testCaseResultListToTestCaseResultList(List<TestCaseResult> list) {
        if ( list == null ) {
            return null;
        }

        List<TestCaseResult> list1 = new ArrayList<TestCaseResult>( list.size() );
        for ( TestCaseResult testCaseResult : list ) {
            list1.add( testCaseResultToTestCaseResult( testCaseResult ) );
        }

        return list1;
    }

    protected AutoHealedElement.ParentElement parentElementToParentElement(AutoHealedElement.ParentElement parentElement) {
        if ( parentElement == null ) {
            return null;
        }

        AutoHealedElement.ParentElement parentElement1 = new AutoHealedElement.ParentElement();

        parentElement1.setTagName( parentElement.getTagName() );
        Map<String, String> map = parentElement.getAttributes();
        if ( map != null ) {
            parentElement1.setAttributes( new HashMap<String, String>( map ) );
        }
        parentElement1.setLevel( parentElement.getLevel() );

        return parentElement1;
    }

    protected List<AutoHealedElement.ParentElement> parentElementListToParentElementList(List<AutoHealedElement.ParentElement> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.ParentElement> list1 = new ArrayList<AutoHealedElement.ParentElement>( list.size() );
        for ( AutoHealedElement.ParentElement parentElement : list ) {
            list1.add( parentElementToParentElement( parentElement ) );
        }

        return list1;
    }

    protected AutoHealedElement.ElementPosition elementPositionToElementPosition(AutoHealedElement.ElementPosition elementPosition) {
        if ( elementPosition == null ) {
            return null;
        }

        AutoHealedElement.ElementPosition elementPosition1 = new AutoHealedElement.ElementPosition();

        elementPosition1.setX( elementPosition.getX() );
        elementPosition1.setY( elementPosition.getY() );
        elementPosition1.setWidth( elementPosition.getWidth() );
        elementPosition1.setHeight( elementPosition.getHeight() );

        return elementPosition1;
    }

    protected AutoHealedElement.HostElementInfo hostElementInfoToHostElementInfo(AutoHealedElement.HostElementInfo hostElementInfo) {
        if ( hostElementInfo == null ) {
            return null;
        }

        AutoHealedElement.HostElementInfo hostElementInfo1 = new AutoHealedElement.HostElementInfo();

        hostElementInfo1.setId( hostElementInfo.getId() );
        hostElementInfo1.setHealedLocatorValue( hostElementInfo.getHealedLocatorValue() );
        hostElementInfo1.setHealedLocatorType( locatorTypeToLocatorType( hostElementInfo.getHealedLocatorType() ) );
        hostElementInfo1.setOriginalLocatorValue( hostElementInfo.getOriginalLocatorValue() );
        hostElementInfo1.setOriginalLocatorType( locatorTypeToLocatorType( hostElementInfo.getOriginalLocatorType() ) );
        hostElementInfo1.setHostType( hostTypeToHostType( hostElementInfo.getHostType() ) );

        return hostElementInfo1;
    }

    protected List<AutoHealedElement.HostElementInfo> hostElementInfoListToHostElementInfoList(List<AutoHealedElement.HostElementInfo> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.HostElementInfo> list1 = new ArrayList<AutoHealedElement.HostElementInfo>( list.size() );
        for ( AutoHealedElement.HostElementInfo hostElementInfo : list ) {
            list1.add( hostElementInfoToHostElementInfo( hostElementInfo ) );
        }

        return list1;
    }

    protected AutoHealedElement.AnchorLocator anchorLocatorToAnchorLocator(AutoHealedElement.AnchorLocator anchorLocator) {
        if ( anchorLocator == null ) {
            return null;
        }

        AutoHealedElement.AnchorLocator anchorLocator1 = new AutoHealedElement.AnchorLocator();

        anchorLocator1.setLocatorType( anchorLocator.getLocatorType() );
        anchorLocator1.setLocatorValue( anchorLocator.getLocatorValue() );

        return anchorLocator1;
    }

    protected List<AutoHealedElement.AnchorLocator> anchorLocatorListToAnchorLocatorList(List<AutoHealedElement.AnchorLocator> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedElement.AnchorLocator> list1 = new ArrayList<AutoHealedElement.AnchorLocator>( list.size() );
        for ( AutoHealedElement.AnchorLocator anchorLocator : list ) {
            list1.add( anchorLocatorToAnchorLocator( anchorLocator ) );
        }

        return list1;
    }
}
