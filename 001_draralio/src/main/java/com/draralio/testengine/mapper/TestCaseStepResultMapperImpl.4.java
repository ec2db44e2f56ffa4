package com.draralio.testengine.mapper;

import com.draralio.testengine.constants.KibbutzNLPParameterType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.CustomFunctionStepEntity;
import com.draralio.testengine.entity.KibbutzNLPAfterType;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.KibbutzPluginStepDetails;
import com.draralio.testengine.entity.KibbutzTestCaseResult;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepForLoopEntity;
import com.draralio.testengine.entity.TestStepWhileLoopEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected KibbutzTestDataSet kibbutzTestDataSetToKibbutzTestDataSet(KibbutzTestDataSet kibbutzTestDataSet) {
        if ( kibbutzTestDataSet == null ) {
            return null;
        }

        KibbutzTestDataSet kibbutzTestDataSet1 = new KibbutzTestDataSet();

        kibbutzTestDataSet1.setId( kibbutzTestDataSet.getId() );
        kibbutzTestDataSet1.setName( kibbutzTestDataSet.getName() );
        kibbutzTestDataSet1.setParams( jSONObjectToJSONObject1( kibbutzTestDataSet.getParams() ) );

        return kibbutzTestDataSet1;
    }

    protected Map<String, KibbutzTestDataSet> stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap(Map<String, KibbutzTestDataSet> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataSet> map1 = new HashMap<String, KibbutzTestDataSet>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, KibbutzTestDataSet> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataSet value = kibbutzTestDataSetToKibbutzTestDataSet( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected CustomFunctionStepEntity customFunctionStepEntityToCustomFunctionStepEntity1(CustomFunctionStepEntity customFunctionStepEntity) {
        if ( customFunctionStepEntity == null ) {
            return null;
        }

        CustomFunctionStepEntity customFunctionStepEntity1 = new CustomFunctionStepEntity();

        customFunctionStepEntity1.setClassName( customFunctionStepEntity.getClassName() );
        customFunctionStepEntity1.setFunctionName( customFunctionStepEntity.getFunctionName() );
        customFunctionStepEntity1.setBinaryFileUrl( customFunctionStepEntity.getBinaryFileUrl() );
        customFunctionStepEntity1.setType( customFunctionStepEntity.getType() );
        Map<String, String> map = customFunctionStepEntity.getArguments();
        if ( map != null ) {
            customFunctionStepEntity1.setArguments( new HashMap<String, String>( map ) );
        }
        Map<String, String> map1 = customFunctionStepEntity.getArgumentTypes();
        if ( map1 != null ) {
            customFunctionStepEntity1.setArgumentTypes( new HashMap<String, String>( map1 ) );
        }

        return customFunctionStepEntity1;
    }

    protected TestStepForLoopEntity testStepForLoopEntityToTestStepForLoopEntity1(TestStepForLoopEntity testStepForLoopEntity) {
        if ( testStepForLoopEntity == null ) {
            return null;
        }

        TestStepForLoopEntity testStepForLoopEntity1 = new TestStepForLoopEntity();

        testStepForLoopEntity1.setStartIndex( testStepForLoopEntity.getStartIndex() );
        testStepForLoopEntity1.setEndIndex( testStepForLoopEntity.getEndIndex() );
        testStepForLoopEntity1.setTestDataId( testStepForLoopEntity.getTestDataId() );

        return testStepForLoopEntity1;
    }

    protected TestStepWhileLoopEntity testStepWhileLoopEntityToTestStepWhileLoopEntity1(TestStepWhileLoopEntity testStepWhileLoopEntity) {
        if ( testStepWhileLoopEntity == null ) {
            return null;
        }

        TestStepWhileLoopEntity testStepWhileLoopEntity1 = new TestStepWhileLoopEntity();

        testStepWhileLoopEntity1.setTestDataId( testStepWhileLoopEntity.getTestDataId() );

        return testStepWhileLoopEntity1;
    }

    protected TestStepDataMapEntity testStepDataMapEntityToTestStepDataMapEntity1(TestStepDataMapEntity testStepDataMapEntity) {
        if ( testStepDataMapEntity == null ) {
            return null;
        }

        TestStepDataMapEntity testStepDataMapEntity1 = new TestStepDataMapEntity();

        testStepDataMapEntity1.setIfConditionExpectedResults( testStepDataMapEntity.getIfConditionExpectedResults() );
        testStepDataMapEntity1.setConditionType( testStepConditionTypeToTestStepConditionType( testStepDataMapEntity.getConditionType() ) );
        testStepDataMapEntity1.setTestData( stringTestStepNlpDataEntityMapToStringTestStepNlpDataEntityMap( testStepDataMapEntity.getTestData() ) );
        testStepDataMapEntity1.setCustomStep( customFunctionStepEntityToCustomFunctionStepEntity1( testStepDataMapEntity.getCustomStep() ) );
        testStepDataMapEntity1.setUiIdentifier( testStepDataMapEntity.getUiIdentifier() );
        testStepDataMapEntity1.setFromUiIdentifier( testStepDataMapEntity.getFromUiIdentifier() );
        testStepDataMapEntity1.setToUiIdentifier( testStepDataMapEntity.getToUiIdentifier() );
        testStepDataMapEntity1.setAttribute( testStepDataMapEntity.getAttribute() );
        testStepDataMapEntity1.setForLoop( testStepForLoopEntityToTestStepForLoopEntity1( testStepDataMapEntity.getForLoop() ) );
        testStepDataMapEntity1.setWhileLoop( testStepWhileLoopEntityToTestStepWhileLoopEntity1( testStepDataMapEntity.getWhileLoop() ) );
        testStepDataMapEntity1.setWhileCondition( testStepDataMapEntity.getWhileCondition() );

        return testStepDataMapEntity1;
    }

    protected StepDetails stepDetailsToStepDetails1(StepDetails stepDetails) {
        if ( stepDetails == null ) {
            return null;
        }

        StepDetails stepDetails1 = new StepDetails();

        stepDetails1.setId( stepDetails.getId() );
        stepDetails1.setStepDescription( stepDetails.getStepDescription() );
        stepDetails1.setPriority( testStepPriorityToTestStepPriority( stepDetails.getPriority() ) );
        stepDetails1.setPosition( stepDetails.getPosition() );
        stepDetails1.setPreRequisiteStepId( stepDetails.getPreRequisiteStepId() );
        stepDetails1.setAction( stepDetails.getAction() );
        stepDetails1.setTestCaseId( stepDetails.getTestCaseId() );
        stepDetails1.setTestComponentId( stepDetails.getTestComponentId() );
        stepDetails1.setDataMap( testStepDataMapEntityToTestStepDataMapEntity1( stepDetails.getDataMap() ) );
        stepDetails1.setExceptedResult( stepDetails.getExceptedResult() );
        stepDetails1.setTemplateId( stepDetails.getTemplateId() );
        stepDetails1.setKibbutzPluginNlpId( stepDetails.getKibbutzPluginNlpId() );
        stepDetails1.setType( testStepTypeToTestStepType( stepDetails.getType() ) );
        stepDetails1.setWaitTime( stepDetails.getWaitTime() );
        stepDetails1.setIsGlobalTimeoutApplied( stepDetails.getIsGlobalTimeoutApplied() );
        stepDetails1.setConditionType( testStepConditionTypeToTestStepConditionType( stepDetails.getConditionType() ) );
        stepDetails1.setParentId( stepDetails.getParentId() );
        stepDetails1.setTestDataName( stepDetails.getTestDataName() );
        stepDetails1.setTestDataValue( stepDetails.getTestDataValue() );
        stepDetails1.setIgnoreStepResult( stepDetails.getIgnoreStepResult() );
        stepDetails1.setMaxIterations( stepDetails.getMaxIterations() );
        stepDetails1.setRetriedOrder( stepDetails.getRetriedOrder() );
        stepDetails1.setStepGroupId( stepDetails.getStepGroupId() );
        stepDetails1.setHighlightElement( stepDetails.getHighlightElement() );
        stepDetails1.setAdvancedSmartActionsEnabled( stepDetails.getAdvancedSmartActionsEnabled() );

        return stepDetails1;
    }

    protected Map<String, KibbutzTestCaseResult> stringKibbutzTestCaseResultMapToStringKibbutzTestCaseResultMap(Map<String, KibbutzTestCaseResult> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestCaseResult> map1 = new HashMap<String, KibbutzTestCaseResult>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, KibbutzTestCaseResult> entry : map.entrySet() ) {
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

    protected ApplicationType applicationTypeToApplicationType(ApplicationType applicationType) {
        if ( applicationType == null ) {
            return null;
        }

        ApplicationType applicationType1;

        switch ( applicationType ) {
            case WebApplication: applicationType1 = ApplicationType.WebApplication;
            break;
            case MobileWeb: applicationType1 = ApplicationType.MobileWeb;
            break;
            case AndroidNative: applicationType1 = ApplicationType.AndroidNative;
            break;
            case AndroidHybrid: applicationType1 = ApplicationType.AndroidHybrid;
            break;
            case IOSWeb: applicationType1 = ApplicationType.IOSWeb;
            break;
            case IOSNative: applicationType1 = ApplicationType.IOSNative;
            break;
            case IOSHybrid: applicationType1 = ApplicationType.IOSHybrid;
            break;
            case Rest: applicationType1 = ApplicationType.Rest;
            break;
            case Database: applicationType1 = ApplicationType.Database;
            break;
            case WINDOWS: applicationType1 = ApplicationType.WINDOWS;
            break;
            case MAC: applicationType1 = ApplicationType.MAC;
            break;
            case WINDOWS_UFT: applicationType1 = ApplicationType.WINDOWS_UFT;
            break;
            case Salesforce: applicationType1 = ApplicationType.Salesforce;
            break;
            case WINDOWS_ADVANCED: applicationType1 = ApplicationType.WINDOWS_ADVANCED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + applicationType );
        }

        return applicationType1;
    }

    protected KibbutzNLPParameterType kibbutzNLPParameterTypeToKibbutzNLPParameterType(KibbutzNLPParameterType kibbutzNLPParameterType) {
        if ( kibbutzNLPParameterType == null ) {
            return null;
        }

        KibbutzNLPParameterType kibbutzNLPParameterType1;

        switch ( kibbutzNLPParameterType ) {
            case ELEMENT: kibbutzNLPParameterType1 = KibbutzNLPParameterType.ELEMENT;
            break;
            case TEST_DATA: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA;
            break;
            case TEST_DATA_PROFILE: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA_PROFILE;
            break;
            case TEST_DATA_SET: kibbutzNLPParameterType1 = KibbutzNLPParameterType.TEST_DATA_SET;
            break;
            case ENVIRONMENT_DATA: kibbutzNLPParameterType1 = KibbutzNLPParameterType.ENVIRONMENT_DATA;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + kibbutzNLPParameterType );
        }

        return kibbutzNLPParameterType1;
    }

    protected KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntityToKibbutzPluginNlpParameterEntity(KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity) {
        if ( kibbutzPluginNlpParameterEntity == null ) {
            return null;
        }

        KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity1 = new KibbutzPluginNlpParameterEntity();

        kibbutzPluginNlpParameterEntity1.setId( kibbutzPluginNlpParameterEntity.getId() );
        kibbutzPluginNlpParameterEntity1.setName( kibbutzPluginNlpParameterEntity.getName() );
        kibbutzPluginNlpParameterEntity1.setDescription( kibbutzPluginNlpParameterEntity.getDescription() );
        kibbutzPluginNlpParameterEntity1.setType( kibbutzNLPParameterTypeToKibbutzNLPParameterType( kibbutzPluginNlpParameterEntity.getType() ) );
        kibbutzPluginNlpParameterEntity1.setPluginNlpId( kibbutzPluginNlpParameterEntity.getPluginNlpId() );
        kibbutzPluginNlpParameterEntity1.setReference( kibbutzPluginNlpParameterEntity.getReference() );
        String[] allowedValues = kibbutzPluginNlpParameterEntity.getAllowedValues();
        if ( allowedValues != null ) {
            kibbutzPluginNlpParameterEntity1.setAllowedValues( Arrays.copyOf( allowedValues, allowedValues.length ) );
        }

        return kibbutzPluginNlpParameterEntity1;
    }

    protected List<KibbutzPluginNlpParameterEntity> kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList(List<KibbutzPluginNlpParameterEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<KibbutzPluginNlpParameterEntity> list1 = new ArrayList<KibbutzPluginNlpParameterEntity>( list.size() );
        for ( KibbutzPluginNlpParameterEntity kibbutzPluginNlpParameterEntity : list ) {
            list1.add( kibbutzPluginNlpParameterEntityToKibbutzPluginNlpParameterEntity( kibbutzPluginNlpParameterEntity ) );
        }

        return list1;
    }

    protected KibbutzNLPAfterType kibbutzNLPAfterTypeToKibbutzNLPAfterType(KibbutzNLPAfterType kibbutzNLPAfterType) {
        if ( kibbutzNLPAfterType == null ) {
            return null;
        }

        KibbutzNLPAfterType kibbutzNLPAfterType1;

        switch ( kibbutzNLPAfterType ) {
            case NONE: kibbutzNLPAfterType1 = KibbutzNLPAfterType.NONE;
            break;
            case AFTER_CASE_NLP_TEMPLATE: kibbutzNLPAfterType1 = KibbutzNLPAfterType.AFTER_CASE_NLP_TEMPLATE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + kibbutzNLPAfterType );
        }

        return kibbutzNLPAfterType1;
    }

    protected KibbutzPluginNlpEntity kibbutzPluginNlpEntityToKibbutzPluginNlpEntity(KibbutzPluginNlpEntity kibbutzPluginNlpEntity) {
        if ( kibbutzPluginNlpEntity == null ) {
            return null;
        }

        KibbutzPluginNlpEntity kibbutzPluginNlpEntity1 = new KibbutzPluginNlpEntity();

        kibbutzPluginNlpEntity1.setId( kibbutzPluginNlpEntity.getId() );
        kibbutzPluginNlpEntity1.setGrammar( kibbutzPluginNlpEntity.getGrammar() );
        kibbutzPluginNlpEntity1.setDescription( kibbutzPluginNlpEntity.getDescription() );
        kibbutzPluginNlpEntity1.setApplicationType( applicationTypeToApplicationType( kibbutzPluginNlpEntity.getApplicationType() ) );
        kibbutzPluginNlpEntity1.setDeprecated( kibbutzPluginNlpEntity.getDeprecated() );
        kibbutzPluginNlpEntity1.setClassPath( kibbutzPluginNlpEntity.getClassPath() );
        kibbutzPluginNlpEntity1.setFullyQualifiedName( kibbutzPluginNlpEntity.getFullyQualifiedName() );
        kibbutzPluginNlpEntity1.setVersion( kibbutzPluginNlpEntity.getVersion() );
        kibbutzPluginNlpEntity1.setModifiedHash( kibbutzPluginNlpEntity.getModifiedHash() );
        kibbutzPluginNlpEntity1.setExternalInstalledVersionUniqueId( kibbutzPluginNlpEntity.getExternalInstalledVersionUniqueId() );
        kibbutzPluginNlpEntity1.setUseCustomScreenshot( kibbutzPluginNlpEntity.getUseCustomScreenshot() );
        kibbutzPluginNlpEntity1.setPluginParameters( kibbutzPluginNlpParameterEntityListToKibbutzPluginNlpParameterEntityList( kibbutzPluginNlpEntity.getPluginParameters() ) );
        kibbutzPluginNlpEntity1.setAfterType( kibbutzNLPAfterTypeToKibbutzNLPAfterType( kibbutzPluginNlpEntity.getAfterType() ) );

        return kibbutzPluginNlpEntity1;
    }

    protected SelfHealMetaData selfHealMetaDataToSelfHealMetaData(SelfHealMetaData selfHealMetaData) {
        if ( selfHealMetaData == null ) {
            return null;
        }

        SelfHealMetaData selfHealMetaData1 = new SelfHealMetaData();

        List<String> list = selfHealMetaData.getPriorityXpaths();
        if ( list != null ) {
            selfHealMetaData1.setPriorityXpaths( new ArrayList<String>( list ) );
        }
        selfHealMetaData1.setPreviousXpath( selfHealMetaData.getPreviousXpath() );
        List<String> list1 = selfHealMetaData.getPossibleXpaths();
        if ( list1 != null ) {
            selfHealMetaData1.setPossibleXpaths( new ArrayList<String>( list1 ) );
        }
        selfHealMetaData1.setUpdatedXpath( selfHealMetaData.getUpdatedXpath() );

        return selfHealMetaData1;
    }

    protected Map<String, SelfHealMetaData> stringSelfHealMetaDataMapToStringSelfHealMetaDataMap(Map<String, SelfHealMetaData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, SelfHealMetaData> map1 = new HashMap<String, SelfHealMetaData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( Map.Entry<String, SelfHealMetaData> entry : map.entrySet() ) {
            String key = entry.getKey();
            SelfHealMetaData value = selfHealMetaDataToSelfHealMetaData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

}
