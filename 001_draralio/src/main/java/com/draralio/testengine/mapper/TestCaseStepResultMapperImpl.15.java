package com.draralio.testengine.mapper;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseResultUpdateAction;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.ViewPortRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected TestCaseStepEntity testCaseStepEntityToTestCaseStepEntity(TestCaseStepEntity testCaseStepEntity) {
        if ( testCaseStepEntity == null ) {
            return null;
        }

        TestCaseStepEntity testCaseStepEntity1 = new TestCaseStepEntity();

        testCaseStepEntity1.setUiIdentifiersMap( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() ) );
        testCaseStepEntity1.setAttributesMap( stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() ) );
        testCaseStepEntity1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepEntity.getKibbutzPluginNlpEntity() ) );
        testCaseStepEntity1.setTestDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() ) );
        testCaseStepEntity1.setAdditionalSfDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() ) );
        testCaseStepEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() ) );
        testCaseStepEntity1.setId( testCaseStepEntity.getId() );
        testCaseStepEntity1.setIfConditionExpectedResults( testCaseStepEntity.getIfConditionExpectedResults() );
        testCaseStepEntity1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        testCaseStepEntity1.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        testCaseStepEntity1.setExecutionId( testCaseStepEntity.getExecutionId() );
        testCaseStepEntity1.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        testCaseStepEntity1.setParentId( testCaseStepEntity.getParentId() );
        testCaseStepEntity1.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        testCaseStepEntity1.setBlockId( testCaseStepEntity.getBlockId() );
        testCaseStepEntity1.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        testCaseStepEntity1.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        testCaseStepEntity1.setWaitTime( testCaseStepEntity.getWaitTime() );
        testCaseStepEntity1.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        testCaseStepEntity1.setSmartActionsEnabled( testCaseStepEntity.getSmartActionsEnabled() );
        testCaseStepEntity1.setAdvancedSmartActionsEnabled( testCaseStepEntity.getAdvancedSmartActionsEnabled() );
        testCaseStepEntity1.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        testCaseStepEntity1.setIndex( testCaseStepEntity.getIndex() );
        testCaseStepEntity1.setStepHierarchy( testCaseStepEntity.getStepHierarchy() );
        testCaseStepEntity1.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        testCaseStepEntity1.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        testCaseStepEntity1.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        testCaseStepEntity1.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        testCaseStepEntity1.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        testCaseStepEntity1.setTemplateId( testCaseStepEntity.getTemplateId() );
        testCaseStepEntity1.setKeyword( testCaseStepEntity.getKeyword() );
        testCaseStepEntity1.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        testCaseStepEntity1.setStepOrder( testCaseStepEntity.getStepOrder() );
        testCaseStepEntity1.setElement( testCaseStepEntity.getElement() );
        testCaseStepEntity1.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        testCaseStepEntity1.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        testCaseStepEntity1.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        testCaseStepEntity1.setTestDataType( testCaseStepEntity.getTestDataType() );
        testCaseStepEntity1.setTestDataName( testCaseStepEntity.getTestDataName() );
        testCaseStepEntity1.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        testCaseStepEntity1.setTestDataId( testCaseStepEntity.getTestDataId() );
        testCaseStepEntity1.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        testCaseStepEntity1.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        testCaseStepEntity1.setSetName( testCaseStepEntity.getSetName() );
        testCaseStepEntity1.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        testCaseStepEntity1.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        testCaseStepEntity1.setHasPassword( testCaseStepEntity.getHasPassword() );
        testCaseStepEntity1.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        testCaseStepEntity1.setAttribute( testCaseStepEntity.getAttribute() );
        testCaseStepEntity1.setIteration( testCaseStepEntity.getIteration() );
        testCaseStepEntity1.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        testCaseStepEntity1.setAction( testCaseStepEntity.getAction() );
        testCaseStepEntity1.setParameter( keywordEntityToKeywordEntity( testCaseStepEntity.getParameter() ) );
        testCaseStepEntity1.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        testCaseStepEntity1.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        testCaseStepEntity1.setUiIdentifier( elementEntityToElementEntity( testCaseStepEntity.getUiIdentifier() ) );
        testCaseStepEntity1.setStepDetails( stepDetailsToStepDetails1( testCaseStepEntity.getStepDetails() ) );
        testCaseStepEntity1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepEntity.getKibbutzPluginStepDetails() ) );
        testCaseStepEntity1.setSmartExecutionEntity( smartExecutionEntityToSmartExecutionEntity( testCaseStepEntity.getSmartExecutionEntity() ) );
        Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
        if ( map2 != null ) {
            testCaseStepEntity1.setAdditionalData( new HashMap<String, Object>( map2 ) );
        }
        testCaseStepEntity1.setTestCaseSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() ) );
        testCaseStepEntity1.setCustomFunctionStepEntity( customFunctionStepEntityToCustomFunctionStepEntity1( testCaseStepEntity.getCustomFunctionStepEntity() ) );
        testCaseStepEntity1.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        testCaseStepEntity1.setAccessibilityEnabled( testCaseStepEntity.getAccessibilityEnabled() );
        testCaseStepEntity1.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        testCaseStepEntity1.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        testCaseStepEntity1.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        List<Long> list2 = testCaseStepEntity.getDebugPoints();
        if ( list2 != null ) {
            testCaseStepEntity1.setDebugPoints( new ArrayList<Long>( list2 ) );
        }
        testCaseStepEntity1.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        testCaseStepEntity1.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        testCaseStepEntity1.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        testCaseStepEntity1.setApiStepEntity( aPIStepEntityToAPIStepEntity( testCaseStepEntity.getApiStepEntity() ) );
        testCaseStepEntity1.setStepGroupEntity( testCaseEntityToTestCaseEntity( testCaseStepEntity.getStepGroupEntity() ) );
        testCaseStepEntity1.setForLoopConditionsEntity( forLoopConditionsEntityToForLoopConditionsEntity( testCaseStepEntity.getForLoopConditionsEntity() ) );
        testCaseStepEntity1.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        testCaseStepEntity1.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            testCaseStepEntity1.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        testCaseStepEntity1.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseStepEntity.getTestDataProfileEntity() ) );
        testCaseStepEntity1.setTestStepDataOverriddenMappings( testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() ) );
        testCaseStepEntity1.setIterationChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() ) );
        testCaseStepEntity1.setLoopWhileConditionStep( testCaseStepEntityToTestCaseStepEntity( testCaseStepEntity.getLoopWhileConditionStep() ) );
        testCaseStepEntity1.setConditionChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() ) );
        testCaseStepEntity1.setWindowsAdvancedTemplateDetails( windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity( testCaseStepEntity.getWindowsAdvancedTemplateDetails() ) );
        testCaseStepEntity1.setUftTemplateDetails( uftTemplateDetailsEntityToUftTemplateDetailsEntity( testCaseStepEntity.getUftTemplateDetails() ) );
        testCaseStepEntity1.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        testCaseStepEntity1.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        testCaseStepEntity1.setRetryCount( testCaseStepEntity.getRetryCount() );
        testCaseStepEntity1.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        testCaseStepEntity1.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        testCaseStepEntity1.setStepNumber( testCaseStepEntity.getStepNumber() );
        testCaseStepEntity1.setIndent( testCaseStepEntity.getIndent() );
        testCaseStepEntity1.setPhoneNumberId( testCaseStepEntity.getPhoneNumberId() );
        Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
        if ( map3 != null ) {
            testCaseStepEntity1.setElementPosition( new HashMap<String, Integer>( map3 ) );
        }
        testCaseStepEntity1.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        testCaseStepEntity1.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        testCaseStepEntity1.setHighlightedScreenshotFilePath( testCaseStepEntity.getHighlightedScreenshotFilePath() );
        testCaseStepEntity1.setConsiderForExpectedToFail( testCaseStepEntity.getConsiderForExpectedToFail() );
        Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
        if ( map4 != null ) {
            testCaseStepEntity1.setEnvDetails( new HashMap<String, String>( map4 ) );
        }
        testCaseStepEntity1.setAccessibilityTestingDetailsEntity( accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity( testCaseStepEntity.getAccessibilityTestingDetailsEntity() ) );

        return testCaseStepEntity1;
    }

    protected ViewPortRect viewPortRectToViewPortRect(ViewPortRect viewPortRect) {
        if ( viewPortRect == null ) {
            return null;
        }

        ViewPortRect viewPortRect1 = new ViewPortRect();

        viewPortRect1.setLeft( viewPortRect.getLeft() );
        viewPortRect1.setTop( viewPortRect.getTop() );
        viewPortRect1.setWidth( viewPortRect.getWidth() );
        viewPortRect1.setHeight( viewPortRect.getHeight() );

        return viewPortRect1;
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
        stepResultMetadataEntity1.setStepDetails( stepDetailsToStepDetails1( stepResultMetadataEntity.getStepDetails() ) );
        stepResultMetadataEntity1.setAdditionalData( jSONObjectToJSONObject1( stepResultMetadataEntity.getAdditionalData() ) );
        stepResultMetadataEntity1.setPreRequisite( stepResultMetadataEntity.getPreRequisite() );
        stepResultMetadataEntity1.setForLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getForLoop() ) );
        stepResultMetadataEntity1.setWhileLoop( stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity( stepResultMetadataEntity.getWhileLoop() ) );
        stepResultMetadataEntity1.setLog( stepResultMetadataEntity.getLog() );
        stepResultMetadataEntity1.setOutput( stepResultMetadataEntity.getOutput() );
        Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataEntity1.setRuntimeData( new HashMap<String, String>( map ) );
        }
        stepResultMetadataEntity1.setHeaderRuntimeData( jSONObjectToJSONObject1( stepResultMetadataEntity.getHeaderRuntimeData() ) );
        stepResultMetadataEntity1.setBodyRuntimeData( jSONObjectToJSONObject1( stepResultMetadataEntity.getBodyRuntimeData() ) );
        Map<Object, Object> map1 = stepResultMetadataEntity.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataEntity1.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataEntity.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataEntity1.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        stepResultMetadataEntity1.setTestStep( testCaseStepEntityToTestCaseStepEntity( stepResultMetadataEntity.getTestStep() ) );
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
            case NE_COUNT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.NE_COUNT;
            break;
            case DEFAULT: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.DEFAULT;
            break;
            case STEP_RESULTS_UPLOAD_COMPLETED_FLAG: testCaseResultUpdateAction1 = TestCaseResultUpdateAction.STEP_RESULTS_UPLOAD_COMPLETED_FLAG;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testCaseResultUpdateAction );
        }

        return testCaseResultUpdateAction1;
    }

}
