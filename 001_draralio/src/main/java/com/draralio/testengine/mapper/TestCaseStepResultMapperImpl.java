package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.testengine.constants.CustomFunctionType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionParameterEntity;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    @Override
    public void mapToStepResult(TestCaseStepResult testCaseStepResult, TestCaseStepResult testStepResult) {
        if ( testCaseStepResult == null ) {
            return;
        }

        if ( testStepResult.getTestDataDetails() != null ) {
            Map<String, TestDataPropertiesEntity> map = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() );
            if ( map != null ) {
                testStepResult.getTestDataDetails().clear();
                testStepResult.getTestDataDetails().putAll( map );
            }
            else {
                testStepResult.setTestDataDetails( null );
            }
        }
        else {
            Map<String, TestDataPropertiesEntity> map = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testCaseStepResult.getTestDataDetails() );
            if ( map != null ) {
                testStepResult.setTestDataDetails( map );
            }
        }
        testStepResult.setEnvRunId( testCaseStepResult.getEnvRunId() );
        testStepResult.setTestCaseId( testCaseStepResult.getTestCaseId() );
        testStepResult.setTestCaseStepId( testCaseStepResult.getTestCaseStepId() );
        testStepResult.setStepGroupId( testCaseStepResult.getStepGroupId() );
        testStepResult.setTestCaseResultId( testCaseStepResult.getTestCaseResultId() );
        testStepResult.setParentResultUuid( testCaseStepResult.getParentResultUuid() );
        testStepResult.setUftElement( testCaseStepResult.getUftElement() );
        testStepResult.setStepHierarchy( testCaseStepResult.getStepHierarchy() );
        testStepResult.setStepGroupResultUuid( testCaseStepResult.getStepGroupResultUuid() );
        testStepResult.setStepGroupHostCaseResultId( testCaseStepResult.getStepGroupHostCaseResultId() );
        testStepResult.setStepGroupTestCaseResultId( testCaseStepResult.getStepGroupTestCaseResultId() );
        testStepResult.setIsStepGroupDataDriven( testCaseStepResult.getIsStepGroupDataDriven() );
        testStepResult.setResult( resultConstantToResultConstant( testCaseStepResult.getResult() ) );
        testStepResult.setConditionalResult( resultConstantToResultConstant( testCaseStepResult.getConditionalResult() ) );
        testStepResult.setErrorCode( testCaseStepResult.getErrorCode() );
        testStepResult.setMessage( testCaseStepResult.getMessage() );
        testStepResult.setStartTime( testCaseStepResult.getStartTime() );
        testStepResult.setEndTime( testCaseStepResult.getEndTime() );
        testStepResult.setDuration( testCaseStepResult.getDuration() );
        testStepResult.setScreenshotName( testCaseStepResult.getScreenshotName() );
        testStepResult.setPageScreenshotName( testCaseStepResult.getPageScreenshotName() );
        testStepResult.setElementScreenshotName( testCaseStepResult.getElementScreenshotName() );
        testStepResult.setPageSourceName( testCaseStepResult.getPageSourceName() );
        testStepResult.setElementSourceName( testCaseStepResult.getElementSourceName() );
        testStepResult.setWebDriverException( testCaseStepResult.getWebDriverException() );
        testStepResult.setParentId( testCaseStepResult.getParentId() );
        testStepResult.setConditionType( conditionTypeToConditionType( testCaseStepResult.getConditionType() ) );
        testStepResult.setTestCaseStepType( testStepTypeToTestStepType( testCaseStepResult.getTestCaseStepType() ) );
        testStepResult.setSkipExe( testCaseStepResult.getSkipExe() );
        testStepResult.setSkipMessage( testCaseStepResult.getSkipMessage() );
        testStepResult.setIsConditionSuccess( testCaseStepResult.getIsConditionSuccess() );
        testStepResult.setIteration( testCaseStepResult.getIteration() );
        testStepResult.setTestDataProfileName( testCaseStepResult.getTestDataProfileName() );
        testStepResult.setTestDataId( testCaseStepResult.getTestDataId() );
        testStepResult.setTestDataSetName( testCaseStepResult.getTestDataSetName() );
        testStepResult.setIndex( testCaseStepResult.getIndex() );
        testStepResult.setRootMsg( testCaseStepResult.getRootMsg() );
        testStepResult.setWaitTime( testCaseStepResult.getWaitTime() );
        testStepResult.setIsGlobalTimeOutApplied( testCaseStepResult.getIsGlobalTimeOutApplied() );
        testStepResult.setBlockId( testCaseStepResult.getBlockId() );
        testStepResult.setStepGroupMajorStepFailure( testCaseStepResult.isStepGroupMajorStepFailure() );
        testStepResult.setStepGroupMajorFailedStepId( testCaseStepResult.getStepGroupMajorFailedStepId() );
        if ( testCaseStepResult.getUiIdentifier() != null ) {
            if ( testStepResult.getUiIdentifier() == null ) {
                testStepResult.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( testCaseStepResult.getUiIdentifier(), testStepResult.getUiIdentifier() );
        }
        else {
            testStepResult.setUiIdentifier( null );
        }
        testStepResult.setPriority( testStepPriorityToTestStepPriority( testCaseStepResult.getPriority() ) );
        testStepResult.setRetriedCount( testCaseStepResult.getRetriedCount() );
        if ( testCaseStepResult.getStepDetails() != null ) {
            if ( testStepResult.getStepDetails() == null ) {
                testStepResult.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( testCaseStepResult.getStepDetails(), testStepResult.getStepDetails() );
        }
        else {
            testStepResult.setStepDetails( null );
        }
        if ( testCaseStepResult.getKibbutzPluginStepDetails() != null ) {
            if ( testStepResult.getKibbutzPluginStepDetails() == null ) {
                testStepResult.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepResult.getKibbutzPluginStepDetails(), testStepResult.getKibbutzPluginStepDetails() );
        }
        else {
            testStepResult.setKibbutzPluginStepDetails( null );
        }
        if ( testCaseStepResult.getKibbutzPluginNlpEntity() != null ) {
            if ( testStepResult.getKibbutzPluginNlpEntity() == null ) {
                testStepResult.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( testCaseStepResult.getKibbutzPluginNlpEntity(), testStepResult.getKibbutzPluginNlpEntity() );
        }
        else {
            testStepResult.setKibbutzPluginNlpEntity( null );
        }
        testStepResult.setKibbutzNlpLogs( testCaseStepResult.getKibbutzNlpLogs() );
        if ( testStepResult.getKibbutzTDFLogs() != null ) {
            Map<String, String> map1 = testCaseStepResult.getKibbutzTDFLogs();
            if ( map1 != null ) {
                testStepResult.getKibbutzTDFLogs().clear();
                testStepResult.getKibbutzTDFLogs().putAll( map1 );
            }
            else {
                testStepResult.setKibbutzTDFLogs( null );
            }
        }
        else {
            Map<String, String> map1 = testCaseStepResult.getKibbutzTDFLogs();
            if ( map1 != null ) {
                testStepResult.setKibbutzTDFLogs( new HashMap<String, String>( map1 ) );
            }
        }
        if ( testCaseStepResult.getSelfHealMetadata() != null ) {
            if ( testStepResult.getSelfHealMetadata() == null ) {
                testStepResult.setSelfHealMetadata( new SelfHealMetaData() );
            }
            selfHealMetaDataToSelfHealMetaData1( testCaseStepResult.getSelfHealMetadata(), testStepResult.getSelfHealMetadata() );
        }
        else {
            testStepResult.setSelfHealMetadata( null );
        }
        testStepResult.setPageSource( testCaseStepResult.getPageSource() );
        if ( testStepResult.getKibbutzSelfHealMetadata() != null ) {
            Map<String, SelfHealMetaData> map2 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() );
            if ( map2 != null ) {
                testStepResult.getKibbutzSelfHealMetadata().clear();
                testStepResult.getKibbutzSelfHealMetadata().putAll( map2 );
            }
            else {
                testStepResult.setKibbutzSelfHealMetadata( null );
            }
        }
        else {
            Map<String, SelfHealMetaData> map2 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testCaseStepResult.getKibbutzSelfHealMetadata() );
            if ( map2 != null ) {
                testStepResult.setKibbutzSelfHealMetadata( map2 );
            }
        }
        if ( testStepResult.getFieldDefinitionDetails() != null ) {
            Map<String, ElementPropertiesEntity> map3 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() );
            if ( map3 != null ) {
                testStepResult.getFieldDefinitionDetails().clear();
                testStepResult.getFieldDefinitionDetails().putAll( map3 );
            }
            else {
                testStepResult.setFieldDefinitionDetails( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map3 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepResult.getFieldDefinitionDetails() );
            if ( map3 != null ) {
                testStepResult.setFieldDefinitionDetails( map3 );
            }
        }
        if ( testCaseStepResult.getMetadata() != null ) {
            if ( testStepResult.getMetadata() == null ) {
                testStepResult.setMetadata( new StepResultMetadataEntity() );
            }
            stepResultMetadataEntityToStepResultMetadataEntity1( testCaseStepResult.getMetadata(), testStepResult.getMetadata() );
        }
        else {
            testStepResult.setMetadata( null );
        }
        if ( testStepResult.getOutputData() != null ) {
            Map<String, String> map4 = testCaseStepResult.getOutputData();
            if ( map4 != null ) {
                testStepResult.getOutputData().clear();
                testStepResult.getOutputData().putAll( map4 );
            }
            else {
                testStepResult.setOutputData( null );
            }
        }
        else {
            Map<String, String> map4 = testCaseStepResult.getOutputData();
            if ( map4 != null ) {
                testStepResult.setOutputData( new HashMap<String, String>( map4 ) );
            }
        }
        if ( testStepResult.getStepResults() != null ) {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() );
            if ( list != null ) {
                testStepResult.getStepResults().clear();
                testStepResult.getStepResults().addAll( list );
            }
            else {
                testStepResult.setStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getStepResults() );
            if ( list != null ) {
                testStepResult.setStepResults( list );
            }
        }
        if ( testCaseStepResult.getTestCaseResult() != null ) {
            if ( testStepResult.getTestCaseResult() == null ) {
                testStepResult.setTestCaseResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testCaseStepResult.getTestCaseResult(), testStepResult.getTestCaseResult() );
        }
        else {
            testStepResult.setTestCaseResult( null );
        }
        if ( testCaseStepResult.getExecutionSettingEntity() != null ) {
            if ( testStepResult.getExecutionSettingEntity() == null ) {
                testStepResult.setExecutionSettingEntity( new ExecutionSettingEntity() );
            }
            executionSettingEntityToExecutionSettingEntity1( testCaseStepResult.getExecutionSettingEntity(), testStepResult.getExecutionSettingEntity() );
        }
        else {
            testStepResult.setExecutionSettingEntity( null );
        }
        if ( testCaseStepResult.getForLoopConditions() != null ) {
            if ( testStepResult.getForLoopConditions() == null ) {
                testStepResult.setForLoopConditions( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testCaseStepResult.getForLoopConditions(), testStepResult.getForLoopConditions() );
        }
        else {
            testStepResult.setForLoopConditions( null );
        }
        testStepResult.setIsBreakLoop( testCaseStepResult.getIsBreakLoop() );
        testStepResult.setIsContinueLoop( testCaseStepResult.getIsContinueLoop() );
        testStepResult.setVisualEnabled( testCaseStepResult.getVisualEnabled() );
        testStepResult.setAccessibilityEnabled( testCaseStepResult.getAccessibilityEnabled() );
        testStepResult.setSmartActionsEnabled( testCaseStepResult.getSmartActionsEnabled() );
        testStepResult.setAdvancedSmartActionsEnabled( testCaseStepResult.getAdvancedSmartActionsEnabled() );
        testStepResult.setSkipDebug( testCaseStepResult.getSkipDebug() );
        testStepResult.setIsSkipOverStep( testCaseStepResult.getIsSkipOverStep() );
        testStepResult.setIsDebugRetry( testCaseStepResult.getIsDebugRetry() );
        testStepResult.setDebugRetryParentUuid( testCaseStepResult.getDebugRetryParentUuid() );
        if ( testCaseStepResult.getApiStepResult() != null ) {
            if ( testStepResult.getApiStepResult() == null ) {
                testStepResult.setApiStepResult( new APIStepResultDTO() );
            }
            aPIStepResultDTOToAPIStepResultDTO1( testCaseStepResult.getApiStepResult(), testStepResult.getApiStepResult() );
        }
        else {
            testStepResult.setApiStepResult( null );
        }
        testStepResult.setApiStepResultId( testCaseStepResult.getApiStepResultId() );
        if ( testStepResult.getRetryTestStepResults() != null ) {
            List<TestCaseStepResult> list1 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() );
            if ( list1 != null ) {
                testStepResult.getRetryTestStepResults().clear();
                testStepResult.getRetryTestStepResults().addAll( list1 );
            }
            else {
                testStepResult.setRetryTestStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list1 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getRetryTestStepResults() );
            if ( list1 != null ) {
                testStepResult.setRetryTestStepResults( list1 );
            }
        }
        testStepResult.setRetryParentId( testCaseStepResult.getRetryParentId() );
        testStepResult.setRetryCount( testCaseStepResult.getRetryCount() );
        if ( testStepResult.getChildStepResults() != null ) {
            List<TestCaseStepResult> list2 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() );
            if ( list2 != null ) {
                testStepResult.getChildStepResults().clear();
                testStepResult.getChildStepResults().addAll( list2 );
            }
            else {
                testStepResult.setChildStepResults( null );
            }
        }
        else {
            List<TestCaseStepResult> list2 = testCaseStepResultListToTestCaseStepResultList( testCaseStepResult.getChildStepResults() );
            if ( list2 != null ) {
                testStepResult.setChildStepResults( list2 );
            }
        }
        testStepResult.setUuid( testCaseStepResult.getUuid() );
        testStepResult.setStepNumber( testCaseStepResult.getStepNumber() );
        testStepResult.setIndent( testCaseStepResult.getIndent() );
        testStepResult.setResultType( stepResultTypeToStepResultType( testCaseStepResult.getResultType() ) );
        testStepResult.setUploadStatus( stepResultUploadStatusToStepResultUploadStatus( testCaseStepResult.getUploadStatus() ) );
        testStepResult.setHasLoopFailedOnMajorStep( testCaseStepResult.getHasLoopFailedOnMajorStep() );
        if ( testCaseStepResult.getScreenshotUploadDetails() != null ) {
            if ( testStepResult.getScreenshotUploadDetails() == null ) {
                testStepResult.setScreenshotUploadDetails( new ScreenshotUploadDetails() );
            }
            screenshotUploadDetailsToScreenshotUploadDetails1( testCaseStepResult.getScreenshotUploadDetails(), testStepResult.getScreenshotUploadDetails() );
        }
        else {
            testStepResult.setScreenshotUploadDetails( null );
        }
        testStepResult.setIsEligibleForDebug( testCaseStepResult.getIsEligibleForDebug() );
        if ( testCaseStepResult.getHighLighScreenShotDetails() != null ) {
            if ( testStepResult.getHighLighScreenShotDetails() == null ) {
                testStepResult.setHighLighScreenShotDetails( new ScreenshotUploadDetails() );
            }
            screenshotUploadDetailsToScreenshotUploadDetails1( testCaseStepResult.getHighLighScreenShotDetails(), testStepResult.getHighLighScreenShotDetails() );
        }
        else {
            testStepResult.setHighLighScreenShotDetails( null );
        }
        if ( testCaseStepResult.getAccessibilityTestingDetailsEntity() != null ) {
            if ( testStepResult.getAccessibilityTestingDetailsEntity() == null ) {
                testStepResult.setAccessibilityTestingDetailsEntity( new AccessibilityTestingDetailsEntity() );
            }
            accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1( testCaseStepResult.getAccessibilityTestingDetailsEntity(), testStepResult.getAccessibilityTestingDetailsEntity() );
        }
        else {
            testStepResult.setAccessibilityTestingDetailsEntity( null );
        }
        if ( testCaseStepResult.getAutoHealMetadata() != null ) {
            if ( testStepResult.getAutoHealMetadata() == null ) {
                testStepResult.setAutoHealMetadata( new AutoHealedStepResult() );
            }
            autoHealedStepResultToAutoHealedStepResult1( testCaseStepResult.getAutoHealMetadata(), testStepResult.getAutoHealMetadata() );
        }
        else {
            testStepResult.setAutoHealMetadata( null );
        }
        testStepResult.setConsiderForExpectedToFail( testCaseStepResult.getConsiderForExpectedToFail() );
        testStepResult.setHighlightElement( testCaseStepResult.getHighlightElement() );
        if ( testStepResult.getElementPositions() != null ) {
            List<Map<String, Integer>> list3 = testCaseStepResult.getElementPositions();
            if ( list3 != null ) {
                testStepResult.getElementPositions().clear();
                testStepResult.getElementPositions().addAll( list3 );
            }
            else {
                testStepResult.setElementPositions( null );
            }
        }
        else {
            List<Map<String, Integer>> list3 = testCaseStepResult.getElementPositions();
            if ( list3 != null ) {
                testStepResult.setElementPositions( new ArrayList<Map<String, Integer>>( list3 ) );
            }
        }
        testStepResult.setIsElgibleForHighlight( testCaseStepResult.getIsElgibleForHighlight() );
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
}
