package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.SalesforceAPIStepDatamapEntity;
import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceLoginMethod;
import com.draralio.testengine.entity.SalesforceMetadataObjectEntity;
import com.draralio.testengine.entity.SalesforceRecordTypesEntity;
import com.draralio.testengine.entity.SalesforceTabEntity;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataType;
import com.draralio.testengine.entity.testdata.TestDataOverrideType;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestStepEntityMapperImpl implements TestStepEntityMapper {

    protected TestDataFunctionEntity testDataFunctionEntityToTestDataFunctionEntity(TestDataFunctionEntity testDataFunctionEntity) {
        if ( testDataFunctionEntity == null ) {
            return null;
        }

        TestDataFunctionEntity testDataFunctionEntity1 = new TestDataFunctionEntity();

        testDataFunctionEntity1.setId( testDataFunctionEntity.getId() );
        testDataFunctionEntity1.setClassPackage( testDataFunctionEntity.getClassPackage() );
        testDataFunctionEntity1.setClassName( testDataFunctionEntity.getClassName() );
        testDataFunctionEntity1.setFunctionName( testDataFunctionEntity.getFunctionName() );
        testDataFunctionEntity1.setBinaryFileUrl( testDataFunctionEntity.getBinaryFileUrl() );
        testDataFunctionEntity1.setCustomFunctionType( customFunctionTypeToCustomFunctionType( testDataFunctionEntity.getCustomFunctionType() ) );
        testDataFunctionEntity1.setLib( testDataFunctionEntity.getLib() );
        Map<String, String> map = testDataFunctionEntity.getArguments();
        if ( map != null ) {
            testDataFunctionEntity1.setArguments( new HashMap<String, String>( map ) );
        }
        Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
        if ( map1 != null ) {
            testDataFunctionEntity1.setArgumentTypes( new HashMap<String, String>( map1 ) );
        }
        testDataFunctionEntity1.setFixedArguments( testDataFunctionEntity.getFixedArguments() );
        testDataFunctionEntity1.setIsKibbutzFn( testDataFunctionEntity.getIsKibbutzFn() );
        testDataFunctionEntity1.setHasDataMap( testDataFunctionEntity.getHasDataMap() );
        testDataFunctionEntity1.setHasPassword( testDataFunctionEntity.getHasPassword() );
        testDataFunctionEntity1.setKibbutzTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( testDataFunctionEntity.getKibbutzTestDataFunctionEntity() ) );

        return testDataFunctionEntity1;
    }

    protected SalesforceLoginMethod salesforceLoginMethodToSalesforceLoginMethod(SalesforceLoginMethod salesforceLoginMethod) {
        if ( salesforceLoginMethod == null ) {
            return null;
        }

        SalesforceLoginMethod salesforceLoginMethod1;

        switch ( salesforceLoginMethod ) {
            case USERNAME_PASSWORD: salesforceLoginMethod1 = SalesforceLoginMethod.USERNAME_PASSWORD;
            break;
            case OAUTH: salesforceLoginMethod1 = SalesforceLoginMethod.OAUTH;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + salesforceLoginMethod );
        }

        return salesforceLoginMethod1;
    }

    protected SalesforceConnectionEntity salesforceConnectionEntityToSalesforceConnectionEntity(SalesforceConnectionEntity salesforceConnectionEntity) {
        if ( salesforceConnectionEntity == null ) {
            return null;
        }

        SalesforceConnectionEntity salesforceConnectionEntity1 = new SalesforceConnectionEntity();

        salesforceConnectionEntity1.setId( salesforceConnectionEntity.getId() );
        salesforceConnectionEntity1.setName( salesforceConnectionEntity.getName() );
        salesforceConnectionEntity1.setIsSandbox( salesforceConnectionEntity.getIsSandbox() );
        salesforceConnectionEntity1.setUsername( salesforceConnectionEntity.getUsername() );
        salesforceConnectionEntity1.setAuthEndpoint( salesforceConnectionEntity.getAuthEndpoint() );
        salesforceConnectionEntity1.setPassword( salesforceConnectionEntity.getPassword() );
        salesforceConnectionEntity1.setClientId( salesforceConnectionEntity.getClientId() );
        salesforceConnectionEntity1.setClientSecret( salesforceConnectionEntity.getClientSecret() );
        salesforceConnectionEntity1.setApplicationVersionId( salesforceConnectionEntity.getApplicationVersionId() );
        salesforceConnectionEntity1.setSecurityToken( salesforceConnectionEntity.getSecurityToken() );
        salesforceConnectionEntity1.setLoginMethod( salesforceLoginMethodToSalesforceLoginMethod( salesforceConnectionEntity.getLoginMethod() ) );
        salesforceConnectionEntity1.setInstanceUrl( salesforceConnectionEntity.getInstanceUrl() );
        salesforceConnectionEntity1.setExpirationDate( salesforceConnectionEntity.getExpirationDate() );
        salesforceConnectionEntity1.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        salesforceConnectionEntity1.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        salesforceConnectionEntity1.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        salesforceConnectionEntity1.setAuthCode( salesforceConnectionEntity.getAuthCode() );

        return salesforceConnectionEntity1;
    }

    protected SalesforceMetadataObjectEntity salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity(SalesforceMetadataObjectEntity salesforceMetadataObjectEntity) {
        if ( salesforceMetadataObjectEntity == null ) {
            return null;
        }

        SalesforceMetadataObjectEntity salesforceMetadataObjectEntity1 = new SalesforceMetadataObjectEntity();

        salesforceMetadataObjectEntity1.setName( salesforceMetadataObjectEntity.getName() );
        salesforceMetadataObjectEntity1.setLabel( salesforceMetadataObjectEntity.getLabel() );
        salesforceMetadataObjectEntity1.setIsCustom( salesforceMetadataObjectEntity.getIsCustom() );
        salesforceMetadataObjectEntity1.setIsLayoutable( salesforceMetadataObjectEntity.getIsLayoutable() );
        salesforceMetadataObjectEntity1.setIsMruEnabled( salesforceMetadataObjectEntity.getIsMruEnabled() );
        salesforceMetadataObjectEntity1.setApplicationVersionId( salesforceMetadataObjectEntity.getApplicationVersionId() );

        return salesforceMetadataObjectEntity1;
    }

    protected SalesforceTabEntity salesforceTabEntityToSalesforceTabEntity(SalesforceTabEntity salesforceTabEntity) {
        if ( salesforceTabEntity == null ) {
            return null;
        }

        SalesforceTabEntity salesforceTabEntity1 = new SalesforceTabEntity();

        salesforceTabEntity1.setName( salesforceTabEntity.getName() );
        salesforceTabEntity1.setLabel( salesforceTabEntity.getLabel() );
        salesforceTabEntity1.setObjectName( salesforceTabEntity.getObjectName() );
        salesforceTabEntity1.setUrl( salesforceTabEntity.getUrl() );

        return salesforceTabEntity1;
    }

    protected SalesforceApplicationEntity salesforceApplicationEntityToSalesforceApplicationEntity(SalesforceApplicationEntity salesforceApplicationEntity) {
        if ( salesforceApplicationEntity == null ) {
            return null;
        }

        SalesforceApplicationEntity salesforceApplicationEntity1 = new SalesforceApplicationEntity();

        salesforceApplicationEntity1.setId( salesforceApplicationEntity.getId() );
        salesforceApplicationEntity1.setLabel( salesforceApplicationEntity.getLabel() );
        salesforceApplicationEntity1.setDescription( salesforceApplicationEntity.getDescription() );
        salesforceApplicationEntity1.setApplicationVersionId( salesforceApplicationEntity.getApplicationVersionId() );
        salesforceApplicationEntity1.setExternalId( salesforceApplicationEntity.getExternalId() );

        return salesforceApplicationEntity1;
    }

    protected TestDataType testDataTypeToTestDataType(TestDataType testDataType) {
        if ( testDataType == null ) {
            return null;
        }

        TestDataType testDataType1;

        switch ( testDataType ) {
            case raw: testDataType1 = TestDataType.raw;
            break;
            case parameter: testDataType1 = TestDataType.parameter;
            break;
            case runtime: testDataType1 = TestDataType.runtime;
            break;
            case global: testDataType1 = TestDataType.global;
            break;
            case environment: testDataType1 = TestDataType.environment;
            break;
            case random: testDataType1 = TestDataType.random;
            break;
            case function: testDataType1 = TestDataType.function;
            break;
            case phone_number: testDataType1 = TestDataType.phone_number;
            break;
            case mail_box: testDataType1 = TestDataType.mail_box;
            break;
            case upload_path: testDataType1 = TestDataType.upload_path;
            break;
            case selectable: testDataType1 = TestDataType.selectable;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testDataType );
        }

        return testDataType1;
    }

    protected SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntityToSalesforceAPIStepDatamapEntity(SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity) {
        if ( salesforceAPIStepDatamapEntity == null ) {
            return null;
        }

        SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity1 = new SalesforceAPIStepDatamapEntity();

        salesforceAPIStepDatamapEntity1.setParameterName( salesforceAPIStepDatamapEntity.getParameterName() );
        salesforceAPIStepDatamapEntity1.setParameterValue( salesforceAPIStepDatamapEntity.getParameterValue() );
        salesforceAPIStepDatamapEntity1.setParameterType( testDataTypeToTestDataType( salesforceAPIStepDatamapEntity.getParameterType() ) );
        salesforceAPIStepDatamapEntity1.setFunctionId( salesforceAPIStepDatamapEntity.getFunctionId() );
        salesforceAPIStepDatamapEntity1.setTestDataProfileId( salesforceAPIStepDatamapEntity.getTestDataProfileId() );
        salesforceAPIStepDatamapEntity1.setPhoneNumberId( salesforceAPIStepDatamapEntity.getPhoneNumberId() );
        salesforceAPIStepDatamapEntity1.setMailboxId( salesforceAPIStepDatamapEntity.getMailboxId() );

        return salesforceAPIStepDatamapEntity1;
    }

    protected List<SalesforceAPIStepDatamapEntity> salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList(List<SalesforceAPIStepDatamapEntity> list) {
        if ( list == null ) {
            return null;
        }

        List<SalesforceAPIStepDatamapEntity> list1 = new ArrayList<SalesforceAPIStepDatamapEntity>( list.size() );
        for ( SalesforceAPIStepDatamapEntity salesforceAPIStepDatamapEntity : list ) {
            list1.add( salesforceAPIStepDatamapEntityToSalesforceAPIStepDatamapEntity( salesforceAPIStepDatamapEntity ) );
        }

        return list1;
    }

    protected TestDataOverrideType testDataOverrideTypeToTestDataOverrideType(TestDataOverrideType testDataOverrideType) {
        if ( testDataOverrideType == null ) {
            return null;
        }

        TestDataOverrideType testDataOverrideType1;

        switch ( testDataOverrideType ) {
            case STEP_OVERRIDES_PARENT_STEP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_OVERRIDES_PARENT_STEP_TDP;
            break;
            case STEP_OVERRIDES_TEST_CASE_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_OVERRIDES_TEST_CASE_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_PARENT_STEP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_PARENT_STEP_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_STEP_GROUP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_STEP_GROUP_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_TEST_CASE_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_TEST_CASE_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_TEST_CASE_STEP_GROUP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_TEST_CASE_STEP_GROUP_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_STEP_GROUP_PARENT_STEP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_STEP_GROUP_PARENT_STEP_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_TEST_CASE_PARENT_STEP_TDP: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_TEST_CASE_PARENT_STEP_TDP;
            break;
            case STEP_GROUP_STEP_OVERRIDES_RAW: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_RAW;
            break;
            case STEP_GROUP_STEP_OVERRIDES_ENVIRONMENT: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_ENVIRONMENT;
            break;
            case STEP_GROUP_STEP_OVERRIDES_RUNTIME: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_RUNTIME;
            break;
            case STEP_GROUP_STEP_OVERRIDES_RANDOM: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_RANDOM;
            break;
            case STEP_GROUP_STEP_OVERRIDES_DATA_GENARATOR: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_DATA_GENARATOR;
            break;
            case STEP_GROUP_STEP_OVERRIDES_PHONE_NUMBER: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_PHONE_NUMBER;
            break;
            case STEP_GROUP_STEP_OVERRIDES_MAIL_BOX: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_MAIL_BOX;
            break;
            case STEP_GROUP_STEP_OVERRIDES_GLOBAL: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_GLOBAL;
            break;
            case STEP_GROUP_STEP_OVERRIDES_UPLOAD_PATH: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_UPLOAD_PATH;
            break;
            case STEP_GROUP_STEP_OVERRIDES_SELECTABLE: testDataOverrideType1 = TestDataOverrideType.STEP_GROUP_STEP_OVERRIDES_SELECTABLE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + testDataOverrideType );
        }

        return testDataOverrideType1;
    }

    protected TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity(TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity) {
        if ( testStepDataOverriddenMappingEntity == null ) {
            return null;
        }

        TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity1 = new TestStepDataOverriddenMappingEntity();

        testStepDataOverriddenMappingEntity1.setId( testStepDataOverriddenMappingEntity.getId() );
        testStepDataOverriddenMappingEntity1.setTestCaseId( testStepDataOverriddenMappingEntity.getTestCaseId() );
        testStepDataOverriddenMappingEntity1.setTestCaseStepId( testStepDataOverriddenMappingEntity.getTestCaseStepId() );
        testStepDataOverriddenMappingEntity1.setStepGroupStepId( testStepDataOverriddenMappingEntity.getStepGroupStepId() );
        testStepDataOverriddenMappingEntity1.setStepGroupId( testStepDataOverriddenMappingEntity.getStepGroupId() );
        testStepDataOverriddenMappingEntity1.setTestDataProfileStepId( testStepDataOverriddenMappingEntity.getTestDataProfileStepId() );
        testStepDataOverriddenMappingEntity1.setDataGeneratorId( testStepDataOverriddenMappingEntity.getDataGeneratorId() );
        testStepDataOverriddenMappingEntity1.setFunctionId( testStepDataOverriddenMappingEntity.getFunctionId() );
        testStepDataOverriddenMappingEntity1.setImportedId( testStepDataOverriddenMappingEntity.getImportedId() );
        testStepDataOverriddenMappingEntity1.setUploadId( testStepDataOverriddenMappingEntity.getUploadId() );
        testStepDataOverriddenMappingEntity1.setParameterValue( testStepDataOverriddenMappingEntity.getParameterValue() );
        testStepDataOverriddenMappingEntity1.setParameterType( testDataTypeToTestDataType( testStepDataOverriddenMappingEntity.getParameterType() ) );
        testStepDataOverriddenMappingEntity1.setReferenceKey( testStepDataOverriddenMappingEntity.getReferenceKey() );
        testStepDataOverriddenMappingEntity1.setOverrideType( testDataOverrideTypeToTestDataOverrideType( testStepDataOverriddenMappingEntity.getOverrideType() ) );
        testStepDataOverriddenMappingEntity1.setTestDataFunctionEntity( testDataFunctionEntityToTestDataFunctionEntity( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity() ) );
        testStepDataOverriddenMappingEntity1.setUploadPathPreSignedUrl( testStepDataOverriddenMappingEntity.getUploadPathPreSignedUrl() );

        return testStepDataOverriddenMappingEntity1;
    }

    protected SalesforceRecordTypesEntity salesforceRecordTypesEntityToSalesforceRecordTypesEntity(SalesforceRecordTypesEntity salesforceRecordTypesEntity) {
        if ( salesforceRecordTypesEntity == null ) {
            return null;
        }

        SalesforceRecordTypesEntity salesforceRecordTypesEntity1 = new SalesforceRecordTypesEntity();

        salesforceRecordTypesEntity1.setId( salesforceRecordTypesEntity.getId() );
        salesforceRecordTypesEntity1.setName( salesforceRecordTypesEntity.getName() );
        salesforceRecordTypesEntity1.setExternalId( salesforceRecordTypesEntity.getExternalId() );
        salesforceRecordTypesEntity1.setSalesforceObjectId( salesforceRecordTypesEntity.getSalesforceObjectId() );
        salesforceRecordTypesEntity1.setIsActive( salesforceRecordTypesEntity.getIsActive() );

        return salesforceRecordTypesEntity1;
    }
}
