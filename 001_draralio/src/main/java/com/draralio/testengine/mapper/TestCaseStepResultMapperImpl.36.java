package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.testengine.dto.AutoHealedStepResultDTO;
import com.draralio.testengine.dto.ForLoopConditionDTO;
import com.draralio.testengine.dto.ForLoopTestDataProfileDTO;
import com.draralio.testengine.dto.LoopDataMapDTO;
import com.draralio.testengine.dto.StepResultForLoopMetadataDTO;
import com.draralio.testengine.dto.StepResultMetadataTestStepDTO;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void screenshotUploadDetailsToScreenshotUploadDetails1(ScreenshotUploadDetails screenshotUploadDetails, ScreenshotUploadDetails mappingTarget) {
        if ( screenshotUploadDetails == null ) {
            return;
        }

        mappingTarget.setLocalPath( screenshotUploadDetails.getLocalPath() );
        mappingTarget.setCaptureFuture( screenshotUploadDetails.getCaptureFuture() );
        mappingTarget.setUploadUrl( screenshotUploadDetails.getUploadUrl() );
        if ( mappingTarget.getChildStepScreenshotDetails() != null ) {
            List<ScreenshotUploadDetails> list = screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() );
            if ( list != null ) {
                mappingTarget.getChildStepScreenshotDetails().clear();
                mappingTarget.getChildStepScreenshotDetails().addAll( list );
            }
            else {
                mappingTarget.setChildStepScreenshotDetails( null );
            }
        }
        else {
            List<ScreenshotUploadDetails> list = screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() );
            if ( list != null ) {
                mappingTarget.setChildStepScreenshotDetails( list );
            }
        }
        mappingTarget.setIsUploadCompleted( screenshotUploadDetails.getIsUploadCompleted() );
        mappingTarget.setStepResultUuid( screenshotUploadDetails.getStepResultUuid() );
        mappingTarget.setParentStepResultUuid( screenshotUploadDetails.getParentStepResultUuid() );
        mappingTarget.setTenantId( screenshotUploadDetails.getTenantId() );
        mappingTarget.setTestCaseResultId( screenshotUploadDetails.getTestCaseResultId() );
        mappingTarget.setFileName( screenshotUploadDetails.getFileName() );
        mappingTarget.setIsCurrentStepUploadOnly( screenshotUploadDetails.getIsCurrentStepUploadOnly() );
        mappingTarget.setIsHighlightEnabled( screenshotUploadDetails.getIsHighlightEnabled() );
    }

    protected void autoHealedStepResultDTOToAutoHealedStepResultDTO1(AutoHealedStepResultDTO autoHealedStepResultDTO, AutoHealedStepResultDTO mappingTarget) {
        if ( autoHealedStepResultDTO == null ) {
            return;
        }

        mappingTarget.setStepResultUuid( autoHealedStepResultDTO.getStepResultUuid() );
        mappingTarget.setStatus( autoHealStatusToAutoHealStatus( autoHealedStepResultDTO.getStatus() ) );
        if ( mappingTarget.getHealedElements() != null ) {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResultDTO.getHealedElements() );
            if ( map != null ) {
                mappingTarget.getHealedElements().clear();
                mappingTarget.getHealedElements().putAll( map );
            }
            else {
                mappingTarget.setHealedElements( null );
            }
        }
        else {
            Map<String, AutoHealedElement> map = stringAutoHealedElementMapToStringAutoHealedElementMap( autoHealedStepResultDTO.getHealedElements() );
            if ( map != null ) {
                mappingTarget.setHealedElements( map );
            }
        }
    }

    protected void forLoopTestDataProfileDTOToForLoopTestDataProfileDTO1(ForLoopTestDataProfileDTO forLoopTestDataProfileDTO, ForLoopTestDataProfileDTO mappingTarget) {
        if ( forLoopTestDataProfileDTO == null ) {
            return;
        }

        mappingTarget.setId( forLoopTestDataProfileDTO.getId() );
        mappingTarget.setValue( forLoopTestDataProfileDTO.getValue() );
    }

    protected void loopDataMapDTOToLoopDataMapDTO1(LoopDataMapDTO loopDataMapDTO, LoopDataMapDTO mappingTarget) {
        if ( loopDataMapDTO == null ) {
            return;
        }

        mappingTarget.setType( loopDataMapDTO.getType() );
        mappingTarget.setValue( loopDataMapDTO.getValue() );
        mappingTarget.setIsEncrypted( loopDataMapDTO.getIsEncrypted() );
    }

    protected void forLoopConditionDTOToForLoopConditionDTO1(ForLoopConditionDTO forLoopConditionDTO, ForLoopConditionDTO mappingTarget) {
        if ( forLoopConditionDTO == null ) {
            return;
        }

        if ( forLoopConditionDTO.getTestDataProfile() != null ) {
            if ( mappingTarget.getTestDataProfile() == null ) {
                mappingTarget.setTestDataProfile( new ForLoopTestDataProfileDTO() );
            }
            forLoopTestDataProfileDTOToForLoopTestDataProfileDTO1( forLoopConditionDTO.getTestDataProfile(), mappingTarget.getTestDataProfile() );
        }
        else {
            mappingTarget.setTestDataProfile( null );
        }
        mappingTarget.setIterationType( iterationTypeToIterationType( forLoopConditionDTO.getIterationType() ) );
        mappingTarget.setOperator( operatorToOperator( forLoopConditionDTO.getOperator() ) );
        if ( forLoopConditionDTO.getLeftData() != null ) {
            if ( mappingTarget.getLeftData() == null ) {
                mappingTarget.setLeftData( new LoopDataMapDTO() );
            }
            loopDataMapDTOToLoopDataMapDTO1( forLoopConditionDTO.getLeftData(), mappingTarget.getLeftData() );
        }
        else {
            mappingTarget.setLeftData( null );
        }
        if ( forLoopConditionDTO.getRightData() != null ) {
            if ( mappingTarget.getRightData() == null ) {
                mappingTarget.setRightData( new LoopDataMapDTO() );
            }
            loopDataMapDTOToLoopDataMapDTO1( forLoopConditionDTO.getRightData(), mappingTarget.getRightData() );
        }
        else {
            mappingTarget.setRightData( null );
        }
    }

    protected void stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO1(StepResultForLoopMetadataDTO stepResultForLoopMetadataDTO, StepResultForLoopMetadataDTO mappingTarget) {
        if ( stepResultForLoopMetadataDTO == null ) {
            return;
        }

        mappingTarget.setIndex( stepResultForLoopMetadataDTO.getIndex() );
        mappingTarget.setIteration( stepResultForLoopMetadataDTO.getIteration() );
        mappingTarget.setTestDataName( stepResultForLoopMetadataDTO.getTestDataName() );
        mappingTarget.setEmptyIterations( stepResultForLoopMetadataDTO.getEmptyIterations() );
        if ( stepResultForLoopMetadataDTO.getForLoopConditions() != null ) {
            if ( mappingTarget.getForLoopConditions() == null ) {
                mappingTarget.setForLoopConditions( new ForLoopConditionDTO() );
            }
            forLoopConditionDTOToForLoopConditionDTO1( stepResultForLoopMetadataDTO.getForLoopConditions(), mappingTarget.getForLoopConditions() );
        }
        else {
            mappingTarget.setForLoopConditions( null );
        }
    }

    protected void stepResultMetadataTestStepDTOToStepResultMetadataTestStepDTO1(StepResultMetadataTestStepDTO stepResultMetadataTestStepDTO, StepResultMetadataTestStepDTO mappingTarget) {
        if ( stepResultMetadataTestStepDTO == null ) {
            return;
        }

        if ( mappingTarget.getAttributesMap() != null ) {
            Map<String, AttributePropertiesEntity> map = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() );
            if ( map != null ) {
                mappingTarget.getAttributesMap().clear();
                mappingTarget.getAttributesMap().putAll( map );
            }
            else {
                mappingTarget.setAttributesMap( null );
            }
        }
        else {
            Map<String, AttributePropertiesEntity> map = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( stepResultMetadataTestStepDTO.getAttributesMap() );
            if ( map != null ) {
                mappingTarget.setAttributesMap( map );
            }
        }
        if ( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity() != null ) {
            if ( mappingTarget.getKibbutzPluginNlpEntity() == null ) {
                mappingTarget.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( stepResultMetadataTestStepDTO.getKibbutzPluginNlpEntity(), mappingTarget.getKibbutzPluginNlpEntity() );
        }
        else {
            mappingTarget.setKibbutzPluginNlpEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getDataMap() != null ) {
            if ( mappingTarget.getDataMap() == null ) {
                mappingTarget.setDataMap( new TestStepDataMapEntity() );
            }
            testStepDataMapEntityToTestStepDataMapEntity( stepResultMetadataTestStepDTO.getDataMap(), mappingTarget.getDataMap() );
        }
        else {
            mappingTarget.setDataMap( null );
        }
        if ( mappingTarget.getKibbutzPluginTDFEntityList() != null ) {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.getKibbutzPluginTDFEntityList().clear();
                mappingTarget.getKibbutzPluginTDFEntityList().addAll( list );
            }
            else {
                mappingTarget.setKibbutzPluginTDFEntityList( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( stepResultMetadataTestStepDTO.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.setKibbutzPluginTDFEntityList( list );
            }
        }
        mappingTarget.setId( stepResultMetadataTestStepDTO.getId() );
        mappingTarget.setIfConditionExpectedResults( stepResultMetadataTestStepDTO.getIfConditionExpectedResults() );
        mappingTarget.setTestCaseId( stepResultMetadataTestStepDTO.getTestCaseId() );
        mappingTarget.setExecutionId( stepResultMetadataTestStepDTO.getExecutionId() );
        mappingTarget.setPreRequisite( stepResultMetadataTestStepDTO.getPreRequisite() );
        mappingTarget.setParentId( stepResultMetadataTestStepDTO.getParentId() );
        mappingTarget.setBlockId( stepResultMetadataTestStepDTO.getBlockId() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( stepResultMetadataTestStepDTO.getPriority() ) );
        mappingTarget.setType( testStepTypeToTestStepType( stepResultMetadataTestStepDTO.getType() ) );
        mappingTarget.setWaitTime( stepResultMetadataTestStepDTO.getWaitTime() );
        mappingTarget.setStepGroupId( stepResultMetadataTestStepDTO.getStepGroupId() );
        mappingTarget.setIndex( stepResultMetadataTestStepDTO.getIndex() );
        mappingTarget.setScreenshotPath( stepResultMetadataTestStepDTO.getScreenshotPath() );
        mappingTarget.setScreenshotFileLocation( stepResultMetadataTestStepDTO.getScreenshotFileLocation() );
        mappingTarget.setResultScreenShotPath( stepResultMetadataTestStepDTO.getResultScreenShotPath() );
        mappingTarget.setElementScreenShotPath( stepResultMetadataTestStepDTO.getElementScreenShotPath() );
        mappingTarget.setPageSourcePath( stepResultMetadataTestStepDTO.getPageSourcePath() );
        mappingTarget.setTemplateId( stepResultMetadataTestStepDTO.getTemplateId() );
        mappingTarget.setConditionType( conditionTypeToConditionType( stepResultMetadataTestStepDTO.getConditionType() ) );
        mappingTarget.setStepOrder( stepResultMetadataTestStepDTO.getStepOrder() );
        mappingTarget.setElement( stepResultMetadataTestStepDTO.getElement() );
        mappingTarget.setParentFieldName( stepResultMetadataTestStepDTO.getParentFieldName() );
        mappingTarget.setUiIdentifierName( stepResultMetadataTestStepDTO.getUiIdentifierName() );
        mappingTarget.setUiIdentifierDefinition( stepResultMetadataTestStepDTO.getUiIdentifierDefinition() );
        mappingTarget.setTestDataId( stepResultMetadataTestStepDTO.getTestDataId() );
        mappingTarget.setTestDataSetId( stepResultMetadataTestStepDTO.getTestDataSetId() );
        mappingTarget.setTestDataIndex( stepResultMetadataTestStepDTO.getTestDataIndex() );
        mappingTarget.setSetName( stepResultMetadataTestStepDTO.getSetName() );
        mappingTarget.setTestDataValuePreSignedURL( stepResultMetadataTestStepDTO.getTestDataValuePreSignedURL() );
        mappingTarget.setLocatorStrategy( stepResultMetadataTestStepDTO.getLocatorStrategy() );
        mappingTarget.setHasPassword( stepResultMetadataTestStepDTO.getHasPassword() );
        mappingTarget.setIsEncrypted( stepResultMetadataTestStepDTO.getIsEncrypted() );
        mappingTarget.setAttribute( stepResultMetadataTestStepDTO.getAttribute() );
        mappingTarget.setIteration( stepResultMetadataTestStepDTO.getIteration() );
        mappingTarget.setTestDataProfileName( stepResultMetadataTestStepDTO.getTestDataProfileName() );
        mappingTarget.setAction( stepResultMetadataTestStepDTO.getAction() );
        mappingTarget.setSnippetEnabled( stepResultMetadataTestStepDTO.getSnippetEnabled() );
        mappingTarget.setSnippetClass( stepResultMetadataTestStepDTO.getSnippetClass() );
        if ( stepResultMetadataTestStepDTO.getUiIdentifier() != null ) {
            if ( mappingTarget.getUiIdentifier() == null ) {
                mappingTarget.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( stepResultMetadataTestStepDTO.getUiIdentifier(), mappingTarget.getUiIdentifier() );
        }
        else {
            mappingTarget.setUiIdentifier( null );
        }
        if ( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails() != null ) {
            if ( mappingTarget.getKibbutzPluginStepDetails() == null ) {
                mappingTarget.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( stepResultMetadataTestStepDTO.getKibbutzPluginStepDetails(), mappingTarget.getKibbutzPluginStepDetails() );
        }
        else {
            mappingTarget.setKibbutzPluginStepDetails( null );
        }
        if ( mappingTarget.getTestCaseSteps() != null ) {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() );
            if ( list != null ) {
                mappingTarget.getTestCaseSteps().clear();
                mappingTarget.getTestCaseSteps().addAll( list );
            }
            else {
                mappingTarget.setTestCaseSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list = testCaseStepEntityListToTestCaseStepEntityList( stepResultMetadataTestStepDTO.getTestCaseSteps() );
            if ( list != null ) {
                mappingTarget.setTestCaseSteps( list );
            }
        }
        if ( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity() != null ) {
            if ( mappingTarget.getCustomFunctionStepEntity() == null ) {
                mappingTarget.setCustomFunctionStepEntity( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( stepResultMetadataTestStepDTO.getCustomFunctionStepEntity(), mappingTarget.getCustomFunctionStepEntity() );
        }
        else {
            mappingTarget.setCustomFunctionStepEntity( null );
        }
        mappingTarget.setVisualEnabled( stepResultMetadataTestStepDTO.getVisualEnabled() );
        mappingTarget.setAccessibilityEnabled( stepResultMetadataTestStepDTO.getAccessibilityEnabled() );
        mappingTarget.setScreenshot( screenshotToScreenshot( stepResultMetadataTestStepDTO.getScreenshot() ) );
        mappingTarget.setNoOfRetriesOnStepFailure( stepResultMetadataTestStepDTO.getNoOfRetriesOnStepFailure() );
        mappingTarget.setFailureMessage( stepResultMetadataTestStepDTO.getFailureMessage() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list = stepResultMetadataTestStepDTO.getDebugPoints();
            if ( list != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list = stepResultMetadataTestStepDTO.getDebugPoints();
            if ( list != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list ) );
            }
        }
        mappingTarget.setReRunCurrentStep( stepResultMetadataTestStepDTO.getReRunCurrentStep() );
        mappingTarget.setRunCurrentStep( stepResultMetadataTestStepDTO.getRunCurrentStep() );
        mappingTarget.setMaxIterations( stepResultMetadataTestStepDTO.getMaxIterations() );
        if ( stepResultMetadataTestStepDTO.getApiStepEntity() != null ) {
            if ( mappingTarget.getApiStepEntity() == null ) {
                mappingTarget.setApiStepEntity( new APIStepEntity() );
            }
            aPIStepEntityToAPIStepEntity1( stepResultMetadataTestStepDTO.getApiStepEntity(), mappingTarget.getApiStepEntity() );
        }
        else {
            mappingTarget.setApiStepEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getStepGroupEntity() != null ) {
            if ( mappingTarget.getStepGroupEntity() == null ) {
                mappingTarget.setStepGroupEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( stepResultMetadataTestStepDTO.getStepGroupEntity(), mappingTarget.getStepGroupEntity() );
        }
        else {
            mappingTarget.setStepGroupEntity( null );
        }
        if ( stepResultMetadataTestStepDTO.getForLoopConditionsEntity() != null ) {
            if ( mappingTarget.getForLoopConditionsEntity() == null ) {
                mappingTarget.setForLoopConditionsEntity( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( stepResultMetadataTestStepDTO.getForLoopConditionsEntity(), mappingTarget.getForLoopConditionsEntity() );
        }
        else {
            mappingTarget.setForLoopConditionsEntity( null );
        }
        mappingTarget.setIsInvalid( stepResultMetadataTestStepDTO.getIsInvalid() );
        mappingTarget.setMaxRetries( stepResultMetadataTestStepDTO.getMaxRetries() );
        if ( mappingTarget.getTestStepRetryScreenShots() != null ) {
            HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.getTestStepRetryScreenShots().clear();
                mappingTarget.getTestStepRetryScreenShots().putAll( hashMap );
            }
            else {
                mappingTarget.setTestStepRetryScreenShots( null );
            }
        }
        else {
            HashMap<Integer, String> hashMap = stepResultMetadataTestStepDTO.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
            }
        }
        mappingTarget.setSkipStepExecution( stepResultMetadataTestStepDTO.getSkipStepExecution() );
        mappingTarget.setSkipStepMessage( stepResultMetadataTestStepDTO.getSkipStepMessage() );
        mappingTarget.setRetryCount( stepResultMetadataTestStepDTO.getRetryCount() );
        mappingTarget.setIsManualStepResultHandling( stepResultMetadataTestStepDTO.getIsManualStepResultHandling() );
        mappingTarget.setDebugRetry( stepResultMetadataTestStepDTO.isDebugRetry() );
        mappingTarget.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( stepResultMetadataTestStepDTO.getStepLevelScreenshot() ) );
        mappingTarget.setIgnoreStepResult( stepResultMetadataTestStepDTO.getIgnoreStepResult() );
        mappingTarget.setHighlightElement( stepResultMetadataTestStepDTO.getHighlightElement() );
    }

}
