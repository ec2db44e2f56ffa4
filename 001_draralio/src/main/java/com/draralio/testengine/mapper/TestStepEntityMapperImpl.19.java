package com.draralio.testengine.mapper;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzTestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.WindowsElementDetailsEntity;
import com.draralio.testengine.entity.WindowsElementProperty;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.enums.AccessibilityTestingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected AccessibilityTestingType accessibilityTestingTypeToAccessibilityTestingType(AccessibilityTestingType accessibilityTestingType) {
        if ( accessibilityTestingType == null ) {
            return null;
        }

        AccessibilityTestingType accessibilityTestingType1;

        switch ( accessibilityTestingType ) {
            case URL_BASED_APPROACH:
                accessibilityTestingType1 = AccessibilityTestingType.URL_BASED_APPROACH;
                break;
            case STEP_LEVEL_APPROACH:
                accessibilityTestingType1 = AccessibilityTestingType.STEP_LEVEL_APPROACH;
                break;
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + accessibilityTestingType );
        }

        return accessibilityTestingType1;
    }

    protected AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity(AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity) {
        if ( accessibilityTestingDetailsEntity == null ) {
            return null;
        }

        AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity1 = new AccessibilityTestingDetailsEntity();

        accessibilityTestingDetailsEntity1.setResultPresignedUrl( accessibilityTestingDetailsEntity.getResultPresignedUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedUploadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedUploadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedUploadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityEnabled( accessibilityTestingDetailsEntity.getAccessibilityEnabled() );
        accessibilityTestingDetailsEntity1.setPageSource( accessibilityTestingDetailsEntity.getPageSource() );
        accessibilityTestingDetailsEntity1.setCallbackInfo( callBackInfoEntityToCallBackInfoEntity( accessibilityTestingDetailsEntity.getCallbackInfo() ) );
        accessibilityTestingDetailsEntity1.setAccessibilitySubmissionBaseUrl( accessibilityTestingDetailsEntity.getAccessibilitySubmissionBaseUrl() );
        accessibilityTestingDetailsEntity1.setScreenshotPresignedDownloadUrl( accessibilityTestingDetailsEntity.getScreenshotPresignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setPageSourcePreSignedDownloadUrl( accessibilityTestingDetailsEntity.getPageSourcePreSignedDownloadUrl() );
        accessibilityTestingDetailsEntity1.setAccessibilityTestingType( accessibilityTestingTypeToAccessibilityTestingType( accessibilityTestingDetailsEntity.getAccessibilityTestingType() ) );
        accessibilityTestingDetailsEntity1.setLocalScreenshotPath( accessibilityTestingDetailsEntity.getLocalScreenshotPath() );

        return accessibilityTestingDetailsEntity1;
    }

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
        testCaseStepResult1.setStepDetails( stepDetailsToStepDetails( testCaseStepResult.getStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails() ) );
        testCaseStepResult1.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStepResult.getKibbutzPluginNlpEntity() ) );
        testCaseStepResult1.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        Map<String, String> kibbutzTDFLogs = testCaseStepResult.getKibbutzTDFLogs();
        if ( kibbutzTDFLogs != null ) {
            testCaseStepResult1.setKibbutzTDFLogs( new HashMap<String, String>( kibbutzTDFLogs ) );
        }
        testCaseStepResult1.setSelfHealMetadata( selfHealMetaDataToSelfHealMetaData( testCaseStepResult.getSelfHealMetadata() ) );
        testCaseStepResult1.setPageSource( testCaseStepResult.getPageSource() );
        testCaseStepResult1.setKibbutzSelfHealMetadata( stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() ) );
        testCaseStepResult1.setFieldDefinitionDetails( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() ) );
        testCaseStepResult1.setMetadata( stepResultMetadataEntityToStepResultMetadataEntity( testCaseStepResult.getMetadata() ) );
        Map<String, String> outputData = testCaseStepResult.getOutputData();
        if ( outputData != null ) {
            testCaseStepResult1.setOutputData( new HashMap<String, String>( outputData ) );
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
        List<Map<String, Integer>> elementPositions = testCaseStepResult.getElementPositions();
        if ( elementPositions != null ) {
            testCaseStepResult1.setElementPositions( new ArrayList<Map<String, Integer>>( elementPositions ) );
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

    protected Map<String, KibbutzTestCaseResult> stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap(Map<String, KibbutzTestCaseResult> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestCaseResult> map1 = new HashMap<String, KibbutzTestCaseResult>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestCaseResult> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestCaseResult value = kibbutzTestCaseResultToKibbutzTestCaseResult( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzPluginStepDetails kibbutzPluginStepDetailsToKibbutzPluginStepDetails(KibbutzPluginStepDetails kibbutzPluginStepDetails) {
        if ( kibbutzPluginStepDetails == null ) {
            return null;
        }

        KibbutzPluginStepDetails kibbutzPluginStepDetails1 = new KibbutzPluginStepDetails();

        kibbutzPluginStepDetails1.setUiIdentifiers( stringKibbutzElementDataMapToStringKibbutzElementDataMap( kibbutzPluginStepDetails.getUiIdentifiers() ) );
        kibbutzPluginStepDetails1.setTestData( stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap( kibbutzPluginStepDetails.getTestData() ) );
        kibbutzPluginStepDetails1.setEnvironmentData( stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap( kibbutzPluginStepDetails.getEnvironmentData() ) );
        kibbutzPluginStepDetails1.setTestDataProfile( stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap( kibbutzPluginStepDetails.getTestDataProfile() ) );
        kibbutzPluginStepDetails1.setTestDataSet( stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap( kibbutzPluginStepDetails.getTestDataSet() ) );
        kibbutzPluginStepDetails1.setTestCaseResult( stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap( kibbutzPluginStepDetails.getTestCaseResult() ) );

        return kibbutzPluginStepDetails1;
    }

    protected SmartExecutionEntity smartExecutionEntityToSmartExecutionEntity(SmartExecutionEntity smartExecutionEntity) {
        if ( smartExecutionEntity == null ) {
            return null;
        }

        SmartExecutionEntity smartExecutionEntity1 = new SmartExecutionEntity();

        smartExecutionEntity1.setWaitUntilVisibleEnabled( smartExecutionEntity.getWaitUntilVisibleEnabled() );
        smartExecutionEntity1.setWaitUntilVisibleSeconds( smartExecutionEntity.getWaitUntilVisibleSeconds() );
        smartExecutionEntity1.setRetriesPerConditionEnabled( smartExecutionEntity.getRetriesPerConditionEnabled() );
        smartExecutionEntity1.setRetriesPerCondition( smartExecutionEntity.getRetriesPerCondition() );
        smartExecutionEntity1.setScrollToElementEnabled( smartExecutionEntity.getScrollToElementEnabled() );
        smartExecutionEntity1.setSmartBudgetEnabled( smartExecutionEntity.getSmartBudgetEnabled() );
        smartExecutionEntity1.setSmartBudgetSeconds( smartExecutionEntity.getSmartBudgetSeconds() );
        smartExecutionEntity1.setVerifyPerformedEnabled( smartExecutionEntity.getVerifyPerformedEnabled() );
        smartExecutionEntity1.setRetryOnVerifyFailEnabled( smartExecutionEntity.getRetryOnVerifyFailEnabled() );
        smartExecutionEntity1.setRetryOnVerifyFail( smartExecutionEntity.getRetryOnVerifyFail() );
        smartExecutionEntity1.setExecutionModel( smartExecutionEntity.getExecutionModel() );

        return smartExecutionEntity1;
    }

    protected List<TestStepDataOverriddenMappingEntity> testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList(List<TestStepDataOverriddenMappingEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<TestStepDataOverriddenMappingEntity> list1 = new ArrayList<TestStepDataOverriddenMappingEntity>( list.size() );
        for ( TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity : list ) {
            list1.add( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testStepDataOverriddenMappingEntity ) );
        }

        return list1;
    }

    protected WindowsElementProperty windowsElementPropertyToWindowsElementProperty(WindowsElementProperty windowsElementProperty) {
        if ( windowsElementProperty == null ) {
            return null;
        }

        WindowsElementProperty.WindowsElementPropertyBuilder windowsElementProperty1 = WindowsElementProperty.builder();

        windowsElementProperty1.name( windowsElementProperty.getName() );
        windowsElementProperty1.value( windowsElementProperty.getValue() );

        return windowsElementProperty1.build();
    }

    protected List<WindowsElementProperty> windowsElementPropertyListToWindowsElementPropertyList(List<WindowsElementProperty> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementProperty> list1 = new ArrayList<WindowsElementProperty>( list.size() );
        for ( WindowsElementProperty windowsElementProperty : list ) {
            list1.add( windowsElementPropertyToWindowsElementProperty( windowsElementProperty ) );
        }

        return list1;
    }

    protected WindowsElementDetailsEntity windowsElementDetailsEntityToWindowsElementDetailsEntity(WindowsElementDetailsEntity windowsElementDetailsEntity) {
        if ( windowsElementDetailsEntity == null ) {
            return null;
        }

        WindowsElementDetailsEntity windowsElementDetailsEntity1 = new WindowsElementDetailsEntity();

        windowsElementDetailsEntity1.setElementProperties( windowsElementPropertyListToWindowsElementPropertyList( windowsElementDetailsEntity.getElementProperties() ) );

        return windowsElementDetailsEntity1;
    }

    protected List<WindowsElementDetailsEntity> windowsElementDetailsEntityListToWindowsElementDetailsEntityList(List<WindowsElementDetailsEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<WindowsElementDetailsEntity> list1 = new ArrayList<WindowsElementDetailsEntity>( list.size() );
        for ( WindowsElementDetailsEntity windowsElementDetailsEntity : list ) {
            list1.add( windowsElementDetailsEntityToWindowsElementDetailsEntity( windowsElementDetailsEntity ) );
        }

        return list1;
    }
}
