package com.draralio.testengine.mapper;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.ViewPortRect;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void viewPortRectToViewPortRect1(ViewPortRect viewPortRect, ViewPortRect mappingTarget) {
        if ( viewPortRect == null ) {
            return;
        }

        mappingTarget.setLeft( viewPortRect.getLeft() );
        mappingTarget.setTop( viewPortRect.getTop() );
        mappingTarget.setWidth( viewPortRect.getWidth() );
        mappingTarget.setHeight( viewPortRect.getHeight() );
    }

    protected void stepResultMetadataEntityToStepResultMetadataEntity1(StepResultMetadataEntity stepResultMetadataEntity, StepResultMetadataEntity mappingTarget) {
        if ( stepResultMetadataEntity == null ) {
            return;
        }

        mappingTarget.setId( stepResultMetadataEntity.getId() );
        mappingTarget.setAction( stepResultMetadataEntity.getAction() );
        mappingTarget.setHasPassword( stepResultMetadataEntity.getHasPassword() );
        mappingTarget.setTestDataType( stepResultMetadataEntity.getTestDataType() );
        mappingTarget.setAttribute( stepResultMetadataEntity.getAttribute() );
        if ( stepResultMetadataEntity.getStepDetails() != null ) {
            if ( mappingTarget.getStepDetails() == null ) {
                mappingTarget.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( stepResultMetadataEntity.getStepDetails(), mappingTarget.getStepDetails() );
        }
        else {
            mappingTarget.setStepDetails( null );
        }
        if ( stepResultMetadataEntity.getAdditionalData() != null ) {
            if ( mappingTarget.getAdditionalData() == null ) {
                mappingTarget.setAdditionalData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getAdditionalData(), mappingTarget.getAdditionalData() );
        }
        else {
            mappingTarget.setAdditionalData( null );
        }
        mappingTarget.setPreRequisite( stepResultMetadataEntity.getPreRequisite() );
        if ( stepResultMetadataEntity.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new StepResultForLoopMetadataEntity() );
            }
            stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity1( stepResultMetadataEntity.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( stepResultMetadataEntity.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new StepResultForLoopMetadataEntity() );
            }
            stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity1( stepResultMetadataEntity.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setLog( stepResultMetadataEntity.getLog() );
        mappingTarget.setOutput( stepResultMetadataEntity.getOutput() );
        if ( mappingTarget.getRuntimeData() != null ) {
            Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
            if ( map != null ) {
                mappingTarget.getRuntimeData().clear();
                mappingTarget.getRuntimeData().putAll( map );
            }
            else {
                mappingTarget.setRuntimeData( null );
            }
        }
        else {
            Map<String, String> map = stepResultMetadataEntity.getRuntimeData();
            if ( map != null ) {
                mappingTarget.setRuntimeData( new HashMap<String, String>( map ) );
            }
        }
        if ( stepResultMetadataEntity.getHeaderRuntimeData() != null ) {
            if ( mappingTarget.getHeaderRuntimeData() == null ) {
                mappingTarget.setHeaderRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getHeaderRuntimeData(), mappingTarget.getHeaderRuntimeData() );
        }
        else {
            mappingTarget.setHeaderRuntimeData( null );
        }
        if ( stepResultMetadataEntity.getBodyRuntimeData() != null ) {
            if ( mappingTarget.getBodyRuntimeData() == null ) {
                mappingTarget.setBodyRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataEntity.getBodyRuntimeData(), mappingTarget.getBodyRuntimeData() );
        }
        else {
            mappingTarget.setBodyRuntimeData( null );
        }
        if ( mappingTarget.getFunctionStepResultMetadata() != null ) {
            Map<Object, Object> map = stepResultMetadataEntity.getFunctionStepResultMetadata();
            if ( map != null ) {
                mappingTarget.getFunctionStepResultMetadata().clear();
                mappingTarget.getFunctionStepResultMetadata().putAll( map );
            }
            else {
                mappingTarget.setFunctionStepResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map = stepResultMetadataEntity.getFunctionStepResultMetadata();
            if ( map != null ) {
                mappingTarget.setFunctionStepResultMetadata( new HashMap<Object, Object>( map ) );
            }
        }
        if ( mappingTarget.getSnippetResultMetadata() != null ) {
            Map<Object, Object> map = stepResultMetadataEntity.getSnippetResultMetadata();
            if ( map != null ) {
                mappingTarget.getSnippetResultMetadata().clear();
                mappingTarget.getSnippetResultMetadata().putAll( map );
            }
            else {
                mappingTarget.setSnippetResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map = stepResultMetadataEntity.getSnippetResultMetadata();
            if ( map != null ) {
                mappingTarget.setSnippetResultMetadata( new HashMap<Object, Object>( map ) );
            }
        }
        if ( stepResultMetadataEntity.getTestStep() != null ) {
            if ( mappingTarget.getTestStep() == null ) {
                mappingTarget.setTestStep( new TestCaseStepEntity() );
            }
            testCaseStepEntityToTestCaseStepEntity1( stepResultMetadataEntity.getTestStep(), mappingTarget.getTestStep() );
        }
        else {
            mappingTarget.setTestStep( null );
        }
        if ( stepResultMetadataEntity.getViewPortRect() != null ) {
            if ( mappingTarget.getViewPortRect() == null ) {
                mappingTarget.setViewPortRect( new ViewPortRect() );
            }
            viewPortRectToViewPortRect1( stepResultMetadataEntity.getViewPortRect(), mappingTarget.getViewPortRect() );
        }
        else {
            mappingTarget.setViewPortRect( null );
        }
    }

    protected void testCaseResultMetricEntityToTestCaseResultMetricEntity1(TestCaseResultMetricEntity testCaseResultMetricEntity, TestCaseResultMetricEntity mappingTarget) {
        if ( testCaseResultMetricEntity == null ) {
            return;
        }

        mappingTarget.setTotalCount( testCaseResultMetricEntity.getTotalCount() );
        mappingTarget.setFailedCount( testCaseResultMetricEntity.getFailedCount() );
        mappingTarget.setPassedCount( testCaseResultMetricEntity.getPassedCount() );
        mappingTarget.setStoppedCount( testCaseResultMetricEntity.getStoppedCount() );
        mappingTarget.setNotExecutedCount( testCaseResultMetricEntity.getNotExecutedCount() );
        mappingTarget.setQueuedCount( testCaseResultMetricEntity.getQueuedCount() );
        mappingTarget.setSkippedCount( testCaseResultMetricEntity.getSkippedCount() );
        mappingTarget.setRunningCount( testCaseResultMetricEntity.getRunningCount() );
        mappingTarget.setAutoHealedCount( testCaseResultMetricEntity.getAutoHealedCount() );
        mappingTarget.setIsAccessibilityTestCompleted( testCaseResultMetricEntity.getIsAccessibilityTestCompleted() );
    }

    protected void autoHealTestCaseResultToAutoHealTestCaseResult1(AutoHealTestCaseResult autoHealTestCaseResult, AutoHealTestCaseResult mappingTarget) {
        if ( autoHealTestCaseResult == null ) {
            return;
        }

        if ( mappingTarget.getHealedStepResults() != null ) {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedStepResults() );
            if ( list != null ) {
                mappingTarget.getHealedStepResults().clear();
                mappingTarget.getHealedStepResults().addAll( list );
            }
            else {
                mappingTarget.setHealedStepResults( null );
            }
        }
        else {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedStepResults() );
            if ( list != null ) {
                mappingTarget.setHealedStepResults( list );
            }
        }
        if ( mappingTarget.getHealedAfterStepResults() != null ) {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedAfterStepResults() );
            if ( list != null ) {
                mappingTarget.getHealedAfterStepResults().clear();
                mappingTarget.getHealedAfterStepResults().addAll( list );
            }
            else {
                mappingTarget.setHealedAfterStepResults( null );
            }
        }
        else {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedAfterStepResults() );
            if ( list != null ) {
                mappingTarget.setHealedAfterStepResults( list );
            }
        }
        mappingTarget.setSuccessCount( autoHealTestCaseResult.getSuccessCount() );
        mappingTarget.setFailureCount( autoHealTestCaseResult.getFailureCount() );
        mappingTarget.setTotalCount( autoHealTestCaseResult.getTotalCount() );
        mappingTarget.setRunType( autoHealTestCaseResult.getRunType() );
        mappingTarget.setTestCaseResult( autoHealTestCaseResult.getTestCaseResult() );
        if ( mappingTarget.getEventMetrics() != null ) {
            List<AutoHealAnalyticsData> list = autoHealAnalyticsDataListToAutoHealAnalyticsDataList( autoHealTestCaseResult.getEventMetrics() );
            if ( list != null ) {
                mappingTarget.getEventMetrics().clear();
                mappingTarget.getEventMetrics().addAll( list );
            }
            else {
                mappingTarget.setEventMetrics( null );
            }
        }
        else {
            List<AutoHealAnalyticsData> list = autoHealAnalyticsDataListToAutoHealAnalyticsDataList( autoHealTestCaseResult.getEventMetrics() );
            if ( list != null ) {
                mappingTarget.setEventMetrics( list );
            }
        }
        if ( mappingTarget.getAllHealedStepResults() != null ) {
            mappingTarget.getAllHealedStepResults().clear();
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getAllHealedStepResults() );
            if ( list != null ) {
                mappingTarget.getAllHealedStepResults().addAll( list );
            }
        }
    }

    protected void testCaseResultToTestCaseResult1(TestCaseResult testCaseResult, TestCaseResult mappingTarget) {
        if ( testCaseResult == null ) {
            return;
        }

        mappingTarget.setResult( resultConstantToResultConstant( testCaseResult.getResult() ) );
        if ( mappingTarget.getTestCaseStepResults() != null ) {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseResult.getTestCaseStepResults() );
            if ( list != null ) {
                mappingTarget.getTestCaseStepResults().clear();
                mappingTarget.getTestCaseStepResults().addAll( list );
            }
            else {
                mappingTarget.setTestCaseStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseResult.getTestCaseStepResults() );
            if ( list != null ) {
                mappingTarget.setTestCaseStepResults( list );
            }
        }
        if ( mappingTarget.getTestCaseResults() != null ) {
            List<TestCaseResult> list = testCaseResultListToTestCaseResultList( testCaseResult.getTestCaseResults() );
            if ( list != null ) {
                mappingTarget.getTestCaseResults().clear();
                mappingTarget.getTestCaseResults().addAll( list );
            }
            else {
                mappingTarget.setTestCaseResults( null );
            }
        }
        else {
            List<TestCaseResult> list = testCaseResultListToTestCaseResultList( testCaseResult.getTestCaseResults() );
            if ( list != null ) {
                mappingTarget.setTestCaseResults( list );
            }
        }
        mappingTarget.setId( testCaseResult.getId() );
        mappingTarget.setTestCaseName( testCaseResult.getTestCaseName() );
        mappingTarget.setIsStepGroup( testCaseResult.getIsStepGroup() );
        mappingTarget.setStartTime( testCaseResult.getStartTime() );
        mappingTarget.setEndTime( testCaseResult.getEndTime() );
        mappingTarget.setGroupResultId( testCaseResult.getGroupResultId() );
        mappingTarget.setTestDataId( testCaseResult.getTestDataId() );
        mappingTarget.setErrorCode( testCaseResult.getErrorCode() );
        mappingTarget.setMessage( testCaseResult.getMessage() );
        mappingTarget.setTestcaseKey( testCaseResult.getTestcaseKey() );
        mappingTarget.setHostStepId( testCaseResult.getHostStepId() );
        mappingTarget.setTestCaseId( testCaseResult.getTestCaseId() );
        mappingTarget.setEnvRunId( testCaseResult.getEnvRunId() );
        mappingTarget.setGroupId( testCaseResult.getGroupId() );
        mappingTarget.setPhoneNumberId( testCaseResult.getPhoneNumberId() );
        mappingTarget.setMailBoxId( testCaseResult.getMailBoxId() );
        mappingTarget.setConsiderVisualTestResult( testCaseResult.getConsiderVisualTestResult() );
        mappingTarget.setDuration( testCaseResult.getDuration() );
        mappingTarget.setParentId( testCaseResult.getParentId() );
        mappingTarget.setTestDataSetName( testCaseResult.getTestDataSetName() );
        mappingTarget.setDataDriven( testCaseResult.getDataDriven() );
        mappingTarget.setIsManual( testCaseResult.getIsManual() );
        mappingTarget.setRequirementId( testCaseResult.getRequirementId() );
        mappingTarget.setCurrentIndex( testCaseResult.getCurrentIndex() );
        mappingTarget.setExecutionResultId( testCaseResult.getExecutionResultId() );
        mappingTarget.setRunInDebugMode( testCaseResult.getRunInDebugMode() );
        mappingTarget.setRunInWebDebugMode( testCaseResult.getRunInWebDebugMode() );
        mappingTarget.setReRunCurrentStep( testCaseResult.getReRunCurrentStep() );
        mappingTarget.setHostTestcaseResultId( testCaseResult.getHostTestcaseResultId() );
        mappingTarget.setHostTestCaseId( testCaseResult.getHostTestCaseId() );
        mappingTarget.setHostTestDataId( testCaseResult.getHostTestDataId() );
        mappingTarget.setHostIteration( testCaseResult.getHostIteration() );
        mappingTarget.setIsReRun( testCaseResult.getIsReRun() );
        mappingTarget.setStepGroupStepId( testCaseResult.getStepGroupStepId() );
        mappingTarget.setCurrentExecutingStep( testCaseResult.getCurrentExecutingStep() );
        mappingTarget.setIsMajorStepFailed( testCaseResult.getIsMajorStepFailed() );
        mappingTarget.setMajorFailedStepId( testCaseResult.getMajorFailedStepId() );
        mappingTarget.setIsAdHocRun( testCaseResult.getIsAdHocRun() );
        mappingTarget.setIteration( testCaseResult.getIteration() );
        if ( testCaseResult.getAfterTestParentResult() != null ) {
            if ( mappingTarget.getAfterTestParentResult() == null ) {
                mappingTarget.setAfterTestParentResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testCaseResult.getAfterTestParentResult(), mappingTarget.getAfterTestParentResult() );
        }
        else {
            mappingTarget.setAfterTestParentResult( null );
        }
        mappingTarget.setDataDrivenAfterParentResult( resultConstantToResultConstant( testCaseResult.getDataDrivenAfterParentResult() ) );
        mappingTarget.setAfterSuiteHostSuiteResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostSuiteResult() ) );
        mappingTarget.setMobileAppLaunchTime( testCaseResult.getMobileAppLaunchTime() );
        mappingTarget.setAfterSuiteHostCaseResult( resultConstantToResultConstant( testCaseResult.getAfterSuiteHostCaseResult() ) );
        mappingTarget.setIsAfterSuiteFailed( testCaseResult.getIsAfterSuiteFailed() );
        mappingTarget.setConsolidatedVisualResult( resultConstantToResultConstant( testCaseResult.getConsolidatedVisualResult() ) );
        mappingTarget.setExecutionVisualResult( resultConstantToResultConstant( testCaseResult.getExecutionVisualResult() ) );
        mappingTarget.setDesignAssetVisualResult( resultConstantToResultConstant( testCaseResult.getDesignAssetVisualResult() ) );
        mappingTarget.setLastCaseResultInSuite( resultConstantToResultConstant( testCaseResult.getLastCaseResultInSuite() ) );
        mappingTarget.setHostResult( resultConstantToResultConstant( testCaseResult.getHostResult() ) );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list2 = testCaseResult.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list2 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list2 = testCaseResult.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list2 ) );
            }
        }
        mappingTarget.setRunFromHereStepId( testCaseResult.getRunFromHereStepId() );
        if ( mappingTarget.getWhileLoopIterationMap() != null ) {
            Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
            if ( map != null ) {
                mappingTarget.getWhileLoopIterationMap().clear();
                mappingTarget.getWhileLoopIterationMap().putAll( map );
            }
            else {
                mappingTarget.setWhileLoopIterationMap( null );
            }
        }
        else {
            Map<Long, Integer> map = testCaseResult.getWhileLoopIterationMap();
            if ( map != null ) {
                mappingTarget.setWhileLoopIterationMap( new HashMap<Long, Integer>( map ) );
            }
        }
        if ( testCaseResult.getTestCaseResultMetric() != null ) {
            if ( mappingTarget.getTestCaseResultMetric() == null ) {
                mappingTarget.setTestCaseResultMetric( new TestCaseResultMetricEntity() );
            }
            testCaseResultMetricEntityToTestCaseResultMetricEntity1( testCaseResult.getTestCaseResultMetric(), mappingTarget.getTestCaseResultMetric() );
        }
        else {
            mappingTarget.setTestCaseResultMetric( null );
        }
        mappingTarget.setUpdateAction( testCaseResultUpdateActionToTestCaseResultUpdateAction( testCaseResult.getUpdateAction() ) );
        mappingTarget.setStepResultsUploadCompleted( testCaseResult.getStepResultsUploadCompleted() );
        if ( testCaseResult.getAutoHealTestCaseResult() != null ) {
            if ( mappingTarget.getAutoHealTestCaseResult() == null ) {
                mappingTarget.setAutoHealTestCaseResult( new AutoHealTestCaseResult() );
            }
            autoHealTestCaseResultToAutoHealTestCaseResult1( testCaseResult.getAutoHealTestCaseResult(), mappingTarget.getAutoHealTestCaseResult() );
        }
        else {
            mappingTarget.setAutoHealTestCaseResult( null );
        }
    }
}
