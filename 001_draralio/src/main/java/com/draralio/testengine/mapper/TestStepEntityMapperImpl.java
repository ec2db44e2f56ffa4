package com.draralio.testengine.mapper;
import com.draralio.testengine.constants.ElementCreateType;
import com.draralio.testengine.constants.ElementUpdateType;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.CurrentElementEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Copies a test case step into a new step entity and converts enum, element, and
 * nested-entity values along the way.
 */
public class TestStepEntityMapperImpl implements TestStepEntityMapper{

    @Override
    public TestCaseStepEntity mapStep(TestCaseStepEntity testCaseStep) {
        if ( testCaseStep == null ) {
            return null;
        }

        TestCaseStepEntity testCaseStepEntity = new TestCaseStepEntity();

        testCaseStepEntity.setUiIdentifiersMap( stringElementPropertiesEntityMapToStringElementPropertiesEntityMap( testCaseStep.getUiIdentifiersMap() ) );
        testCaseStepEntity.setAttributesMap( stringAttributePropertiesEntityMapToStringAttributePropertiesEntityMap( testCaseStep.getAttributesMap() ) );
        testCaseStepEntity.setKibbutzPluginNlpEntity( kibbutzPluginNlpEntityToKibbutzPluginNlpEntity( testCaseStep.getKibbutzPluginNlpEntity() ) );
        testCaseStepEntity.setTestDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStep.getTestDataMap() ) );
        testCaseStepEntity.setAdditionalSfDataMap( stringTestDataPropertiesEntityLinkedHashMapToStringTestDataPropertiesEntityLinkedHashMap( testCaseStep.getAdditionalSfDataMap() ) );
        testCaseStepEntity.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityListToKibbutzPluginTestDataFunctionEntityList( testCaseStep.getKibbutzPluginTDFEntityList() ) );
        testCaseStepEntity.setId( testCaseStep.getId() );
        testCaseStepEntity.setIfConditionExpectedResults( testCaseStep.getIfConditionExpectedResults() );
        testCaseStepEntity.setStepLevelScreenshot( stepLevelScreenshotToStepLevelScreenshot( testCaseStep.getStepLevelScreenshot() ) );
        testCaseStepEntity.setTestCaseId( testCaseStep.getTestCaseId() );
        testCaseStepEntity.setExecutionId( testCaseStep.getExecutionId() );
        testCaseStepEntity.setPreRequisite( testCaseStep.getPreRequisite() );
        testCaseStepEntity.setParentId( testCaseStep.getParentId() );
        testCaseStepEntity.setConditionalStepParentId( testCaseStep.getConditionalStepParentId() );
        testCaseStepEntity.setBlockId( testCaseStep.getBlockId() );
        testCaseStepEntity.setPriority( testStepPriorityToTestStepPriority( testCaseStep.getPriority() ) );
        testCaseStepEntity.setType( testStepTypeToTestStepType( testCaseStep.getType() ) );
        testCaseStepEntity.setWaitTime( testCaseStep.getWaitTime() );
        testCaseStepEntity.setIsGlobalTimeOutApplied( testCaseStep.getIsGlobalTimeOutApplied() );
        testCaseStepEntity.setSmartActionsEnabled( testCaseStep.getSmartActionsEnabled() );
        testCaseStepEntity.setAdvancedSmartActionsEnabled( testCaseStep.getAdvancedSmartActionsEnabled() );
        testCaseStepEntity.setStepGroupId( testCaseStep.getStepGroupId() );
        testCaseStepEntity.setIndex( testCaseStep.getIndex() );
        testCaseStepEntity.setStepHierarchy( testCaseStep.getStepHierarchy() );
        testCaseStepEntity.setScreenshotPath( testCaseStep.getScreenshotPath() );
        testCaseStepEntity.setScreenshotFileLocation( testCaseStep.getScreenshotFileLocation() );
        testCaseStepEntity.setResultScreenShotPath( testCaseStep.getResultScreenShotPath() );
        testCaseStepEntity.setElementScreenShotPath( testCaseStep.getElementScreenShotPath() );
        testCaseStepEntity.setPageSourcePath( testCaseStep.getPageSourcePath() );
        testCaseStepEntity.setTemplateId( testCaseStep.getTemplateId() );
        testCaseStepEntity.setKeyword( testCaseStep.getKeyword() );
        testCaseStepEntity.setConditionType( conditionTypeToConditionType( testCaseStep.getConditionType() ) );
        testCaseStepEntity.setStepOrder( testCaseStep.getStepOrder() );
        testCaseStepEntity.setElement( testCaseStep.getElement() );
        testCaseStepEntity.setParentFieldName( testCaseStep.getParentFieldName() );
        testCaseStepEntity.setUiIdentifierName( testCaseStep.getUiIdentifierName() );
        testCaseStepEntity.setUiIdentifierDefinition( testCaseStep.getUiIdentifierDefinition() );
        testCaseStepEntity.setTestDataType( testCaseStep.getTestDataType() );
        testCaseStepEntity.setTestDataName( testCaseStep.getTestDataName() );
        testCaseStepEntity.setTestDataValue( testCaseStep.getTestDataValue() );
        testCaseStepEntity.setTestDataId( testCaseStep.getTestDataId() );
        testCaseStepEntity.setTestDataSetId( testCaseStep.getTestDataSetId() );
        testCaseStepEntity.setTestDataIndex( testCaseStep.getTestDataIndex() );
        testCaseStepEntity.setSetName( testCaseStep.getSetName() );
        testCaseStepEntity.setTestDataValuePreSignedURL( testCaseStep.getTestDataValuePreSignedURL() );
        testCaseStepEntity.setLocatorStrategy( testCaseStep.getLocatorStrategy() );
        testCaseStepEntity.setHasPassword( testCaseStep.getHasPassword() );
        testCaseStepEntity.setIsEncrypted( testCaseStep.getIsEncrypted() );
        testCaseStepEntity.setAttribute( testCaseStep.getAttribute() );
        testCaseStepEntity.setIteration( testCaseStep.getIteration() );
        testCaseStepEntity.setTestDataProfileName( testCaseStep.getTestDataProfileName() );
        testCaseStepEntity.setAction( testCaseStep.getAction() );
        testCaseStepEntity.setParameter( keywordEntityToKeywordEntity( testCaseStep.getParameter() ) );
        testCaseStepEntity.setSnippetEnabled( testCaseStep.getSnippetEnabled() );
        testCaseStepEntity.setSnippetClass( testCaseStep.getSnippetClass() );
        testCaseStepEntity.setUiIdentifier( elementEntityToElementEntity( testCaseStep.getUiIdentifier() ) );
        testCaseStepEntity.setStepDetails( stepDetailsToStepDetails( testCaseStep.getStepDetails() ) );
        testCaseStepEntity.setKibbutzPluginStepDetails( kibbutzPluginStepDetailsToKibbutzPluginStepDetails( testCaseStep.getKibbutzPluginStepDetails() ) );
        testCaseStepEntity.setSmartExecutionEntity( smartExecutionEntityToSmartExecutionEntity( testCaseStep.getSmartExecutionEntity() ) );
        Map<String, Object> map = testCaseStep.getAdditionalData();
        if ( map != null ) {
            testCaseStepEntity.setAdditionalData( new HashMap<String, Object>( map ) );
        }
        testCaseStepEntity.setTestCaseSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStep.getTestCaseSteps() ) );
        testCaseStepEntity.setCustomFunctionStepEntity( customFunctionStepEntityToCustomFunctionStepEntity( testCaseStep.getCustomFunctionStepEntity() ) );
        testCaseStepEntity.setVisualEnabled( testCaseStep.getVisualEnabled() );
        testCaseStepEntity.setAccessibilityEnabled( testCaseStep.getAccessibilityEnabled() );
        testCaseStepEntity.setScreenshot( screenshotToScreenshot( testCaseStep.getScreenshot() ) );
        testCaseStepEntity.setNoOfRetriesOnStepFailure( testCaseStep.getNoOfRetriesOnStepFailure() );
        testCaseStepEntity.setFailureMessage( testCaseStep.getFailureMessage() );
        List<Long> list1 = testCaseStep.getDebugPoints();
        if ( list1 != null ) {
            testCaseStepEntity.setDebugPoints( new ArrayList<Long>( list1 ) );
        }
        testCaseStepEntity.setReRunCurrentStep( testCaseStep.getReRunCurrentStep() );
        testCaseStepEntity.setRunCurrentStep( testCaseStep.getRunCurrentStep() );
        testCaseStepEntity.setMaxIterations( testCaseStep.getMaxIterations() );
        testCaseStepEntity.setApiStepEntity( aPIStepEntityToAPIStepEntity( testCaseStep.getApiStepEntity() ) );
        testCaseStepEntity.setStepGroupEntity( testCaseEntityToTestCaseEntity( testCaseStep.getStepGroupEntity() ) );
        testCaseStepEntity.setForLoopConditionsEntity( forLoopConditionsEntityToForLoopConditionsEntity( testCaseStep.getForLoopConditionsEntity() ) );
        testCaseStepEntity.setIsInvalid( testCaseStep.getIsInvalid() );
        testCaseStepEntity.setMaxRetries( testCaseStep.getMaxRetries() );
        HashMap<Integer, String> hashMap = testCaseStep.getTestStepRetryScreenShots();
        if ( hashMap != null ) {
            testCaseStepEntity.setTestStepRetryScreenShots( new HashMap<Integer, String>( hashMap ) );
        }
        testCaseStepEntity.setTestDataProfileEntity( testDataProfileEntityToTestDataProfileEntity( testCaseStep.getTestDataProfileEntity() ) );
        testCaseStepEntity.setTestStepDataOverriddenMappings( testStepDataOverriddenMappingEntityListToTestStepDataOverriddenMappingEntityList( testCaseStep.getTestStepDataOverriddenMappings() ) );
        testCaseStepEntity.setIterationChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStep.getIterationChildSteps() ) );
        testCaseStepEntity.setLoopWhileConditionStep( mapStep( testCaseStep.getLoopWhileConditionStep() ) );
        testCaseStepEntity.setConditionChildSteps( testCaseStepEntityListToTestCaseStepEntityList( testCaseStep.getConditionChildSteps() ) );
        testCaseStepEntity.setWindowsAdvancedTemplateDetails( windowsAdvancedTemplateDetailsEntityToWindowsAdvancedTemplateDetailsEntity( testCaseStep.getWindowsAdvancedTemplateDetails() ) );
        testCaseStepEntity.setUftTemplateDetails( uftTemplateDetailsEntityToUftTemplateDetailsEntity( testCaseStep.getUftTemplateDetails() ) );
        testCaseStepEntity.setSkipStepExecution( testCaseStep.getSkipStepExecution() );
        testCaseStepEntity.setSkipStepMessage( testCaseStep.getSkipStepMessage() );
        testCaseStepEntity.setRetryCount( testCaseStep.getRetryCount() );
        testCaseStepEntity.setIsManualStepResultHandling( testCaseStep.getIsManualStepResultHandling() );
        testCaseStepEntity.setIsDebugRetry( testCaseStep.getIsDebugRetry() );
        testCaseStepEntity.setStepNumber( testCaseStep.getStepNumber() );
        testCaseStepEntity.setIndent( testCaseStep.getIndent() );
        testCaseStepEntity.setPhoneNumberId( testCaseStep.getPhoneNumberId() );
        Map<String, Integer> map1 = testCaseStep.getElementPosition();
        if ( map1 != null ) {
            testCaseStepEntity.setElementPosition( new HashMap<String, Integer>( map1 ) );
        }
        testCaseStepEntity.setHighlightElement( testCaseStep.getHighlightElement() );
        testCaseStepEntity.setScreenshotStrategy( screenshotStrategyToScreenshotStrategy( testCaseStep.getScreenshotStrategy() ) );
        testCaseStepEntity.setHighlightedScreenshotFilePath( testCaseStep.getHighlightedScreenshotFilePath() );
        testCaseStepEntity.setConsiderForExpectedToFail( testCaseStep.getConsiderForExpectedToFail() );
        Map<String, String> map2 = testCaseStep.getEnvDetails();
        if ( map2 != null ) {
            testCaseStepEntity.setEnvDetails( new HashMap<String, String>( map2 ) );
        }
        testCaseStepEntity.setAccessibilityTestingDetailsEntity( accessibilityTestingDetailsEntityToAccessibilityTestingDetailsEntity( testCaseStep.getAccessibilityTestingDetailsEntity() ) );

        return testCaseStepEntity;
    }

    protected FindByType findByTypeToFindByType(FindByType findByType) {
        if ( findByType == null ) {
            return null;
        }

        FindByType findByType1;

        switch ( findByType ) {
            case NOT_USED: findByType1 = FindByType.NOT_USED;
                break;
            case ID: findByType1 = FindByType.ID;
                break;
            case NAME: findByType1 = FindByType.NAME;
                break;
            case CLASS_NAME: findByType1 = FindByType.CLASS_NAME;
                break;
            case CSS_SELECTOR: findByType1 = FindByType.CSS_SELECTOR;
                break;
            case TAG_NAME: findByType1 = FindByType.TAG_NAME;
                break;
            case XPATH: findByType1 = FindByType.XPATH;
                break;
            case ACCESSIBILITY_ID: findByType1 = FindByType.ACCESSIBILITY_ID;
                break;
            case LINK_TEXT: findByType1 = FindByType.LINK_TEXT;
                break;
            case PARTIAL_LINK_TEXT: findByType1 = FindByType.PARTIAL_LINK_TEXT;
                break;
            case IOS_PREDICATE_STRING: findByType1 = FindByType.IOS_PREDICATE_STRING;
                break;
            case IOS_CLASS_CHAIN: findByType1 = FindByType.IOS_CLASS_CHAIN;
                break;
            case JS_PATH: findByType1 = FindByType.JS_PATH;
                break;
            case RESOURCE_ID: findByType1 = FindByType.RESOURCE_ID;
                break;
            case IMAGE: findByType1 = FindByType.IMAGE;
                break;
            case FLUTTER_KEY: findByType1 = FindByType.FLUTTER_KEY;
                break;
            case FLUTTER_TEXT: findByType1 = FindByType.FLUTTER_TEXT;
                break;
            case FLUTTER_TEXT_CONTAINING: findByType1 = FindByType.FLUTTER_TEXT_CONTAINING;
                break;
            case FLUTTER_TYPE: findByType1 = FindByType.FLUTTER_TYPE;
                break;
            case FLUTTER_SEMANTICS_LABEL: findByType1 = FindByType.FLUTTER_SEMANTICS_LABEL;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + findByType );
        }

        return findByType1;
    }

    protected ElementCreateType elementCreateTypeToElementCreateType(ElementCreateType elementCreateType) {
        if ( elementCreateType == null ) {
            return null;
        }

        ElementCreateType elementCreateType1;

        switch ( elementCreateType ) {
            case NOT_USED: elementCreateType1 = ElementCreateType.NOT_USED;
                break;
            case MANUAL: elementCreateType1 = ElementCreateType.MANUAL;
                break;
            case CHROME: elementCreateType1 = ElementCreateType.CHROME;
                break;
            case MOBILE_INSPECTOR: elementCreateType1 = ElementCreateType.MOBILE_INSPECTOR;
                break;
            case COPILOT: elementCreateType1 = ElementCreateType.COPILOT;
                break;
            case ATTO_LEARNER: elementCreateType1 = ElementCreateType.ATTO_LEARNER;
                break;
            case ATTO_GENERATOR: elementCreateType1 = ElementCreateType.ATTO_GENERATOR;
                break;
            case ANALYZER: elementCreateType1 = ElementCreateType.ANALYZER;
                break;
            case AI: elementCreateType1 = ElementCreateType.AI;
                break;
            case ARCUS_CLI: elementCreateType1 = ElementCreateType.ARCUS_CLI;
                break;
            case ARCUS_QI: elementCreateType1 = ElementCreateType.ARCUS_QI;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementCreateType );
        }

        return elementCreateType1;
    }

    protected ElementUpdateType elementUpdateTypeToElementUpdateType(ElementUpdateType elementUpdateType) {
        if ( elementUpdateType == null ) {
            return null;
        }

        ElementUpdateType elementUpdateType1;

        switch ( elementUpdateType ) {
            case MANUAL: elementUpdateType1 = ElementUpdateType.MANUAL;
                break;
            case CHROME: elementUpdateType1 = ElementUpdateType.CHROME;
                break;
            case MOBILE_INSPECTOR: elementUpdateType1 = ElementUpdateType.MOBILE_INSPECTOR;
                break;
            case COPILOT: elementUpdateType1 = ElementUpdateType.COPILOT;
                break;
            case AUTO_HEAL: elementUpdateType1 = ElementUpdateType.AUTO_HEAL;
                break;
            case ATTO_AUTO_HEAL: elementUpdateType1 = ElementUpdateType.ATTO_AUTO_HEAL;
                break;
            case ATTO_LEARNER: elementUpdateType1 = ElementUpdateType.ATTO_LEARNER;
                break;
            case ATTO_GENERATOR: elementUpdateType1 = ElementUpdateType.ATTO_GENERATOR;
                break;
            case ANALYZER: elementUpdateType1 = ElementUpdateType.ANALYZER;
                break;
            case AI: elementUpdateType1 = ElementUpdateType.AI;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + elementUpdateType );
        }

        return elementUpdateType1;
    }

    protected LocatorType locatorTypeToLocatorType(LocatorType locatorType) {
        if ( locatorType == null ) {
            return null;
        }

        LocatorType locatorType1;

        switch ( locatorType ) {
            case xpath: locatorType1 = LocatorType.xpath;
                break;
            case csspath: locatorType1 = LocatorType.csspath;
                break;
            case id_value: locatorType1 = LocatorType.id_value;
                break;
            case name: locatorType1 = LocatorType.name;
                break;
            case link_text: locatorType1 = LocatorType.link_text;
                break;
            case partial_link_text: locatorType1 = LocatorType.partial_link_text;
                break;
            case class_name: locatorType1 = LocatorType.class_name;
                break;
            case tag_name: locatorType1 = LocatorType.tag_name;
                break;
            case accessibility_id: locatorType1 = LocatorType.accessibility_id;
                break;
            case ios_predicate_string: locatorType1 = LocatorType.ios_predicate_string;
                break;
            case ios_class_chain: locatorType1 = LocatorType.ios_class_chain;
                break;
            case js_path: locatorType1 = LocatorType.js_path;
                break;
            case resource_id: locatorType1 = LocatorType.resource_id;
                break;
            case IMAGE: locatorType1 = LocatorType.IMAGE;
                break;
            case flutter_key: locatorType1 = LocatorType.flutter_key;
                break;
            case flutter_text: locatorType1 = LocatorType.flutter_text;
                break;
            case flutter_text_containing: locatorType1 = LocatorType.flutter_text_containing;
                break;
            case flutter_type: locatorType1 = LocatorType.flutter_type;
                break;
            case flutter_semantics_label: locatorType1 = LocatorType.flutter_semantics_label;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + locatorType );
        }

        return locatorType1;
    }

    protected JSONObject jSONObjectToJSONObject(JSONObject jSONObject) {
        if ( jSONObject == null ) {
            return null;
        }

        JSONObject jSONObject1 = new JSONObject();

        return jSONObject1;
    }

    protected List<ElementEntity> elementEntityListToElementEntityList(List<ElementEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<ElementEntity> list1 = new ArrayList<ElementEntity>( list.size() );
        for ( ElementEntity elementEntity : list ) {
            list1.add( elementEntityToElementEntity( elementEntity ) );
        }

        return list1;
    }

    protected HostType hostTypeToHostType(HostType hostType) {
        if ( hostType == null ) {
            return null;
        }

        HostType hostType1;

        switch ( hostType ) {
            case IFRAME: hostType1 = HostType.IFRAME;
                break;
            case SHADOW: hostType1 = HostType.SHADOW;
                break;
            case ELEMENT: hostType1 = HostType.ELEMENT;
                break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + hostType );
        }

        return hostType1;
    }

    protected CurrentElementEntity[] currentElementEntityArrayToCurrentElementEntityArray(CurrentElementEntity[] currentElementEntityArray) {
        if ( currentElementEntityArray == null ) {
            return null;
        }

        CurrentElementEntity[] currentElementEntityTmp = new CurrentElementEntity[currentElementEntityArray.length];
        int i = 0;
        for ( CurrentElementEntity currentElementEntity : currentElementEntityArray ) {
            currentElementEntityTmp[i] = currentElementEntityToCurrentElementEntity( currentElementEntity );
            i++;
        }

        return currentElementEntityTmp;
    }

    protected CurrentElementEntity currentElementEntityToCurrentElementEntity(CurrentElementEntity currentElementEntity) {
        if ( currentElementEntity == null ) {
            return null;
        }

        CurrentElementEntity currentElementEntity1 = new CurrentElementEntity();

        currentElementEntity1.setTag( currentElementEntity.getTag() );
        Map<String, Object> map = currentElementEntity.getAttribute();
        if ( map != null ) {
            currentElementEntity1.setAttribute( new HashMap<String, Object>( map ) );
        }
        currentElementEntity1.setSiblings( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getSiblings() ) );
        currentElementEntity1.setParents( currentElementEntityArrayToCurrentElementEntityArray( currentElementEntity.getParents() ) );
        currentElementEntity1.setTextContent( currentElementEntity.getTextContent() );

        return currentElementEntity1;
    }
}
