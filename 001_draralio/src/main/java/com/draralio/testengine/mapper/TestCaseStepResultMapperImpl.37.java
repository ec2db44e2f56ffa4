package com.draralio.testengine.mapper;
import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.ViewPortRect;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void stepResultMetadataDTOToStepResultMetadataDTO1(StepResultMetadataDTO stepResultMetadataDTO, StepResultMetadataDTO mappingTarget) {
        if ( stepResultMetadataDTO == null ) {
            return;
        }

        if ( stepResultMetadataDTO.getForLoop() != null ) {
            if ( mappingTarget.getForLoop() == null ) {
                mappingTarget.setForLoop( new StepResultForLoopMetadataDTO() );
            }
            stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1( stepResultMetadataDTO.getForLoop(), mappingTarget.getForLoop() );
        }
        else {
            mappingTarget.setForLoop( null );
        }
        if ( stepResultMetadataDTO.getWhileLoop() != null ) {
            if ( mappingTarget.getWhileLoop() == null ) {
                mappingTarget.setWhileLoop( new StepResultForLoopMetadataDTO() );
            }
            stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1( stepResultMetadataDTO.getWhileLoop(), mappingTarget.getWhileLoop() );
        }
        else {
            mappingTarget.setWhileLoop( null );
        }
        mappingTarget.setLog( stepResultMetadataDTO.getLog() );
        mappingTarget.setOutput( stepResultMetadataDTO.getOutput() );
        if ( mappingTarget.getRuntimeData() != null ) {
            Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
            if ( map != null ) {
                mappingTarget.getRuntimeData().clear();
                mappingTarget.getRuntimeData().putAll( map );
            }
            else {
                mappingTarget.setRuntimeData( null );
            }
        }
        else {
            Map<String, String> map = stepResultMetadataDTO.getRuntimeData();
            if ( map != null ) {
                mappingTarget.setRuntimeData( new HashMap<>( map ) );
            }
        }
        if ( stepResultMetadataDTO.getHeaderRuntimeData() != null ) {
            if ( mappingTarget.getHeaderRuntimeData() == null ) {
                mappingTarget.setHeaderRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataDTO.getHeaderRuntimeData(), mappingTarget.getHeaderRuntimeData() );
        }
        else {
            mappingTarget.setHeaderRuntimeData( null );
        }
        if ( stepResultMetadataDTO.getBodyRuntimeData() != null ) {
            if ( mappingTarget.getBodyRuntimeData() == null ) {
                mappingTarget.setBodyRuntimeData( new JSONObject() );
            }
            jSONObjectToJSONObject( stepResultMetadataDTO.getBodyRuntimeData(), mappingTarget.getBodyRuntimeData() );
        }
        else {
            mappingTarget.setBodyRuntimeData( null );
        }
        if ( mappingTarget.getFunctionStepResultMetadata() != null ) {
            Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
            if ( map1 != null ) {
                mappingTarget.getFunctionStepResultMetadata().clear();
                mappingTarget.getFunctionStepResultMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setFunctionStepResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map1 = stepResultMetadataDTO.getFunctionStepResultMetadata();
            if ( map1 != null ) {
                mappingTarget.setFunctionStepResultMetadata( new HashMap<>( map1 ) );
            }
        }
        if ( mappingTarget.getSnippetResultMetadata() != null ) {
            Map<Object, Object> map1 = stepResultMetadataDTO.getSnippetResultMetadata();
            if ( map1 != null ) {
                mappingTarget.getSnippetResultMetadata().clear();
                mappingTarget.getSnippetResultMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setSnippetResultMetadata( null );
            }
        }
        else {
            Map<Object, Object> map1 = stepResultMetadataDTO.getSnippetResultMetadata();
            if ( map1 != null ) {
                mappingTarget.setSnippetResultMetadata( new HashMap<>( map1 ) );
            }
        }
        if ( stepResultMetadataDTO.getTestStep() != null ) {
            if ( mappingTarget.getTestStep() == null ) {
                mappingTarget.setTestStep( new StepResultMetadataTestStepDTO() );
            }
            stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO1( stepResultMetadataDTO.getTestStep(), mappingTarget.getTestStep() );
        }
        else {
            mappingTarget.setTestStep( null );
        }
        if ( stepResultMetadataDTO.getViewPortRect() != null ) {
            if ( mappingTarget.getViewPortRect() == null ) {
                mappingTarget.setViewPortRect( new ViewPortRect() );
            }
            viewPortRectToViewPortRect1( stepResultMetadataDTO.getViewPortRect(), mappingTarget.getViewPortRect() );
        }
        else {
            mappingTarget.setViewPortRect( null );
        }
    }

    protected void testStepResultDTOToTestStepResultDTO1(TestStepResultDTO testStepResultDTO, TestStepResultDTO mappingTarget) {
        if ( testStepResultDTO == null ) {
            return;
        }

        mappingTarget.setResultType( stepResultTypeToStepResultType( testStepResultDTO.getResultType() ) );
        mappingTarget.setEnvRunId( testStepResultDTO.getEnvRunId() );
        mappingTarget.setParentResultUuid( testStepResultDTO.getParentResultUuid() );
        mappingTarget.setStepGroupResultUuid( testStepResultDTO.getStepGroupResultUuid() );
        mappingTarget.setTestCaseResultId( testStepResultDTO.getTestCaseResultId() );
        mappingTarget.setStepGroupHostCaseResultId( testStepResultDTO.getStepGroupHostCaseResultId() );
        mappingTarget.setStepGroupTestCaseResultId( testStepResultDTO.getStepGroupTestCaseResultId() );
        mappingTarget.setIsStepGroupDataDriven( testStepResultDTO.getIsStepGroupDataDriven() );
        mappingTarget.setResult( resultConstantToResultConstant( testStepResultDTO.getResult() ) );
        mappingTarget.setConditionalResult( resultConstantToResultConstant( testStepResultDTO.getConditionalResult() ) );
        mappingTarget.setErrorCode( testStepResultDTO.getErrorCode() );
        mappingTarget.setErrorType( testStepResultDTO.getErrorType() );
        mappingTarget.setMessage( testStepResultDTO.getMessage() );
        mappingTarget.setStartTime( testStepResultDTO.getStartTime() );
        mappingTarget.setEndTime( testStepResultDTO.getEndTime() );
        mappingTarget.setDuration( testStepResultDTO.getDuration() );
        mappingTarget.setScreenshotName( testStepResultDTO.getScreenshotName() );
        mappingTarget.setPageScreenshotName( testStepResultDTO.getPageScreenshotName() );
        mappingTarget.setElementScreenshotName( testStepResultDTO.getElementScreenshotName() );
        mappingTarget.setPageSourceName( testStepResultDTO.getPageSourceName() );
        mappingTarget.setElementSourceName( testStepResultDTO.getElementSourceName() );
        mappingTarget.setWebDriverException( testStepResultDTO.getWebDriverException() );
        mappingTarget.setSkipExe( testStepResultDTO.getSkipExe() );
        mappingTarget.setSkipMessage( testStepResultDTO.getSkipMessage() );
        mappingTarget.setIsConditionSuccess( testStepResultDTO.getIsConditionSuccess() );
        mappingTarget.setIteration( testStepResultDTO.getIteration() );
        mappingTarget.setTestDataProfileName( testStepResultDTO.getTestDataProfileName() );
        mappingTarget.setTestDataId( testStepResultDTO.getTestDataId() );
        mappingTarget.setIndex( testStepResultDTO.getIndex() );
        mappingTarget.setRootMsg( testStepResultDTO.getRootMsg() );
        mappingTarget.setIsGlobalTimeOutApplied( testStepResultDTO.getIsGlobalTimeOutApplied() );
        mappingTarget.setStepGroupMajorStepFailure( testStepResultDTO.isStepGroupMajorStepFailure() );
        mappingTarget.setRetriedCount( testStepResultDTO.getRetriedCount() );
        mappingTarget.setKibbutzNlpLogs( testStepResultDTO.getKibbutzNlpLogs() );
        if ( mappingTarget.getKibbutzTDFLogs() != null ) {
            Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
            if ( map != null ) {
                mappingTarget.getKibbutzTDFLogs().clear();
                mappingTarget.getKibbutzTDFLogs().putAll( map );
            }
            else {
                mappingTarget.setKibbutzTDFLogs( null );
            }
        }
        else {
            Map<String, String> map = testStepResultDTO.getKibbutzTDFLogs();
            if ( map != null ) {
                mappingTarget.setKibbutzTDFLogs( new HashMap<>( map ) );
            }
        }
        if ( testStepResultDTO.getAutoHealMetadata() != null ) {
            if ( mappingTarget.getAutoHealMetadata() == null ) {
                mappingTarget.setAutoHealMetadata( new AutoHealedStepResultDTO() );
            }
            autoHealedStepResultDTOToAutoHealedStepResultDTO1( testStepResultDTO.getAutoHealMetadata(), mappingTarget.getAutoHealMetadata() );
        }
        else {
            mappingTarget.setAutoHealMetadata( null );
        }
        if ( testStepResultDTO.getSelfHealMetadata() != null ) {
            if ( mappingTarget.getSelfHealMetadata() == null ) {
                mappingTarget.setSelfHealMetadata( new SelfHealMetaData() );
            }
            selfHealMetaDataToSelfHealMetaData1( testStepResultDTO.getSelfHealMetadata(), mappingTarget.getSelfHealMetadata() );
        }
        else {
            mappingTarget.setSelfHealMetadata( null );
        }
        mappingTarget.setPageSource( testStepResultDTO.getPageSource() );
        if ( mappingTarget.getKibbutzSelfHealMetadata() != null ) {
            Map<String, SelfHealMetaData> map1 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testStepResultDTO.getKibbutzSelfHealMetadata() );
            if ( map1 != null ) {
                mappingTarget.getKibbutzSelfHealMetadata().clear();
                mappingTarget.getKibbutzSelfHealMetadata().putAll( map1 );
            }
            else {
                mappingTarget.setKibbutzSelfHealMetadata( null );
            }
        }
        else {
            Map<String, SelfHealMetaData> map1 = stringSelfHealMetaDataMapToStringSelfHealMetaDataMap( testStepResultDTO.getKibbutzSelfHealMetadata() );
            if ( map1 != null ) {
                mappingTarget.setKibbutzSelfHealMetadata( map1 );
            }
        }
        if ( mappingTarget.getFieldDefinitionDetails() != null ) {
            Map<String, ElementPropertiesEntity> map2 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testStepResultDTO.getFieldDefinitionDetails() );
            if ( map2 != null ) {
                mappingTarget.getFieldDefinitionDetails().clear();
                mappingTarget.getFieldDefinitionDetails().putAll( map2 );
            }
            else {
                mappingTarget.setFieldDefinitionDetails( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map2 = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testStepResultDTO.getFieldDefinitionDetails() );
            if ( map2 != null ) {
                mappingTarget.setFieldDefinitionDetails( map2 );
            }
        }
        if ( mappingTarget.getTestDataDetails() != null ) {
            Map<String, TestDataPropertiesEntity> map3 = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testStepResultDTO.getTestDataDetails() );
            if ( map3 != null ) {
                mappingTarget.getTestDataDetails().clear();
                mappingTarget.getTestDataDetails().putAll( map3 );
            }
            else {
                mappingTarget.setTestDataDetails( null );
            }
        }
        else {
            Map<String, TestDataPropertiesEntity> map3 = stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap( testStepResultDTO.getTestDataDetails() );
            if ( map3 != null ) {
                mappingTarget.setTestDataDetails( map3 );
            }
        }
        if ( testStepResultDTO.getMetadata() != null ) {
            if ( mappingTarget.getMetadata() == null ) {
                mappingTarget.setMetadata( new StepResultMetadataDTO() );
            }
            stepResultMetadataDTOToStepResultMetadataDTO1( testStepResultDTO.getMetadata(), mappingTarget.getMetadata() );
        }
        else {
            mappingTarget.setMetadata( null );
        }
        if ( testStepResultDTO.getTestCaseResult() != null ) {
            if ( mappingTarget.getTestCaseResult() == null ) {
                mappingTarget.setTestCaseResult( new TestCaseResult() );
            }
            testCaseResultToTestCaseResult1( testStepResultDTO.getTestCaseResult(), mappingTarget.getTestCaseResult() );
        }
        else {
            mappingTarget.setTestCaseResult( null );
        }
        if ( testStepResultDTO.getExecutionSettingEntity() != null ) {
            if ( mappingTarget.getExecutionSettingEntity() == null ) {
                mappingTarget.setExecutionSettingEntity( new ExecutionSettingEntity() );
            }
            executionSettingEntityToExecutionSettingEntity1( testStepResultDTO.getExecutionSettingEntity(), mappingTarget.getExecutionSettingEntity() );
        }
        else {
            mappingTarget.setExecutionSettingEntity( null );
        }
        if ( testStepResultDTO.getForLoopConditions() != null ) {
            if ( mappingTarget.getForLoopConditions() == null ) {
                mappingTarget.setForLoopConditions( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testStepResultDTO.getForLoopConditions(), mappingTarget.getForLoopConditions() );
        }
        else {
            mappingTarget.setForLoopConditions( null );
        }
        mappingTarget.setIsBreakLoop( testStepResultDTO.getIsBreakLoop() );
        mappingTarget.setIsContinueLoop( testStepResultDTO.getIsContinueLoop() );
        mappingTarget.setSkipDebug( testStepResultDTO.getSkipDebug() );
        mappingTarget.setIsSkipOverStep( testStepResultDTO.getIsSkipOverStep() );
        mappingTarget.setRetryParentId( testStepResultDTO.getRetryParentId() );
        mappingTarget.setRetryCount( testStepResultDTO.getRetryCount() );
        mappingTarget.setApiStepResultId( testStepResultDTO.getApiStepResultId() );
        mappingTarget.setDebugRetryParentUuid( testStepResultDTO.getDebugRetryParentUuid() );
        mappingTarget.setUuid( testStepResultDTO.getUuid() );
        mappingTarget.setPosition( testStepResultDTO.getPosition() );
        mappingTarget.setStepNumber( testStepResultDTO.getStepNumber() );
        mappingTarget.setIndent( testStepResultDTO.getIndent() );
        mappingTarget.setScreenshotFileName( testStepResultDTO.getScreenshotFileName() );
        mappingTarget.setIsEligibleForDebug( testStepResultDTO.getIsEligibleForDebug() );
        if ( mappingTarget.getElementPositions() != null ) {
            List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
            if ( list != null ) {
                mappingTarget.getElementPositions().clear();
                mappingTarget.getElementPositions().addAll( list );
            }
            else {
                mappingTarget.setElementPositions( null );
            }
        }
        else {
            List<Map<String, Integer>> list = testStepResultDTO.getElementPositions();
            if ( list != null ) {
                mappingTarget.setElementPositions( new ArrayList<>( list ) );
            }
        }
        mappingTarget.setIsElgibleForHighlight( testStepResultDTO.getIsElgibleForHighlight() );
    }

    protected void autoHealedStepResultToAutoHealedStepResult1(AutoHealedStepResult autoHealedStepResult, AutoHealedStepResult mappingTarget) {
        if ( autoHealedStepResult == null ) {
            return;
        }

        if ( autoHealedStepResult.getStepResult() != null ) {
            if ( mappingTarget.getStepResult() == null ) {
                mappingTarget.setStepResult( new TestStepResultDTO() );
            }
            testStepResultDTOToTestStepResultDTO1( autoHealedStepResult.getStepResult(), mappingTarget.getStepResult() );
        }
        else {
            mappingTarget.setStepResult( null );
        }
        mappingTarget.setStepResultUuid( autoHealedStepResult.getStepResultUuid() );
        mappingTarget.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResult.getStatus() ) );
        if ( mappingTarget.getHealedElements() != null ) {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResult.getHealedElements() );
            if ( map != null ) {
                mappingTarget.getHealedElements().clear();
                mappingTarget.getHealedElements().putAll( map );
            }
            else {
                mappingTarget.setHealedElements( null );
            }
        }
        else {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResult.getHealedElements() );
            if ( map != null ) {
                mappingTarget.setHealedElements( map );
            }
        }
    }

}
