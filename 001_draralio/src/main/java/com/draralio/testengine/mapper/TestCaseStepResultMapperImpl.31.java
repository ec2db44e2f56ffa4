package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.KeywordEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.UftTemplateDetailsEntity;
import com.draralio.testengine.entity.WindowsAdvancedTemplateDetailsEntity;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    /**
     * Copies the fields of a TestCaseStepEntity into a target entity, mapping nested
     * entities, maps and lists along the way.
     */
    protected void testCaseStepEntityToTestCaseStepEntity1(TestCaseStepEntity testCaseStepEntity, TestCaseStepEntity mappingTarget) {
        if ( testCaseStepEntity == null ) {
            return;
        }

        if ( mappingTarget.getUiIdentifiersMap() != null ) {
            Map<String, ElementPropertiesEntity> map = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() );
            if ( map != null ) {
                mappingTarget.getUiIdentifiersMap().clear();
                mappingTarget.getUiIdentifiersMap().putAll( map );
            }
            else {
                mappingTarget.setUiIdentifiersMap( null );
            }
        }
        else {
            Map<String, ElementPropertiesEntity> map = stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStepEntity.getUiIdentifiersMap() );
            if ( map != null ) {
                mappingTarget.setUiIdentifiersMap( map );
            }
        }
        if ( mappingTarget.getAttributesMap() != null ) {
            Map<String, AttributePropertiesEntity> map1 = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() );
            if ( map1 != null ) {
                mappingTarget.getAttributesMap().clear();
                mappingTarget.getAttributesMap().putAll( map1 );
            }
            else {
                mappingTarget.setAttributesMap( null );
            }
        }
        else {
            Map<String, AttributePropertiesEntity> map1 = stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStepEntity.getAttributesMap() );
            if ( map1 != null ) {
                mappingTarget.setAttributesMap( map1 );
            }
        }
        if ( testCaseStepEntity.getKibbutzPluginNlpEntity() != null ) {
            if ( mappingTarget.getKibbutzPluginNlpEntity() == null ) {
                mappingTarget.setKibbutzPluginNlpEntity( new KibbutzPluginNlpEntity() );
            }
            kibbutzPluginNlpEntityToKibbutzPluginNlpEntity1( testCaseStepEntity.getKibbutzPluginNlpEntity(), mappingTarget.getKibbutzPluginNlpEntity() );
        }
        else {
            mappingTarget.setKibbutzPluginNlpEntity( null );
        }
        if ( mappingTarget.getTestDataMap() != null ) {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.getTestDataMap().clear();
                mappingTarget.getTestDataMap().putAll( linkedHashMap );
            }
            else {
                mappingTarget.setTestDataMap( null );
            }
        }
        else {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getTestDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.setTestDataMap( linkedHashMap );
            }
        }
        if ( mappingTarget.getAdditionalSfDataMap() != null ) {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.getAdditionalSfDataMap().clear();
                mappingTarget.getAdditionalSfDataMap().putAll( linkedHashMap );
            }
            else {
                mappingTarget.setAdditionalSfDataMap( null );
            }
        }
        else {
            LinkedHashMap<String, TestDataPropertiesEntity> linkedHashMap = stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStepEntity.getAdditionalSfDataMap() );
            if ( linkedHashMap != null ) {
                mappingTarget.setAdditionalSfDataMap( linkedHashMap );
            }
        }
        if ( mappingTarget.getKibbutzPluginTDFEntityList() != null ) {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.getKibbutzPluginTDFEntityList().clear();
                mappingTarget.getKibbutzPluginTDFEntityList().addAll( list );
            }
            else {
                mappingTarget.setKibbutzPluginTDFEntityList( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionEntity> list = kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStepEntity.getKibbutzPluginTDFEntityList() );
            if ( list != null ) {
                mappingTarget.setKibbutzPluginTDFEntityList( list );
            }
        }
        mappingTarget.setId( testCaseStepEntity.getId() );
        mappingTarget.setIfConditionExpectedResults( testCaseStepEntity.getIfConditionExpectedResults() );
        mappingTarget.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStepEntity.getStepLevelScreenshot() ) );
        mappingTarget.setTestCaseId( testCaseStepEntity.getTestCaseId() );
        mappingTarget.setExecutionId( testCaseStepEntity.getExecutionId() );
        mappingTarget.setPreRequisite( testCaseStepEntity.getPreRequisite() );
        mappingTarget.setParentId( testCaseStepEntity.getParentId() );
        mappingTarget.setConditionalStepParentId( testCaseStepEntity.getConditionalStepParentId() );
        mappingTarget.setBlockId( testCaseStepEntity.getBlockId() );
        mappingTarget.setPriority( testStepPriorityToTestStepPriority( testCaseStepEntity.getPriority() ) );
        mappingTarget.setType( testStepTypeToTestStepType( testCaseStepEntity.getType() ) );
        mappingTarget.setWaitTime( testCaseStepEntity.getWaitTime() );
        mappingTarget.setIsGlobalTimeOutApplied( testCaseStepEntity.getIsGlobalTimeOutApplied() );
        mappingTarget.setSmartActionsEnabled( testCaseStepEntity.getSmartActionsEnabled() );
        mappingTarget.setAdvancedSmartActionsEnabled( testCaseStepEntity.getAdvancedSmartActionsEnabled() );
        mappingTarget.setStepGroupId( testCaseStepEntity.getStepGroupId() );
        mappingTarget.setIndex( testCaseStepEntity.getIndex() );
        mappingTarget.setStepHierarchy( testCaseStepEntity.getStepHierarchy() );
        mappingTarget.setScreenshotPath( testCaseStepEntity.getScreenshotPath() );
        mappingTarget.setScreenshotFileLocation( testCaseStepEntity.getScreenshotFileLocation() );
        mappingTarget.setResultScreenShotPath( testCaseStepEntity.getResultScreenShotPath() );
        mappingTarget.setElementScreenShotPath( testCaseStepEntity.getElementScreenShotPath() );
        mappingTarget.setPageSourcePath( testCaseStepEntity.getPageSourcePath() );
        mappingTarget.setTemplateId( testCaseStepEntity.getTemplateId() );
        mappingTarget.setKeyword( testCaseStepEntity.getKeyword() );
        mappingTarget.setConditionType( conditionTypeToConditionType( testCaseStepEntity.getConditionType() ) );
        mappingTarget.setStepOrder( testCaseStepEntity.getStepOrder() );
        mappingTarget.setElement( testCaseStepEntity.getElement() );
        mappingTarget.setParentFieldName( testCaseStepEntity.getParentFieldName() );
        mappingTarget.setUiIdentifierName( testCaseStepEntity.getUiIdentifierName() );
        mappingTarget.setUiIdentifierDefinition( testCaseStepEntity.getUiIdentifierDefinition() );
        mappingTarget.setTestDataType( testCaseStepEntity.getTestDataType() );
        mappingTarget.setTestDataName( testCaseStepEntity.getTestDataName() );
        mappingTarget.setTestDataValue( testCaseStepEntity.getTestDataValue() );
        mappingTarget.setTestDataId( testCaseStepEntity.getTestDataId() );
        mappingTarget.setTestDataSetId( testCaseStepEntity.getTestDataSetId() );
        mappingTarget.setTestDataIndex( testCaseStepEntity.getTestDataIndex() );
        mappingTarget.setSetName( testCaseStepEntity.getSetName() );
        mappingTarget.setTestDataValuePreSignedURL( testCaseStepEntity.getTestDataValuePreSignedURL() );
        mappingTarget.setLocatorStrategy( testCaseStepEntity.getLocatorStrategy() );
        mappingTarget.setHasPassword( testCaseStepEntity.getHasPassword() );
        mappingTarget.setIsEncrypted( testCaseStepEntity.getIsEncrypted() );
        mappingTarget.setAttribute( testCaseStepEntity.getAttribute() );
        mappingTarget.setIteration( testCaseStepEntity.getIteration() );
        mappingTarget.setTestDataProfileName( testCaseStepEntity.getTestDataProfileName() );
        mappingTarget.setAction( testCaseStepEntity.getAction() );
        if ( testCaseStepEntity.getParameter() != null ) {
            if ( mappingTarget.getParameter() == null ) {
                mappingTarget.setParameter( new KeywordEntity() );
            }
            keywordEntityToKeywordEntity1( testCaseStepEntity.getParameter(), mappingTarget.getParameter() );
        }
        else {
            mappingTarget.setParameter( null );
        }
        mappingTarget.setSnippetEnabled( testCaseStepEntity.getSnippetEnabled() );
        mappingTarget.setSnippetClass( testCaseStepEntity.getSnippetClass() );
        if ( testCaseStepEntity.getUiIdentifier() != null ) {
            if ( mappingTarget.getUiIdentifier() == null ) {
                mappingTarget.setUiIdentifier( new ElementEntity() );
            }
            elementEntityToElementEntity( testCaseStepEntity.getUiIdentifier(), mappingTarget.getUiIdentifier() );
        }
        else {
            mappingTarget.setUiIdentifier( null );
        }
        if ( testCaseStepEntity.getStepDetails() != null ) {
            if ( mappingTarget.getStepDetails() == null ) {
                mappingTarget.setStepDetails( new StepDetails() );
            }
            stepDetailsToStepDetails( testCaseStepEntity.getStepDetails(), mappingTarget.getStepDetails() );
        }
        else {
            mappingTarget.setStepDetails( null );
        }
        if ( testCaseStepEntity.getKibbutzPluginStepDetails() != null ) {
            if ( mappingTarget.getKibbutzPluginStepDetails() == null ) {
                mappingTarget.setKibbutzPluginStepDetails( new KibbutzPluginStepDetails() );
            }
            kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStepEntity.getKibbutzPluginStepDetails(), mappingTarget.getKibbutzPluginStepDetails() );
        }
        else {
            mappingTarget.setKibbutzPluginStepDetails( null );
        }
        if ( testCaseStepEntity.getSmartExecutionEntity() != null ) {
            if ( mappingTarget.getSmartExecutionEntity() == null ) {
                mappingTarget.setSmartExecutionEntity( new SmartExecutionEntity() );
            }
            smartExecutionEntityToSmartExecutionEntity1( testCaseStepEntity.getSmartExecutionEntity(), mappingTarget.getSmartExecutionEntity() );
        }
        else {
            mappingTarget.setSmartExecutionEntity( null );
        }
        if ( mappingTarget.getAdditionalData() != null ) {
            Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
            if ( map2 != null ) {
                mappingTarget.getAdditionalData().clear();
                mappingTarget.getAdditionalData().putAll( map2 );
            }
            else {
                mappingTarget.setAdditionalData( null );
            }
        }
        else {
            Map<String, Object> map2 = testCaseStepEntity.getAdditionalData();
            if ( map2 != null ) {
                mappingTarget.setAdditionalData( new HashMap<String, Object>( map2 ) );
            }
        }
        if ( mappingTarget.getTestCaseSteps() != null ) {
            List<TestCaseStepEntity> list1 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() );
            if ( list1 != null ) {
                mappingTarget.getTestCaseSteps().clear();
                mappingTarget.getTestCaseSteps().addAll( list1 );
            }
            else {
                mappingTarget.setTestCaseSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list1 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getTestCaseSteps() );
            if ( list1 != null ) {
                mappingTarget.setTestCaseSteps( list1 );
            }
        }
        if ( testCaseStepEntity.getCustomFunctionStepEntity() != null ) {
            if ( mappingTarget.getCustomFunctionStepEntity() == null ) {
                mappingTarget.setCustomFunctionStepEntity( new CustomFunctionStepEntity() );
            }
            customFunctionStepEntityToCustomFunctionStepEntity( testCaseStepEntity.getCustomFunctionStepEntity(), mappingTarget.getCustomFunctionStepEntity() );
        }
        else {
            mappingTarget.setCustomFunctionStepEntity( null );
        }
        mappingTarget.setVisualEnabled( testCaseStepEntity.getVisualEnabled() );
        mappingTarget.setAccessibilityEnabled( testCaseStepEntity.getAccessibilityEnabled() );
        mappingTarget.setScreenshot( screenshotToScreenshot( testCaseStepEntity.getScreenshot() ) );
        mappingTarget.setNoOfRetriesOnStepFailure( testCaseStepEntity.getNoOfRetriesOnStepFailure() );
        mappingTarget.setFailureMessage( testCaseStepEntity.getFailureMessage() );
        if ( mappingTarget.getDebugPoints() != null ) {
            List<Long> list2 = testCaseStepEntity.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.getDebugPoints().clear();
                mappingTarget.getDebugPoints().addAll( list2 );
            }
            else {
                mappingTarget.setDebugPoints( null );
            }
        }
        else {
            List<Long> list2 = testCaseStepEntity.getDebugPoints();
            if ( list2 != null ) {
                mappingTarget.setDebugPoints( new ArrayList<Long>( list2 ) );
            }
        }
        mappingTarget.setReRunCurrentStep( testCaseStepEntity.getReRunCurrentStep() );
        mappingTarget.setRunCurrentStep( testCaseStepEntity.getRunCurrentStep() );
        mappingTarget.setMaxIterations( testCaseStepEntity.getMaxIterations() );
        if ( testCaseStepEntity.getApiStepEntity() != null ) {
            if ( mappingTarget.getApiStepEntity() == null ) {
                mappingTarget.setApiStepEntity( new APIStepEntity() );
            }
            aPIStepEntityToAPIStepEntity1( testCaseStepEntity.getApiStepEntity(), mappingTarget.getApiStepEntity() );
        }
        else {
            mappingTarget.setApiStepEntity( null );
        }
        if ( testCaseStepEntity.getStepGroupEntity() != null ) {
            if ( mappingTarget.getStepGroupEntity() == null ) {
                mappingTarget.setStepGroupEntity( new TestCaseEntity() );
            }
            testCaseEntityToTestCaseEntity1( testCaseStepEntity.getStepGroupEntity(), mappingTarget.getStepGroupEntity() );
        }
        else {
            mappingTarget.setStepGroupEntity( null );
        }
        if ( testCaseStepEntity.getForLoopConditionsEntity() != null ) {
            if ( mappingTarget.getForLoopConditionsEntity() == null ) {
                mappingTarget.setForLoopConditionsEntity( new ForLoopConditionsEntity() );
            }
            forLoopConditionsEntityToForLoopConditionsEntity1( testCaseStepEntity.getForLoopConditionsEntity(), mappingTarget.getForLoopConditionsEntity() );
        }
        else {
            mappingTarget.setForLoopConditionsEntity( null );
        }
        mappingTarget.setIsInvalid( testCaseStepEntity.getIsInvalid() );
        mappingTarget.setMaxRetries( testCaseStepEntity.getMaxRetries() );
        if ( mappingTarget.getTestStepRetryScreenShots() != null ) {
            HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.getTestStepRetryScreenShots().clear();
                mappingTarget.getTestStepRetryScreenShots().putAll( hashMap );
            }
            else {
                mappingTarget.setTestStepRetryScreenShots( null );
            }
        }
        else {
            HashMap<Integer, String> hashMap = testCaseStepEntity.getTestStepRetryScreenShots();
            if ( hashMap != null ) {
                mappingTarget.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
            }
        }
        if ( testCaseStepEntity.getTestDataProfileEntity() != null ) {
            if ( mappingTarget.getTestDataProfileEntity() == null ) {
                mappingTarget.setTestDataProfileEntity( new TestDataProfileEntity() );
            }
            testDataProfileEntityToTestDataProfileEntity1( testCaseStepEntity.getTestDataProfileEntity(), mappingTarget.getTestDataProfileEntity() );
        }
        else {
            mappingTarget.setTestDataProfileEntity( null );
        }
        if ( mappingTarget.getTestStepDataOverriddenMappings() != null ) {
            List<TestStepDataOverriddenMappingEntity> list3 = testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() );
            if ( list3 != null ) {
                mappingTarget.getTestStepDataOverriddenMappings().clear();
                mappingTarget.getTestStepDataOverriddenMappings().addAll( list3 );
            }
            else {
                mappingTarget.setTestStepDataOverriddenMappings( null );
            }
        }
        else {
            List<TestStepDataOverriddenMappingEntity> list3 = testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStepEntity.getTestStepDataOverriddenMappings() );
            if ( list3 != null ) {
                mappingTarget.setTestStepDataOverriddenMappings( list3 );
            }
        }
        if ( mappingTarget.getIterationChildSteps() != null ) {
            List<TestCaseStepEntity> list4 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() );
            if ( list4 != null ) {
                mappingTarget.getIterationChildSteps().clear();
                mappingTarget.getIterationChildSteps().addAll( list4 );
            }
            else {
                mappingTarget.setIterationChildSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list4 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getIterationChildSteps() );
            if ( list4 != null ) {
                mappingTarget.setIterationChildSteps( list4 );
            }
        }
        if ( testCaseStepEntity.getLoopWhileConditionStep() != null ) {
            if ( mappingTarget.getLoopWhileConditionStep() == null ) {
                mappingTarget.setLoopWhileConditionStep( new TestCaseStepEntity() );
            }
            testCaseStepEntityToTestCaseStepEntity1( testCaseStepEntity.getLoopWhileConditionStep(), mappingTarget.getLoopWhileConditionStep() );
        }
        else {
            mappingTarget.setLoopWhileConditionStep( null );
        }
        if ( mappingTarget.getConditionChildSteps() != null ) {
            List<TestCaseStepEntity> list5 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() );
            if ( list5 != null ) {
                mappingTarget.getConditionChildSteps().clear();
                mappingTarget.getConditionChildSteps().addAll( list5 );
            }
            else {
                mappingTarget.setConditionChildSteps( null );
            }
        }
        else {
            List<TestCaseStepEntity> list5 = testCaseStepEntityListToTestCaseStepEntityList( testCaseStepEntity.getConditionChildSteps() );
            if ( list5 != null ) {
                mappingTarget.setConditionChildSteps( list5 );
            }
        }
        if ( testCaseStepEntity.getWindowsAdvancedTemplateDetails() != null ) {
            if ( mappingTarget.getWindowsAdvancedTemplateDetails() == null ) {
                mappingTarget.setWindowsAdvancedTemplateDetails( new WindowsAdvancedTemplateDetailsEntity() );
            }
            windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity1( testCaseStepEntity.getWindowsAdvancedTemplateDetails(), mappingTarget.getWindowsAdvancedTemplateDetails() );
        }
        else {
            mappingTarget.setWindowsAdvancedTemplateDetails( null );
        }
        if ( testCaseStepEntity.getUftTemplateDetails() != null ) {
            if ( mappingTarget.getUftTemplateDetails() == null ) {
                mappingTarget.setUftTemplateDetails( new UftTemplateDetailsEntity() );
            }
            uftTemplateDetailsEntityToUftTemplateDetailsEntity1( testCaseStepEntity.getUftTemplateDetails(), mappingTarget.getUftTemplateDetails() );
        }
        else {
            mappingTarget.setUftTemplateDetails( null );
        }
        mappingTarget.setSkipStepExecution( testCaseStepEntity.getSkipStepExecution() );
        mappingTarget.setSkipStepMessage( testCaseStepEntity.getSkipStepMessage() );
        mappingTarget.setRetryCount( testCaseStepEntity.getRetryCount() );
        mappingTarget.setIsManualStepResultHandling( testCaseStepEntity.getIsManualStepResultHandling() );
        mappingTarget.setIsDebugRetry( testCaseStepEntity.getIsDebugRetry() );
        mappingTarget.setStepNumber( testCaseStepEntity.getStepNumber() );
        mappingTarget.setIndent( testCaseStepEntity.getIndent() );
        mappingTarget.setPhoneNumberId( testCaseStepEntity.getPhoneNumberId() );
        if ( mappingTarget.getElementPosition() != null ) {
            Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
            if ( map3 != null ) {
                mappingTarget.getElementPosition().clear();
                mappingTarget.getElementPosition().putAll( map3 );
            }
            else {
                mappingTarget.setElementPosition( null );
            }
        }
        else {
            Map<String, Integer> map3 = testCaseStepEntity.getElementPosition();
            if ( map3 != null ) {
                mappingTarget.setElementPosition( new HashMap<String, Integer>( map3 ) );
            }
        }
        mappingTarget.setHighlightElement( testCaseStepEntity.getHighlightElement() );
        mappingTarget.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStepEntity.getScreenshotStrategy() ) );
        mappingTarget.setHighlightedScreenshotFilePath( testCaseStepEntity.getHighlightedScreenshotFilePath() );
        mappingTarget.setConsiderForExpectedToFail( testCaseStepEntity.getConsiderForExpectedToFail() );
        if ( mappingTarget.getEnvDetails() != null ) {
            Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
            if ( map4 != null ) {
                mappingTarget.getEnvDetails().clear();
                mappingTarget.getEnvDetails().putAll( map4 );
            }
            else {
                mappingTarget.setEnvDetails( null );
            }
        }
        else {
            Map<String, String> map4 = testCaseStepEntity.getEnvDetails();
            if ( map4 != null ) {
                mappingTarget.setEnvDetails( new HashMap<String, String>( map4 ) );
            }
        }
        if ( testCaseStepEntity.getAccessibilityTestingDetailsEntity() != null ) {
            if ( mappingTarget.getAccessibilityTestingDetailsEntity() == null ) {
                mappingTarget.setAccessibilityTestingDetailsEntity( new AccessibilityTestingDetailsEntity() );
            }
            accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity1( testCaseStepEntity.getAccessibilityTestingDetailsEntity(), mappingTarget.getAccessibilityTestingDetailsEntity() );
        }
        else {
            mappingTarget.setAccessibilityTestingDetailsEntity( null );
        }
    }
}
