package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.KibbutzElementData;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzTestCaseResult;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.TestCaseStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected TestCaseStepResult testCaseStepResultToTestCaseStepResult(TestCaseStepResult testCaseStepResult) {
        if ( testCaseStepResult == null ) {
            return null;
        }

        TestCaseStepResult testCaseStepResult1 = new TestCaseStepResult();

        testCaseStepResult1.setTestDataDetails( stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() ) );
        testCaseStepResult1.setEnvRunId( testCaseStepResult.getEnvRunId() );
        testCaseStepResult1.setTestCaseId( testCaseStepResult.getTestCaseId() );
        testCaseStepResult1.setTestCaseStepId( testCaseStepResult.getTestCaseStepId() );
        testCaseStepResult1.setStepGroupId( testCaseStepResult.getStepGroupId() );
        testCaseStepResult1.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        testCaseStepResult1.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        testCaseStepResult1.setUftElement( testCaseStepResult.getUftElement() );
        testCaseStepResult1.setStepHierarchy( testCaseStepResult.getStepHierarchy() );
        testCaseStepResult1.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        testCaseStepResult1.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        testCaseStepResult1.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        testCaseStepResult1.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        testCaseStepResult1.setResult( resultConstantToResultConstant( testCaseStepResult.getResult() ) );
        testCaseStepResult1.setConditionalResult( resultConstantToResultConstant( testCaseStepResult.getConditionalResult() ) );
        testCaseStepResult1.setErrorCode( testCaseStepResult.getErrorCode() );
        testCaseStepResult1.setMessage( testCaseStepResult.getMessage() );
        testCaseStepResult1.setStartTime( testCaseStepResult.getStartTime() );
        testCaseStepResult1.setEndTime( testCaseStepResult.getEndTime() );
        testCaseStepResult1.setDuration( testCaseStepResult.getDuration() );
        testCaseStepResult1.setScreenshotName( testCaseStepResult.getScreenshotName() );
        testCaseStepResult1.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        testCaseStepResult1.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        testCaseStepResult1.setPageSourceName( testCaseStepResult.getPageSourceName() );
        testCaseStepResult1.setElementSourceName( testCaseStepResult.getElementSourceName() );
        testCaseStepResult1.setWebDriverException( testCaseStepResult.getWebDriverException() );
        testCaseStepResult1.setParentId( testCaseStepResult.getParentId() );
        testCaseStepResult1.setConditionType( conditionTypeToConditionType( testCaseStepResult.getConditionType() ) );
        testCaseStepResult1.setTestCaseStepType( testStepTypeToTestStepType( testCaseStepResult.getTestCaseStepType() ) );
        testCaseStepResult1.setSkipExe( testCaseStepResult.getSkipExe() );
        testCaseStepResult1.setSkipMessage( testCaseStepResult.getSkipMessage() );
        testCaseStepResult1.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        testCaseStepResult1.setIteration( testCaseStepResult.getIteration() );
        testCaseStepResult1.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        testCaseStepResult1.setTestDataId( testCaseStepResult.getTestDataId() );
        testCaseStepResult1.setTestDataSetName( testCaseStepResult.getTestDataSetName() );
        testCaseStepResult1.setIndex( testCaseStepResult.getIndex() );
        testCaseStepResult1.setRootMsg( testCaseStepResult.getRootMsg() );
        testCaseStepResult1.setWaitTime( testCaseStepResult.getWaitTime() );
        testCaseStepResult1.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        testCaseStepResult1.setBlockId( testCaseStepResult.getBlockId() );
        testCaseStepResult1.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        testCaseStepResult1.setStepGroupMajorFailedStepId( testCaseStepResult.getStepGroupMajorFailedStepId() );
        testCaseStepResult1.setUiIdentifier( elementEntityToElementEntity( testCaseStepResult.getUiIdentifier() ) );
        testCaseStepResult1.setPriority( testStepPriorityToTestStepPriority( testCaseStepResult.getPriority() ) );
        testCaseStepResult1.setRetriedCount( testCaseStepResult.getRetriedCount() );
        testCaseStepResult1.setStepDetails( stepDetailsToStepDetails1( testCaseStepResult.getStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepResult.getKibbutzPluginNlpEntity() ) );
        testCaseStepResult1.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        Map<String, String> map = testCaseStepResult.getKibbutzTDFLogs();
        if ( map != null ) {
            testCaseStepResult1.setKibbutzTDFLogs( new HashMap<String, String>( map ) );
        }
        testCaseStepResult1.setSelfHealMetadata( selfHealMetaDataToSelfHealMetaData( testCaseStepResult.getSelfHealMetadata() ) );
        testCaseStepResult1.setPageSource( testCaseStepResult.getPageSource() );
        testCaseStepResult1.setKibbutzSelfHealMetadata( stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() ) );
        testCaseStepResult1.setFieldDefinitionDetails( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() ) );
        testCaseStepResult1.setMetadata( stepResultMetadataEntityToStepResultMetadataEntity( testCaseStepResult.getMetadata() ) );
        Map<String, String> map1 = testCaseStepResult.getOutputData();
        if ( map1 != null ) {
            testCaseStepResult1.setOutputData( new HashMap<String, String>( map1 ) );
        }
        testCaseStepResult1.setStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() ) );
        testCaseStepResult1.setTestCaseResult( testCaseResultToTestCaseResult( testCaseStepResult.getTestCaseResult() ) );
        testCaseStepResult1.setExecutionSettingEntity( executionSettingEntityToExecutionSettingEntity( testCaseStepResult.getExecutionSettingEntity() ) );
        testCaseStepResult1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( testCaseStepResult.getForLoopConditions() ) );
        testCaseStepResult1.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        testCaseStepResult1.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        testCaseStepResult1.setVisualEnabled( testCaseStepResult.getVisualEnabled() );
        testCaseStepResult1.setAccessibilityEnabled( testCaseStepResult.getAccessibilityEnabled() );
        testCaseStepResult1.setSmartActionsEnabled( testCaseStepResult.getSmartActionsEnabled() );
        testCaseStepResult1.setAdvancedSmartActionsEnabled( testCaseStepResult.getAdvancedSmartActionsEnabled() );
        testCaseStepResult1.setSkipDebug( testCaseStepResult.getSkipDebug() );
        testCaseStepResult1.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        testCaseStepResult1.setIsDebugRetry( testCaseStepResult.getIsDebugRetry() );
        testCaseStepResult1.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        testCaseStepResult1.setApiStepResult( aPIStepResultDTOToAPIStepResultDTO( testCaseStepResult.getApiStepResult() ) );
        testCaseStepResult1.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        testCaseStepResult1.setRetryTestStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() ) );
        testCaseStepResult1.setRetryParentId( testCaseStepResult.getRetryParentId() );
        testCaseStepResult1.setRetryCount( testCaseStepResult.getRetryCount() );
        testCaseStepResult1.setChildStepResults( testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() ) );
        testCaseStepResult1.setUuid( testCaseStepResult.getUuid() );
        testCaseStepResult1.setStepNumber( testCaseStepResult.getStepNumber() );
        testCaseStepResult1.setIndent( testCaseStepResult.getIndent() );
        testCaseStepResult1.setResultType( stepResultTypeToStepResultType( testCaseStepResult.getResultType() ) );
        testCaseStepResult1.setUploadStatus( stepResultUploadStatusToStepResultUploadStatus( testCaseStepResult.getUploadStatus() ) );
        testCaseStepResult1.setHasLoopFailedOnMajorStep( testCaseStepResult.getHasLoopFailedOnMajorStep() );
        testCaseStepResult1.setScreenshotUploadDetails( screenshotUploadDetailsToScreenshotUploadDetails( testCaseStepResult.getScreenshotUploadDetails() ) );
        testCaseStepResult1.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        testCaseStepResult1.setHighLighScreenShotDetails( screenshotUploadDetailsToScreenshotUploadDetails( testCaseStepResult.getHighLighScreenShotDetails() ) );
        testCaseStepResult1.setAccessibilityTestingDetailsEntity( accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity( testCaseStepResult.getAccessibilityTestingDetailsEntity() ) );
        testCaseStepResult1.setAutoHealMetadata( autoHealedStepResultToAutoHealedStepResult( testCaseStepResult.getAutoHealMetadata() ) );
        testCaseStepResult1.setConsiderForExpectedToFail( testCaseStepResult.getConsiderForExpectedToFail() );
        testCaseStepResult1.setHighlightElement( testCaseStepResult.getHighlightElement() );
        List<Map<String, Integer>> list = testCaseStepResult.getElementPositions();
        if ( list != null ) {
            testCaseStepResult1.setElementPositions( new ArrayList<Map<String, Integer>>( list ) );
        }
        testCaseStepResult1.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );

        return testCaseStepResult1;
    }

    protected KibbutzTestCaseResult kibbutzTestCaseResultToKibbutzTestCaseResult(KibbutzTestCaseResult kibbutzTestCaseResult) {
        if ( kibbutzTestCaseResult == null ) {
            return null;
        }

        KibbutzTestCaseResult kibbutzTestCaseResult1 = new KibbutzTestCaseResult();

        kibbutzTestCaseResult1.setResult( resultConstantToResultConstant( kibbutzTestCaseResult.getResult() ) );
        kibbutzTestCaseResult1.setStartTime( kibbutzTestCaseResult.getStartTime() );
        kibbutzTestCaseResult1.setEndTime( kibbutzTestCaseResult.getEndTime() );
        kibbutzTestCaseResult1.setTestCaseStepResults( testCaseStepResultListToTestCaseStepResultList( kibbutzTestCaseResult.getTestCaseStepResults() ) );

        return kibbutzTestCaseResult1;
    }

    protected void kibbutzPluginStepDetailsToKibbutzPluginStepDetails(KibbutzPluginStepDetails kibbutzPluginStepDetails,
            KibbutzPluginStepDetails mappingTarget) {
        if ( kibbutzPluginStepDetails == null ) {
            return;
        }

        if ( mappingTarget.getUiIdentifiers() != null ) {
            Map<String, KibbutzElementData> map = stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() );
            if ( map != null ) {
                mappingTarget.getUiIdentifiers().clear();
                mappingTarget.getUiIdentifiers().putAll( map );
            }
            else {
                mappingTarget.setUiIdentifiers( null );
            }
        }
        else {
            Map<String, KibbutzElementData> map = stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() );
            if ( map != null ) {
                mappingTarget.setUiIdentifiers( map );
            }
        }
        if ( mappingTarget.getTestData() != null ) {
            Map<String, KibbutzTestStepTestData> map1 = stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() );
            if ( map1 != null ) {
                mappingTarget.getTestData().clear();
                mappingTarget.getTestData().putAll( map1 );
            }
            else {
                mappingTarget.setTestData( null );
            }
        }
        else {
            Map<String, KibbutzTestStepTestData> map1 = stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() );
            if ( map1 != null ) {
                mappingTarget.setTestData( map1 );
            }
        }
        if ( mappingTarget.getEnvironmentData() != null ) {
            Map<String, KibbutzEnvironmentData> map2 = stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() );
            if ( map2 != null ) {
                mappingTarget.getEnvironmentData().clear();
                mappingTarget.getEnvironmentData().putAll( map2 );
            }
            else {
                mappingTarget.setEnvironmentData( null );
            }
        }
        else {
            Map<String, KibbutzEnvironmentData> map2 = stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() );
            if ( map2 != null ) {
                mappingTarget.setEnvironmentData( map2 );
            }
        }
        if ( mappingTarget.getTestDataProfile() != null ) {
            Map<String, KibbutzTestDataProfile> map3 = stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() );
            if ( map3 != null ) {
                mappingTarget.getTestDataProfile().clear();
                mappingTarget.getTestDataProfile().putAll( map3 );
            }
            else {
                mappingTarget.setTestDataProfile( null );
            }
        }
        else {
            Map<String, KibbutzTestDataProfile> map3 = stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() );
            if ( map3 != null ) {
                mappingTarget.setTestDataProfile( map3 );
            }
        }
        if ( mappingTarget.getTestDataSet() != null ) {
            Map<String, KibbutzTestDataSet> map4 = stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() );
            if ( map4 != null ) {
                mappingTarget.getTestDataSet().clear();
                mappingTarget.getTestDataSet().putAll( map4 );
            }
            else {
                mappingTarget.setTestDataSet( null );
            }
        }
        else {
            Map<String, KibbutzTestDataSet> map4 = stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() );
            if ( map4 != null ) {
                mappingTarget.setTestDataSet( map4 );
            }
        }
        if ( mappingTarget.getTestCaseResult() != null ) {
            Map<String, KibbutzTestCaseResult> map5 = stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() );
            if ( map5 != null ) {
                mappingTarget.getTestCaseResult().clear();
                mappingTarget.getTestCaseResult().putAll( map5 );
            }
            else {
                mappingTarget.setTestCaseResult( null );
            }
        }
        else {
            Map<String, KibbutzTestCaseResult> map5 = stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() );
            if ( map5 != null ) {
                mappingTarget.setTestCaseResult( map5 );
            }
        }
    }

    protected void kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1(KibbutzPluginNlpEntity kibbutzPluginNlpEntity,
            KibbutzPluginNlpEntity mappingTarget) {
        if ( kibbutzPluginNlpEntity == null ) {
            return;
        }

        mappingTarget.setId( kibbutzPluginNlpEntity.getId() );
        mappingTarget.setGrammar( kibbutzPluginNlpEntity.getGrammar() );
        mappingTarget.setDescription( kibbutzPluginNlpEntity.getDescription() );
        mappingTarget.setApplicationType( applicationTypeToApplicationType( kibbutzPluginNlpEntity.getApplicationType() ) );
        mappingTarget.setDeprecated( kibbutzPluginNlpEntity.getDeprecated() );
        mappingTarget.setClassPath( kibbutzPluginNlpEntity.getClassPath() );
        mappingTarget.setFullyQualifiedName( kibbutzPluginNlpEntity.getFullyQualifiedName() );
        mappingTarget.setVersion( kibbutzPluginNlpEntity.getVersion() );
        mappingTarget.setModifiedHash( kibbutzPluginNlpEntity.getModifiedHash() );
        mappingTarget.setExternalInstalledVersionUniqueId( kibbutzPluginNlpEntity.getExternalInstalledVersionUniqueId() );
        mappingTarget.setUseCustomScreenshot( kibbutzPluginNlpEntity.getUseCustomScreenshot() );
        if ( mappingTarget.getPluginParameters() != null ) {
            List<KibbutzPluginNlpParameterEntity> list = kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.getPluginParameters().clear();
                mappingTarget.getPluginParameters().addAll( list );
            }
            else {
                mappingTarget.setPluginParameters( null );
            }
        }
        else {
            List<KibbutzPluginNlpParameterEntity> list = kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.setPluginParameters( list );
            }
        }
        mappingTarget.setAfterType( kibbutzNLPAfterTypeToKibbutzNLPAfterType( kibbutzPluginNlpEntity.getAfterType() ) );
    }

    protected void selfHealMetaDataToSelfHealMetaData1(SelfHealMetaData selfHealMetaData, SelfHealMetaData mappingTarget) {
        if ( selfHealMetaData == null ) {
            return;
        }

        if ( mappingTarget.getPriorityXpaths() != null ) {
            List<String> list = selfHealMetaData.getPriorityXpaths();
            if ( list != null ) {
                mappingTarget.getPriorityXpaths().clear();
                mappingTarget.getPriorityXpaths().addAll( list );
            }
            else {
                mappingTarget.setPriorityXpaths( null );
            }
        }
        else {
            List<String> list = selfHealMetaData.getPriorityXpaths();
            if ( list != null ) {
                mappingTarget.setPriorityXpaths( new ArrayList<String>( list ) );
            }
        }
        mappingTarget.setPreviousXpath( selfHealMetaData.getPreviousXpath() );
        if ( mappingTarget.getPossibleXpaths() != null ) {
            List<String> list1 = selfHealMetaData.getPossibleXpaths();
            if ( list1 != null ) {
                mappingTarget.getPossibleXpaths().clear();
                mappingTarget.getPossibleXpaths().addAll( list1 );
            }
            else {
                mappingTarget.setPossibleXpaths( null );
            }
        }
        else {
            List<String> list1 = selfHealMetaData.getPossibleXpaths();
            if ( list1 != null ) {
                mappingTarget.setPossibleXpaths( new ArrayList<String>( list1 ) );
            }
        }
        mappingTarget.setUpdatedXpath( selfHealMetaData.getUpdatedXpath() );
    }
}
