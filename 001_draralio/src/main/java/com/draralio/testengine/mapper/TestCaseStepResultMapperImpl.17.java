package com.draralio.testengine.mapper;
import com.draralio.testengine.dto.StepResultMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.OnAbortedAction;
import com.draralio.testengine.entity.PreRequisiteAction;
import com.draralio.testengine.entity.RecoverAction;
import com.draralio.testengine.entity.ScreenshotMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected StepResultMetadataTestStepDTO stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO(StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO) {
        if ( stepResultMetadataTestStepDTO == null ) {
            return null;
        }

        StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO1 = new StepResultMetadataTestStepDTO();

        stepResultMetadataTestStepDTO1.setAttributesMap( stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity() ) );
        stepResultMetadataTestStepDTO1.setDataMap( testStepDataMapEntityToTestStepDataMapEntity1( stepResultMetadataTestStepDTO.getDataMap() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() ) );
        stepResultMetadataTestStepDTO1.setId( stepResultMetadataTestStepDTO.getId() );
        stepResultMetadataTestStepDTO1.setIfConditionExpectedResults( stepResultMetadataTestStepDTO.getIfConditionExpectedResults() );
        stepResultMetadataTestStepDTO1.setTestCaseId( stepResultMetadataTestStepDTO.getTestCaseId() );
        stepResultMetadataTestStepDTO1.setExecutionId( stepResultMetadataTestStepDTO.getExecutionId() );
        stepResultMetadataTestStepDTO1.setPreRequisite( stepResultMetadataTestStepDTO.getPreRequisite() );
        stepResultMetadataTestStepDTO1.setParentId( stepResultMetadataTestStepDTO.getParentId() );
        stepResultMetadataTestStepDTO1.setBlockId( stepResultMetadataTestStepDTO.getBlockId() );
        stepResultMetadataTestStepDTO1.setPriority( testStepPriorityToTestStepPriority( stepResultMetadataTestStepDTO.getPriority() ) );
        stepResultMetadataTestStepDTO1.setType( testStepTypeToTestStepType( stepResultMetadataTestStepDTO.getType() ) );
        stepResultMetadataTestStepDTO1.setWaitTime( stepResultMetadataTestStepDTO.getWaitTime() );
        stepResultMetadataTestStepDTO1.setStepGroupId( stepResultMetadataTestStepDTO.getStepGroupId() );
        stepResultMetadataTestStepDTO1.setIndex( stepResultMetadataTestStepDTO.getIndex() );
        stepResultMetadataTestStepDTO1.setScreenshotPath( stepResultMetadataTestStepDTO.getScreenshotPath() );
        stepResultMetadataTestStepDTO1.setScreenshotFileLocation( stepResultMetadataTestStepDTO.getScreenshotFileLocation() );
        stepResultMetadataTestStepDTO1.setResultScreenShotPath( stepResultMetadataTestStepDTO.getResultScreenShotPath() );
        stepResultMetadataTestStepDTO1.setElementScreenShotPath( stepResultMetadataTestStepDTO.getElementScreenShotPath() );
        stepResultMetadataTestStepDTO1.setPageSourcePath( stepResultMetadataTestStepDTO.getPageSourcePath() );
        stepResultMetadataTestStepDTO1.setTemplateId( stepResultMetadataTestStepDTO.getTemplateId() );
        stepResultMetadataTestStepDTO1.setConditionType( conditionTypeToConditionType( stepResultMetadataTestStepDTO.getConditionType() ) );
        stepResultMetadataTestStepDTO1.setStepOrder( stepResultMetadataTestStepDTO.getStepOrder() );
        stepResultMetadataTestStepDTO1.setElement( stepResultMetadataTestStepDTO.getElement() );
        stepResultMetadataTestStepDTO1.setParentFieldName( stepResultMetadataTestStepDTO.getParentFieldName() );
        stepResultMetadataTestStepDTO1.setUiIdentifierName( stepResultMetadataTestStepDTO.getUiIdentifierName() );
        stepResultMetadataTestStepDTO1.setUiIdentifierDefinition( stepResultMetadataTestStepDTO.getUiIdentifierDefinition() );
        stepResultMetadataTestStepDTO1.setTestDataId( stepResultMetadataTestStepDTO.getTestDataId() );
        stepResultMetadataTestStepDTO1.setTestDataSetId( stepResultMetadataTestStepDTO.getTestDataSetId() );
        stepResultMetadataTestStepDTO1.setTestDataIndex( stepResultMetadataTestStepDTO.getTestDataIndex() );
        stepResultMetadataTestStepDTO1.setSetName( stepResultMetadataTestStepDTO.getSetName() );
        stepResultMetadataTestStepDTO1.setTestDataValuePreSignedURL( stepResultMetadataTestStepDTO.getTestDataValuePreSignedURL() );
        stepResultMetadataTestStepDTO1.setLocatorStrategy( stepResultMetadataTestStepDTO.getLocatorStrategy() );
        stepResultMetadataTestStepDTO1.setHasPassword( stepResultMetadataTestStepDTO.getHasPassword() );
        stepResultMetadataTestStepDTO1.setIsEncrypted( stepResultMetadataTestStepDTO.getIsEncrypted() );
        stepResultMetadataTestStepDTO1.setAttribute( stepResultMetadataTestStepDTO.getAttribute() );
        stepResultMetadataTestStepDTO1.setIteration( stepResultMetadataTestStepDTO.getIteration() );
        stepResultMetadataTestStepDTO1.setTestDataProfileName( stepResultMetadataTestStepDTO.getTestDataProfileName() );
        stepResultMetadataTestStepDTO1.setAction( stepResultMetadataTestStepDTO.getAction() );
        stepResultMetadataTestStepDTO1.setSnippetEnabled( stepResultMetadataTestStepDTO.getSnippetEnabled() );
        stepResultMetadataTestStepDTO1.setSnippetClass( stepResultMetadataTestStepDTO.getSnippetClass() );
        stepResultMetadataTestStepDTO1.setUiIdentifier( elementEntityToElementEntity( stepResultMetadataTestStepDTO.getUiIdentifier() ) );
        stepResultMetadataTestStepDTO1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails() ) );
        stepResultMetadataTestStepDTO1.setTestCaseSteps( testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() ) );
        stepResultMetadataTestStepDTO1.setCustomFunctionStepEntity( customFunctionStepEntityToCustomFunctionStepEntity1( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity() ) );
        stepResultMetadataTestStepDTO1.setVisualEnabled( stepResultMetadataTestStepDTO.getVisualEnabled() );
        stepResultMetadataTestStepDTO1.setAccessibilityEnabled( stepResultMetadataTestStepDTO.getAccessibilityEnabled() );
        stepResultMetadataTestStepDTO1.setScreenshot( screenshotToScreenshot( stepResultMetadataTestStepDTO.getScreenshot() ) );
        stepResultMetadataTestStepDTO1.setNoOfRetriesOnStepFailure( stepResultMetadataTestStepDTO.getNoOfRetriesOnStepFailure() );
        stepResultMetadataTestStepDTO1.setFailureMessage( stepResultMetadataTestStepDTO.getFailureMessage() );
        List<Long> list2 = stepResultMetadataTestStepDTO.getDebugPoints();
        if ( list2 != null ) {
            stepResultMetadataTestStepDTO1.setDebugPoints( new ArrayList<Long>( list2 ) );
        }
        stepResultMetadataTestStepDTO1.setReRunCurrentStep( stepResultMetadataTestStepDTO.getReRunCurrentStep() );
        stepResultMetadataTestStepDTO1.setRunCurrentStep( stepResultMetadataTestStepDTO.getRunCurrentStep() );
        stepResultMetadataTestStepDTO1.setMaxIterations( stepResultMetadataTestStepDTO.getMaxIterations() );
        stepResultMetadataTestStepDTO1.setApiStepEntity( aPIStepEntityToAPIStepEntity( stepResultMetadataTestStepDTO.getApiStepEntity() ) );
        stepResultMetadataTestStepDTO1.setStepGroupEntity( testCaseEntityToTestCaseEntity( stepResultMetadataTestStepDTO.getStepGroupEntity() ) );
        stepResultMetadataTestStepDTO1.setForLoopConditionsEntity( forLoopConditionsEntityToForLoopConditionsEntity( stepResultMetadataTestStepDTO.getForLoopConditionsEntity() ) );
        stepResultMetadataTestStepDTO1.setIsInvalid( stepResultMetadataTestStepDTO.getIsInvalid() );
        stepResultMetadataTestStepDTO1.setMaxRetries( stepResultMetadataTestStepDTO.getMaxRetries() );
        HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            stepResultMetadataTestStepDTO1.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        stepResultMetadataTestStepDTO1.setSkipStepExecution( stepResultMetadataTestStepDTO.getSkipStepExecution() );
        stepResultMetadataTestStepDTO1.setSkipStepMessage( stepResultMetadataTestStepDTO.getSkipStepMessage() );
        stepResultMetadataTestStepDTO1.setRetryCount( stepResultMetadataTestStepDTO.getRetryCount() );
        stepResultMetadataTestStepDTO1.setIsManualStepResultHandling( stepResultMetadataTestStepDTO.getIsManualStepResultHandling() );
        stepResultMetadataTestStepDTO1.setDebugRetry( stepResultMetadataTestStepDTO.isDebugRetry() );
        stepResultMetadataTestStepDTO1.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( stepResultMetadataTestStepDTO.getStepLevelScreenshot() ) );
        stepResultMetadataTestStepDTO1.setIgnoreStepResult( stepResultMetadataTestStepDTO.getIgnoreStepResult() );
        stepResultMetadataTestStepDTO1.setHighlightElement( stepResultMetadataTestStepDTO.getHighlightElement() );

        return stepResultMetadataTestStepDTO1;
    }

    protected StepResultMetadataDTO stepResultMetadataDTOToStepResultMetadataDTO(StepResultMetadataDTO stepResultMetadataDTO) {
        if ( stepResultMetadataDTO == null ) {
            return null;
        }

        StepResultMetadataDTO stepResultMetadataDTO1 = new StepResultMetadataDTO();

        stepResultMetadataDTO1.setForLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getForLoop() ) );
        stepResultMetadataDTO1.setWhileLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getWhileLoop() ) );
        stepResultMetadataDTO1.setLog( stepResultMetadataDTO.getLog() );
        stepResultMetadataDTO1.setOutput( stepResultMetadataDTO.getOutput() );
        Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
        if ( map != null ) {
            stepResultMetadataDTO1.setRuntimeData( new HashMap<String, String>( map ) );
        }
        stepResultMetadataDTO1.setHeaderRuntimeData( jSONObjectToJSONObject1( stepResultMetadataDTO.getHeaderRuntimeData() ) );
        stepResultMetadataDTO1.setBodyRuntimeData( jSONObjectToJSONObject1( stepResultMetadataDTO.getBodyRuntimeData() ) );
        Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
        if ( map1 != null ) {
            stepResultMetadataDTO1.setFunctionStepResultMetadata( new HashMap<Object, Object>( map1 ) );
        }
        Map<Object, Object> map2 = stepResultMetadataDTO.getSnippetResultMetadata();
        if ( map2 != null ) {
            stepResultMetadataDTO1.setSnippetResultMetadata( new HashMap<Object, Object>( map2 ) );
        }
        stepResultMetadataDTO1.setTestStep( stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO( stepResultMetadataDTO.getTestStep() ) );
        stepResultMetadataDTO1.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataDTO.getViewPortRect() ) );

        return stepResultMetadataDTO1;
    }

    protected ScreenshotMode screenshotModeToScreenshotMode(ScreenshotMode screenshotMode) {
        if ( screenshotMode == null ) {
            return null;
        }

        ScreenshotMode screenshotMode1;

        switch ( screenshotMode ) {
            case BROWSER_BASED: screenshotMode1 = ScreenshotMode.BROWSER_BASED;
            break;
            case FULL_WINDOW_SCREEN: screenshotMode1 = ScreenshotMode.FULL_WINDOW_SCREEN;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + screenshotMode );
        }

        return screenshotMode1;
    }

    protected RecoverAction recoverActionToRecoverAction(RecoverAction recoverAction) {
        if ( recoverAction == null ) {
            return null;
        }

        RecoverAction recoverAction1;

        switch ( recoverAction ) {
            case Run_Next_Testcase: recoverAction1 = RecoverAction.Run_Next_Testcase;
            break;
            case Run_Next_Step: recoverAction1 = RecoverAction.Run_Next_Step;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + recoverAction );
        }

        return recoverAction1;
    }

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

}
