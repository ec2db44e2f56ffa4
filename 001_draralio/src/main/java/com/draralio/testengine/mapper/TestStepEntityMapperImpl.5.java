package com.draralio.testengine.mapper;

import com.draralio.customfunc.entity.MailBoxStatus;
import com.draralio.customfunc.entity.PhoneNumberStatus;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.entity.ForLoopConditionsEntity;
import com.draralio.testengine.entity.IterationType;
import com.draralio.testengine.entity.KibbutzEnvironmentData;
import com.draralio.testengine.entity.KibbutzTestDataProfile;
import com.draralio.testengine.entity.KibbutzTestDataSet;
import com.draralio.testengine.entity.KibbutzTestStepTestData;
import com.draralio.testengine.entity.LoopDataMapEntity;
import com.draralio.testengine.entity.Operator;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.SelfHealMetaData;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestDataSet;
import com.draralio.testengine.entity.ViewPortRect;
import com.draralio.testengine.entity.testdata.VariableEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected Map<String, KibbutzTestStepTestData> stringKibbutzTestStepTestDataMapToStringKibbutzTestStepTestDataMap(Map<String, KibbutzTestStepTestData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestStepTestData> map1 = new HashMap<String, KibbutzTestStepTestData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestStepTestData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestStepTestData value = kibbutzTestStepTestDataToKibbutzTestStepTestData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected VariableEntity variableEntityToVariableEntity(VariableEntity variableEntity) {
        if ( variableEntity == null ) {
            return null;
        }

        VariableEntity variableEntity1 = new VariableEntity();

        variableEntity1.setKey( variableEntity.getKey() );
        variableEntity1.setValue( variableEntity.getValue() );
        variableEntity1.setIsEncrypted( variableEntity.getIsEncrypted() );

        return variableEntity1;
    }

    protected List<VariableEntity> variableEntityListToVariableEntityList(List<VariableEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<VariableEntity> list1 = new ArrayList<VariableEntity>( list.size() );
        for ( VariableEntity variableEntity : list ) {
            list1.add( variableEntityToVariableEntity( variableEntity ) );
        }

        return list1;
    }

    protected KibbutzEnvironmentData kibbutzEnvironmentDataToKibbutzEnvironmentData(KibbutzEnvironmentData kibbutzEnvironmentData) {
        if ( kibbutzEnvironmentData == null ) {
            return null;
        }

        KibbutzEnvironmentData kibbutzEnvironmentData1 = new KibbutzEnvironmentData();

        kibbutzEnvironmentData1.setId( kibbutzEnvironmentData.getId() );
        kibbutzEnvironmentData1.setName( kibbutzEnvironmentData.getName() );
        kibbutzEnvironmentData1.setVariables( variableEntityListToVariableEntityList( kibbutzEnvironmentData.getVariables() ) );

        return kibbutzEnvironmentData1;
    }

    protected Map<String, KibbutzEnvironmentData> stringKibbutzEnvironmentDataMapToStringKibbutzEnvironmentDataMap(Map<String, KibbutzEnvironmentData> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzEnvironmentData> map1 = new HashMap<String, KibbutzEnvironmentData>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzEnvironmentData> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzEnvironmentData value = kibbutzEnvironmentDataToKibbutzEnvironmentData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected TestDataSet testDataSetToTestDataSet(TestDataSet testDataSet) {
        if ( testDataSet == null ) {
            return null;
        }

        TestDataSet testDataSet1 = new TestDataSet();

        testDataSet1.setName( testDataSet.getName() );
        testDataSet1.setData( jSONObjectToJSONObject( testDataSet.getData() ) );

        return testDataSet1;
    }

    protected List<TestDataSet> testDataSetListToTestDataSetList(List<TestDataSet> list) {
        if ( list == null ) {
            return null;
        }

        List<TestDataSet> list1 = new ArrayList<TestDataSet>( list.size() );
        for ( TestDataSet testDataSet : list ) {
            list1.add( testDataSetToTestDataSet( testDataSet ) );
        }

        return list1;
    }

    protected KibbutzTestDataProfile kibbutzTestDataProfileToKibbutzTestDataProfile(KibbutzTestDataProfile kibbutzTestDataProfile) {
        if ( kibbutzTestDataProfile == null ) {
            return null;
        }

        KibbutzTestDataProfile kibbutzTestDataProfile1 = new KibbutzTestDataProfile();

        kibbutzTestDataProfile1.setId( kibbutzTestDataProfile.getId() );
        kibbutzTestDataProfile1.setName( kibbutzTestDataProfile.getName() );
        kibbutzTestDataProfile1.setTestDataSets( testDataSetListToTestDataSetList( kibbutzTestDataProfile.getTestDataSets() ) );

        return kibbutzTestDataProfile1;
    }

    protected Map<String, KibbutzTestDataProfile> stringKibbutzTestDataProfileMapToStringKibbutzTestDataProfileMap(Map<String, KibbutzTestDataProfile> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataProfile> map1 = new HashMap<String, KibbutzTestDataProfile>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestDataProfile> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataProfile value = kibbutzTestDataProfileToKibbutzTestDataProfile( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected KibbutzTestDataSet kibbutzTestDataSetToKibbutzTestDataSet(KibbutzTestDataSet kibbutzTestDataSet) {
        if ( kibbutzTestDataSet == null ) {
            return null;
        }

        KibbutzTestDataSet kibbutzTestDataSet1 = new KibbutzTestDataSet();

        kibbutzTestDataSet1.setId( kibbutzTestDataSet.getId() );
        kibbutzTestDataSet1.setName( kibbutzTestDataSet.getName() );
        kibbutzTestDataSet1.setParams( jSONObjectToJSONObject( kibbutzTestDataSet.getParams() ) );

        return kibbutzTestDataSet1;
    }

    protected Map<String, KibbutzTestDataSet> stringKibbutzTestDataSetMapToStringKibbutzTestDataSetMap(Map<String, KibbutzTestDataSet> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, KibbutzTestDataSet> map1 = new HashMap<String, KibbutzTestDataSet>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, KibbutzTestDataSet> entry : map.entrySet() ) {
            String key = entry.getKey();
            KibbutzTestDataSet value = kibbutzTestDataSetToKibbutzTestDataSet( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected ResultConstant resultConstantToResultConstant(ResultConstant resultConstant) {
        if ( resultConstant == null ) {
            return null;
        }

        ResultConstant resultConstant1;

        switch ( resultConstant ) {
            case SUCCESS: resultConstant1 = ResultConstant.SUCCESS;
            break;
            case FAILURE: resultConstant1 = ResultConstant.FAILURE;
            break;
            case NOT_EXECUTED: resultConstant1 = ResultConstant.NOT_EXECUTED;
            break;
            case QUEUED: resultConstant1 = ResultConstant.QUEUED;
            break;
            case STOPPED: resultConstant1 = ResultConstant.STOPPED;
            break;
            case PAUSED: resultConstant1 = ResultConstant.PAUSED;
            break;
            case RUNNING: resultConstant1 = ResultConstant.RUNNING;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + resultConstant );
        }

        return resultConstant1;
    }

    protected Map<String, TestDataPropertiesEntity> stringTestDataPropertiesEntityMapToStringTestDataPropertiesEntityMap(Map<String, TestDataPropertiesEntity> map) {
        if ( map == null ) {
            return null;
        }

        Map<String, TestDataPropertiesEntity> map1 = new HashMap<String, TestDataPropertiesEntity>( Math.max( (int) ( map.size() / .75f ) + 1, 16 ) );

        for ( java.util.Map.Entry<String, TestDataPropertiesEntity> entry : map.entrySet() ) {
            String key = entry.getKey();
            TestDataPropertiesEntity value = testDataPropertiesEntityToTestDataPropertiesEntity( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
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

        for ( java.util.Map.Entry<String, SelfHealMetaData> entry : map.entrySet() ) {
            String key = entry.getKey();
            SelfHealMetaData value = selfHealMetaDataToSelfHealMetaData( entry.getValue() );
            map1.put( key, value );
        }

        return map1;
    }

    protected IterationType iterationTypeToIterationType(IterationType iterationType) {
        if ( iterationType == null ) {
            return null;
        }

        IterationType iterationType1;

        switch ( iterationType ) {
            case INDEX: iterationType1 = IterationType.INDEX;
            break;
            case SET_NAME: iterationType1 = IterationType.SET_NAME;
            break;
            case PARAMETER_VALUE: iterationType1 = IterationType.PARAMETER_VALUE;
            break;
            case VALUE_TYPE: iterationType1 = IterationType.VALUE_TYPE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + iterationType );
        }

        return iterationType1;
    }

    protected Operator operatorToOperator(Operator operator) {
        if ( operator == null ) {
            return null;
        }

        Operator operator1;

        switch ( operator ) {
            case CONTAINS: operator1 = Operator.CONTAINS;
            break;
            case STARTS_WITH: operator1 = Operator.STARTS_WITH;
            break;
            case ENDS_WITH: operator1 = Operator.ENDS_WITH;
            break;
            case EQUALS: operator1 = Operator.EQUALS;
            break;
            case IN: operator1 = Operator.IN;
            break;
            case IS_EMPTY: operator1 = Operator.IS_EMPTY;
            break;
            case IS_NOT_EMPTY: operator1 = Operator.IS_NOT_EMPTY;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + operator );
        }

        return operator1;
    }

    protected PhoneNumberStatus phoneNumberStatusToPhoneNumberStatus(PhoneNumberStatus phoneNumberStatus) {
        if ( phoneNumberStatus == null ) {
            return null;
        }

        PhoneNumberStatus phoneNumberStatus1;

        switch ( phoneNumberStatus ) {
            case AVAILABLE: phoneNumberStatus1 = PhoneNumberStatus.AVAILABLE;
            break;
            case ASSIGNED: phoneNumberStatus1 = PhoneNumberStatus.ASSIGNED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + phoneNumberStatus );
        }

        return phoneNumberStatus1;
    }

    protected PhoneNumberRequest phoneNumberRequestToPhoneNumberRequest(PhoneNumberRequest phoneNumberRequest) {
        if ( phoneNumberRequest == null ) {
            return null;
        }

        PhoneNumberRequest phoneNumberRequest1 = new PhoneNumberRequest();

        phoneNumberRequest1.setId( phoneNumberRequest.getId() );
        phoneNumberRequest1.setStatus( phoneNumberStatusToPhoneNumberStatus( phoneNumberRequest.getStatus() ) );
        phoneNumberRequest1.setTestCaseResultId( phoneNumberRequest.getTestCaseResultId() );

        return phoneNumberRequest1;
    }

    protected MailBoxStatus mailBoxStatusToMailBoxStatus(MailBoxStatus mailBoxStatus) {
        if ( mailBoxStatus == null ) {
            return null;
        }

        MailBoxStatus mailBoxStatus1;

        switch ( mailBoxStatus ) {
            case AVAILABLE: mailBoxStatus1 = MailBoxStatus.AVAILABLE;
            break;
            case ASSIGNED: mailBoxStatus1 = MailBoxStatus.ASSIGNED;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + mailBoxStatus );
        }

        return mailBoxStatus1;
    }

    protected MailBoxRequest mailBoxRequestToMailBoxRequest(MailBoxRequest mailBoxRequest) {
        if ( mailBoxRequest == null ) {
            return null;
        }

        MailBoxRequest mailBoxRequest1 = new MailBoxRequest();

        mailBoxRequest1.setId( mailBoxRequest.getId() );
        mailBoxRequest1.setEmail( mailBoxRequest.getEmail() );
        mailBoxRequest1.setStatus( mailBoxStatusToMailBoxStatus( mailBoxRequest.getStatus() ) );

        return mailBoxRequest1;
    }

    protected LoopDataMapEntity loopDataMapEntityToLoopDataMapEntity(LoopDataMapEntity loopDataMapEntity) {
        if ( loopDataMapEntity == null ) {
            return null;
        }

        LoopDataMapEntity loopDataMapEntity1 = new LoopDataMapEntity();

        loopDataMapEntity1.setIsEncrypted( loopDataMapEntity.getIsEncrypted() );
        loopDataMapEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( loopDataMapEntity.getTestDataFunctionEntity() ) );
        loopDataMapEntity1.setTestDataPropertiesEntity( testDataPropertiesEntityToTestDataPropertiesEntity( loopDataMapEntity.getTestDataPropertiesEntity() ) );
        loopDataMapEntity1.setKibbutzPluginTDFEntityList( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( loopDataMapEntity.getKibbutzPluginTDFEntityList() ) );
        loopDataMapEntity1.setPhoneNumberDTO( phoneNumberRequestToPhoneNumberRequest( loopDataMapEntity.getPhoneNumberDTO() ) );
        loopDataMapEntity1.setMailBoxDTO( mailBoxRequestToMailBoxRequest( loopDataMapEntity.getMailBoxDTO() ) );

        return loopDataMapEntity1;
    }

    protected ForLoopConditionsEntity forLoopConditionsEntityToForLoopConditionsEntity(ForLoopConditionsEntity forLoopConditionsEntity) {
        if ( forLoopConditionsEntity == null ) {
            return null;
        }

        ForLoopConditionsEntity forLoopConditionsEntity1 = new ForLoopConditionsEntity();

        forLoopConditionsEntity1.setId( forLoopConditionsEntity.getId() );
        forLoopConditionsEntity1.setTestCaseId( forLoopConditionsEntity.getTestCaseId() );
        forLoopConditionsEntity1.setTestStepId( forLoopConditionsEntity.getTestStepId() );
        forLoopConditionsEntity1.setTestDataProfileId( forLoopConditionsEntity.getTestDataProfileId() );
        forLoopConditionsEntity1.setIterationType( iterationTypeToIterationType( forLoopConditionsEntity.getIterationType() ) );
        forLoopConditionsEntity1.setLeftParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getLeftParamType() ) );
        forLoopConditionsEntity1.setLeftParamValue( forLoopConditionsEntity.getLeftParamValue() );
        forLoopConditionsEntity1.setOperator( operatorToOperator( forLoopConditionsEntity.getOperator() ) );
        forLoopConditionsEntity1.setRightParamValue( forLoopConditionsEntity.getRightParamValue() );
        forLoopConditionsEntity1.setRightParamType( testDataTypeToTestDataType( forLoopConditionsEntity.getRightParamType() ) );
        forLoopConditionsEntity1.setCopiedFrom( forLoopConditionsEntity.getCopiedFrom() );
        forLoopConditionsEntity1.setImportedId( forLoopConditionsEntity.getImportedId() );
        forLoopConditionsEntity1.setTestDataName( forLoopConditionsEntity.getTestDataName() );
        forLoopConditionsEntity1.setLeftFunctionId( forLoopConditionsEntity.getLeftFunctionId() );
        forLoopConditionsEntity1.setRightFunctionId( forLoopConditionsEntity.getRightFunctionId() );
        forLoopConditionsEntity1.setLeftDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getLeftDataMap() ) );
        forLoopConditionsEntity1.setRightDataMap( loopDataMapEntityToLoopDataMapEntity( forLoopConditionsEntity.getRightDataMap() ) );
        forLoopConditionsEntity1.setLeftTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getLeftTestDataFunctionEntity() ) );
        forLoopConditionsEntity1.setRightTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( forLoopConditionsEntity.getRightTestDataFunctionEntity() ) );

        return forLoopConditionsEntity1;
    }

    protected StepResultForLoopMetadataEntity stepResultForLoopMetadataEntityToStepResultForLoopMetadataEntity(StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity) {
        if ( stepResultForLoopMetadataEntity == null ) {
            return null;
        }

        StepResultForLoopMetadataEntity stepResultForLoopMetadataEntity1 = new StepResultForLoopMetadataEntity();

        stepResultForLoopMetadataEntity1.setIndex( stepResultForLoopMetadataEntity.getIndex() );
        stepResultForLoopMetadataEntity1.setIteration( stepResultForLoopMetadataEntity.getIteration() );
        stepResultForLoopMetadataEntity1.setTestDataName( stepResultForLoopMetadataEntity.getTestDataName() );
        stepResultForLoopMetadataEntity1.setEmptyIterations( stepResultForLoopMetadataEntity.getEmptyIterations() );
        stepResultForLoopMetadataEntity1.setForLoopConditions( forLoopConditionsEntityToForLoopConditionsEntity( stepResultForLoopMetadataEntity.getForLoopConditions() ) );

        return stepResultForLoopMetadataEntity1;
    }

    protected ViewPortRect viewPortRectToViewPortRect(ViewPortRect viewPortRect) {
        if ( viewPortRect == null ) {
            return null;
        }

        ViewPortRect viewPortRect1 = new ViewPortRect();

        viewPortRect1.setLeft( viewPortRect.getLeft() );
        viewPortRect1.setTop( viewPortRect.getTop() );
        viewPortRect1.setWidth( viewPortRect.getWidth() );
        viewPortRect1.setHeight( viewPortRect.getHeight() );

        return viewPortRect1;
    }
}
