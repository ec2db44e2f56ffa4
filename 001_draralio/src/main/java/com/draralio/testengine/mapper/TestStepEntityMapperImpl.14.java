package com.draralio.testengine.mapper;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.OnAbortedAction;
import com.draralio.testengine.entity.PreRequisiteAction;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected OnAbortedAction onAbortedActionToOnAbortedAction(OnAbortedAction onAbortedAction) {
        if ( onAbortedAction == null ) {
            return null;
        }

        OnAbortedAction onAbortedAction1;

        switch ( onAbortedAction ) {
            case Reuse_Session: onAbortedAction1 = OnAbortedAction.Reuse_Session;
            break;
            case Restart_Session: onAbortedAction1 = OnAbortedAction.Restart_Session;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + onAbortedAction );
        }

        return onAbortedAction1;
    }

    protected PreRequisiteAction preRequisiteActionToPreRequisiteAction(PreRequisiteAction preRequisiteAction) {
        if ( preRequisiteAction == null ) {
            return null;
        }

        PreRequisiteAction preRequisiteAction1;

        switch ( preRequisiteAction ) {
            case Abort: preRequisiteAction1 = PreRequisiteAction.Abort;
            break;
            case Continue: preRequisiteAction1 = PreRequisiteAction.Continue;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + preRequisiteAction );
        }

        return preRequisiteAction1;
    }

    protected ExecutionSettingEntity executionSettingEntityToExecutionSettingEntity(ExecutionSettingEntity executionSettingEntity) {
        if ( executionSettingEntity == null ) {
            return null;
        }

        ExecutionSettingEntity executionSettingEntity1 = new ExecutionSettingEntity();

        executionSettingEntity1.setId( executionSettingEntity.getId() );
        executionSettingEntity1.setName( executionSettingEntity.getName() );
        executionSettingEntity1.setStepTimeOut( executionSettingEntity.getStepTimeOut() );
        executionSettingEntity1.setEnforceTimeOut( executionSettingEntity.getEnforceTimeOut() );
        executionSettingEntity1.setPageTimeOut( executionSettingEntity.getPageTimeOut() );
        executionSettingEntity1.setAppVersionId( executionSettingEntity.getAppVersionId() );
        executionSettingEntity1.setMailList( executionSettingEntity.getMailList() );
        executionSettingEntity1.setScreenshot( screenshotToScreenshot( executionSettingEntity.getScreenshot() ) );
        executionSettingEntity1.setScreenshotMode( screenshotModeToScreenshotMode( executionSettingEntity.getScreenshotMode() ) );
        executionSettingEntity1.setGlobalParameters( executionSettingEntity.getGlobalParameters() );
        executionSettingEntity1.setRecoveryAction( recoverActionToRecoverAction( executionSettingEntity.getRecoveryAction() ) );
        executionSettingEntity1.setOnAbortedAction( onAbortedActionToOnAbortedAction( executionSettingEntity.getOnAbortedAction() ) );
        executionSettingEntity1.setOnSuitePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettingEntity.getOnSuitePreRequisiteFail() ) );
        executionSettingEntity1.setOnTestcasePreRequisiteFail( preRequisiteActionToPreRequisiteAction( executionSettingEntity.getOnTestcasePreRequisiteFail() ) );
        executionSettingEntity1.setOnStepPreRequisiteFail( recoverActionToRecoverAction( executionSettingEntity.getOnStepPreRequisiteFail() ) );
        executionSettingEntity1.setRetrySessionCreation( executionSettingEntity.getRetrySessionCreation() );
        executionSettingEntity1.setRetrySessionCreationTimeout( executionSettingEntity.getRetrySessionCreationTimeout() );
        executionSettingEntity1.setVisualTestResultTimeOut( executionSettingEntity.getVisualTestResultTimeOut() );
        executionSettingEntity1.setSalesforceEnvironmentId( executionSettingEntity.getSalesforceEnvironmentId() );

        return executionSettingEntity1;
    }

    protected TestStepResultDTO testStepResultDTOToTestStepResultDTO(TestStepResultDTO testStepResultDTO) {
        if ( testStepResultDTO == null ) {
            return null;
        }

        TestStepResultDTO testStepResultDTO1 = new TestStepResultDTO();

        testStepResultDTO1.setResultType( stepResultTypeToStepResultType( testStepResultDTO.getResultType() ) );
        testStepResultDTO1.setEnvRunId( testStepResultDTO.getEnvRunId() );
        testStepResultDTO1.setParentResultUuid( testStepResultDTO.getParentResultUuid() );
        testStepResultDTO1.setStepGroupResultUuid( testStepResultDTO.getStepGroupResultUuid() );
        testStepResultDTO1.setTestCaseResultId( testStepResultDTO.getTestCaseResultId() );
        testStepResultDTO1.setStepGroupHostCaseResultId( testStepResultDTO.getStepGroupHostCaseResultId() );
        testStepResultDTO1.setStepGroupTestCaseResultId( testStepResultDTO.getStepGroupTestCaseResultId() );
        testStepResultDTO1.setIsStepGroupDataDriven( testStepResultDTO.getIsStepGroupDataDriven() );
        testStepResultDTO1.setResult( resultConstantToResultConstant( testStepResultDTO.getResult() ) );
        testStepResultDTO1.setConditionalResult( resultConstantToResultConstant( testStepResultDTO.getConditionalResult() ) );
        testStepResultDTO1.setErrorCode( testStepResultDTO.getErrorCode() );
        testStepResultDTO1.setErrorType( testStepResultDTO.getErrorType() );
        testStepResultDTO1.setMessage( testStepResultDTO.getMessage() );
        testStepResultDTO1.setStartTime( testStepResultDTO.getStartTime() );
        testStepResultDTO1.setEndTime( testStepResultDTO.getEndTime() );
        testStepResultDTO1.setDuration( testStepResultDTO.getDuration() );
        testStepResultDTO1.setScreenshotName( testStepResultDTO.getScreenshotName() );
        testStepResultDTO1.setPageScreenshotName( testStepResultDTO.getPageScreenshotName() );
        testStepResultDTO1.setElementScreenshotName( testStepResultDTO.getElementScreenshotName() );
        testStepResultDTO1.setPageSourceName( testStepResultDTO.getPageSourceName() );
        testStepResultDTO1.setElementSourceName( testStepResultDTO.getElementSourceName() );
        testStepResultDTO1.setWebDriverException( testStepResultDTO.getWebDriverException() );
        testStepResultDTO1.setSkipExe( testStepResultDTO.getSkipExe() );
        testStepResultDTO1.setSkipMessage( testStepResultDTO.getSkipMessage() );
        testStepResultDTO1.setIsConditionSuccess( testStepResultDTO.getIsConditionSuccess() );
        testStepResultDTO1.setIteration( testStepResultDTO.getIteration() );
        testStepResultDTO1.setTestDataProfileName( testStepResultDTO.getTestDataProfileName() );
        testStepResultDTO1.setTestDataId( testStepResultDTO.getTestDataId() );
        testStepResultDTO1.setIndex( testStepResultDTO.getIndex() );
        testStepResultDTO1.setRootMsg( testStepResultDTO.getRootMsg() );
        testStepResultDTO1.setIsGlobalTimeOutApplied( testStepResultDTO.getIsGlobalTimeOutApplied() );
        testStepResultDTO1.setStepGroupMajorStepFailure( testStepResultDTO.isStepGroupMajorStepFailure() );
        testStepResultDTO1.setRetriedCount( testStepResultDTO.getRetriedCount() );
        testStepResultDTO1.setKibbutzNlpLogs( testStepResultDTO.getKibbutzNlpLogs() );
        Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
        if ( map != null ) {
            testStepResultDTO1.setKibbutzTDFLogs( new HashMap<String, String>( map ) );
        }
        testStepResultDTO1.setAutoHealMetadata( autoHealedStepResultDTOToAutoHealedStepResultDTO( testStepResultDTO.getAutoHealMetadata() ) );
        testStepResultDTO1.setSelfHealMetadata( selfHealMetaDataToSelfHealMetaData( testStepResultDTO.getSelfHealMetadata() ) );
        testStepResultDTO1.setPageSource( testStepResultDTO.getPageSource() );
        testStepResultDTO1.setKibbutzSelfHealMetadata( stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testStepResultDTO.getKibbutzSelfHealMetadata() ) );
        testStepResultDTO1.setFieldDefinitionDetails( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testStepResultDTO.getFieldDefinitionDetails() ) );
        testStepResultDTO1.setTestDataDetails( stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testStepResultDTO.getTestDataDetails() ) );
        testStepResultDTO1.setMetadata( stepResultMetadataDTOToStepResultMetadataDTO( testStepResultDTO.getMetadata() ) );
        testStepResultDTO1.setTestCaseResult( testCaseResultToTestCaseResult( testStepResultDTO.getTestCaseResult() ) );
        testStepResultDTO1.setExecutionSettingEntity( executionSettingEntityToExecutionSettingEntity( testStepResultDTO.getExecutionSettingEntity() ) );
        testStepResultDTO1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( testStepResultDTO.getForLoopConditions() ) );
        testStepResultDTO1.setIsBreakLoop( testStepResultDTO.getIsBreakLoop() );
        testStepResultDTO1.setIsContinueLoop( testStepResultDTO.getIsContinueLoop() );
        testStepResultDTO1.setSkipDebug( testStepResultDTO.getSkipDebug() );
        testStepResultDTO1.setIsSkipOverStep( testStepResultDTO.getIsSkipOverStep() );
        testStepResultDTO1.setRetryParentId( testStepResultDTO.getRetryParentId() );
        testStepResultDTO1.setRetryCount( testStepResultDTO.getRetryCount() );
        testStepResultDTO1.setApiStepResultId( testStepResultDTO.getApiStepResultId() );
        testStepResultDTO1.setDebugRetryParentUuid( testStepResultDTO.getDebugRetryParentUuid() );
        testStepResultDTO1.setUuid( testStepResultDTO.getUuid() );
        testStepResultDTO1.setPosition( testStepResultDTO.getPosition() );
        testStepResultDTO1.setStepNumber( testStepResultDTO.getStepNumber() );
        testStepResultDTO1.setIndent( testStepResultDTO.getIndent() );
        testStepResultDTO1.setScreenshotFileName( testStepResultDTO.getScreenshotFileName() );
        testStepResultDTO1.setIsEligibleForDebug( testStepResultDTO.getIsEligibleForDebug() );
        List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
        if ( list != null ) {
            testStepResultDTO1.setElementPositions( new ArrayList<Map<String, Integer>>( list ) );
        }
        testStepResultDTO1.setIsElgibleForHighlight( testStepResultDTO.getIsElgibleForHighlight() );

        return testStepResultDTO1;
    }

    protected AutoHealedStepResult autoHealedStepResultToAutoHealedStepResult(AutoHealedStepResult autoHealedStepResult) {
        if ( autoHealedStepResult == null ) {
            return null;
        }

        AutoHealedStepResult autoHealedStepResult1 = new AutoHealedStepResult();

        autoHealedStepResult1.setStepResult( testStepResultDTOToTestStepResultDTO( autoHealedStepResult.getStepResult() ) );
        autoHealedStepResult1.setStepResultUuid( autoHealedStepResult.getStepResultUuid() );
        autoHealedStepResult1.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResult.getStatus() ) );
        autoHealedStepResult1.setHealedElements( stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResult.getHealedElements() ) );

        return autoHealedStepResult1;
    }

    protected List<AutoHealedStepResult> autoHealedStepResultListToAutoHealedStepResultList(List<AutoHealedStepResult> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealedStepResult> list1 = new ArrayList<AutoHealedStepResult>( list.size() );
        for ( AutoHealedStepResult autoHealedStepResult : list ) {
            list1.add( autoHealedStepResultToAutoHealedStepResult( autoHealedStepResult ) );
        }

        return list1;
    }

    protected AutoHealAnalyticsData autoHealAnalyticsDataToAutoHealAnalyticsData(AutoHealAnalyticsData autoHealAnalyticsData) {
        if ( autoHealAnalyticsData == null ) {
            return null;
        }

        AutoHealAnalyticsData autoHealAnalyticsData1 = new AutoHealAnalyticsData();

        autoHealAnalyticsData1.setEventId( autoHealAnalyticsData.getEventId() );
        autoHealAnalyticsData1.setElementId( autoHealAnalyticsData.getElementId() );
        autoHealAnalyticsData1.setElementName( autoHealAnalyticsData.getElementName() );
        autoHealAnalyticsData1.setTenantId( autoHealAnalyticsData.getTenantId() );
        autoHealAnalyticsData1.setTenantTsId( autoHealAnalyticsData.getTenantTsId() );
        autoHealAnalyticsData1.setStatus( autoHealAnalyticsData.getStatus() );
        autoHealAnalyticsData1.setTestStepResultId( autoHealAnalyticsData.getTestStepResultId() );
        autoHealAnalyticsData1.setTestCaseResultId( autoHealAnalyticsData.getTestCaseResultId() );
        autoHealAnalyticsData1.setAutoHealType( autoHealAnalyticsData.getAutoHealType() );
        autoHealAnalyticsData1.setAutoHealAction( autoHealAnalyticsData.getAutoHealAction() );
        autoHealAnalyticsData1.setAutoHealedAt( autoHealAnalyticsData.getAutoHealedAt() );
        autoHealAnalyticsData1.setCreatedAtEpoch( autoHealAnalyticsData.getCreatedAtEpoch() );
        autoHealAnalyticsData1.setDuration( autoHealAnalyticsData.getDuration() );
        autoHealAnalyticsData1.setLocatorType( findByTypeToFindByType( autoHealAnalyticsData.getLocatorType() ) );
        autoHealAnalyticsData1.setElementCreateType( elementCreateTypeToElementCreateType( autoHealAnalyticsData.getElementCreateType() ) );
        autoHealAnalyticsData1.setAutoHealActionPerformed( autoHealAnalyticsData.getAutoHealActionPerformed() );
        autoHealAnalyticsData1.setAutoHealTypePerformed( autoHealAnalyticsData.getAutoHealTypePerformed() );
        autoHealAnalyticsData1.setErrorCode( autoHealAnalyticsData.getErrorCode() );
        autoHealAnalyticsData1.setBackupIterations( autoHealAnalyticsData.getBackupIterations() );
        autoHealAnalyticsData1.setIsKeyNotFoundInContext( autoHealAnalyticsData.getIsKeyNotFoundInContext() );
        autoHealAnalyticsData1.setApplicationType( autoHealAnalyticsData.getApplicationType() );
        autoHealAnalyticsData1.setEntryReason( autoHealAnalyticsData.getEntryReason() );
        autoHealAnalyticsData1.setAnchorsCount( autoHealAnalyticsData.getAnchorsCount() );
        autoHealAnalyticsData1.setFoundUnique( autoHealAnalyticsData.getFoundUnique() );
        autoHealAnalyticsData1.setGenaiVerdict( autoHealAnalyticsData.getGenaiVerdict() );
        autoHealAnalyticsData1.setCuResponse( autoHealAnalyticsData.getCuResponse() );
        autoHealAnalyticsData1.setCuCoordinatesResolved( autoHealAnalyticsData.getCuCoordinatesResolved() );
        autoHealAnalyticsData1.setBackupFetchStatus( autoHealAnalyticsData.getBackupFetchStatus() );
        autoHealAnalyticsData1.setBackupLeafCount( autoHealAnalyticsData.getBackupLeafCount() );
        autoHealAnalyticsData1.setBackupHostCount( autoHealAnalyticsData.getBackupHostCount() );
        autoHealAnalyticsData1.setFaaSamePage( autoHealAnalyticsData.getFaaSamePage() );
        autoHealAnalyticsData1.setFaaElementHealable( autoHealAnalyticsData.getFaaElementHealable() );
        autoHealAnalyticsData1.setFaaAnalysisId( autoHealAnalyticsData.getFaaAnalysisId() );
        autoHealAnalyticsData1.setFaaVerdict( autoHealAnalyticsData.getFaaVerdict() );
        autoHealAnalyticsData1.setSameElementAnalyzerConfirmed( autoHealAnalyticsData.getSameElementAnalyzerConfirmed() );
        autoHealAnalyticsData1.setSameElementAnalyzerReason( autoHealAnalyticsData.getSameElementAnalyzerReason() );
        autoHealAnalyticsData1.setSameElementAnalyzerPartialEvidence( autoHealAnalyticsData.getSameElementAnalyzerPartialEvidence() );

        return autoHealAnalyticsData1;
    }

    protected List<AutoHealAnalyticsData> autoHealAnalyticsDataListToAutoHealAnalyticsDataList(List<AutoHealAnalyticsData> list) {
        if ( list == null ) {
            return null;
        }

        List<AutoHealAnalyticsData> list1 = new ArrayList<AutoHealAnalyticsData>( list.size() );
        for ( AutoHealAnalyticsData autoHealAnalyticsData : list ) {
            list1.add( autoHealAnalyticsDataToAutoHealAnalyticsData( autoHealAnalyticsData ) );
        }

        return list1;
    }

    protected AutoHealTestCaseResult autoHealTestCaseResultToAutoHealTestCaseResult(AutoHealTestCaseResult autoHealTestCaseResult) {
        if ( autoHealTestCaseResult == null ) {
            return null;
        }

        AutoHealTestCaseResult autoHealTestCaseResult1 = new AutoHealTestCaseResult();

        autoHealTestCaseResult1.setHealedStepResults( autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedStepResults() ) );
        autoHealTestCaseResult1.setHealedAfterStepResults( autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getHealedAfterStepResults() ) );
        autoHealTestCaseResult1.setSuccessCount( autoHealTestCaseResult.getSuccessCount() );
        autoHealTestCaseResult1.setFailureCount( autoHealTestCaseResult.getFailureCount() );
        autoHealTestCaseResult1.setTotalCount( autoHealTestCaseResult.getTotalCount() );
        autoHealTestCaseResult1.setRunType( autoHealTestCaseResult.getRunType() );
        autoHealTestCaseResult1.setTestCaseResult( autoHealTestCaseResult.getTestCaseResult() );
        autoHealTestCaseResult1.setEventMetrics( autoHealAnalyticsDataListToAutoHealAnalyticsDataList( autoHealTestCaseResult.getEventMetrics() ) );
        if ( autoHealTestCaseResult1.getAllHealedStepResults() != null ) {
            List<AutoHealedStepResult> list = autoHealedStepResultListToAutoHealedStepResultList( autoHealTestCaseResult.getAllHealedStepResults() );
            if ( list != null ) {
                autoHealTestCaseResult1.getAllHealedStepResults().addAll( list );
            }
        }

        return autoHealTestCaseResult1;
    }
}
