package com.draralio.testengine.mapper;
import com.draralio.customfunc.request.MailBoxRequest;
import com.draralio.customfunc.request.PhoneNumberRequest;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionParameterEntity;
import com.draralio.testengine.entity.SalesforceAPIStepDatamapEntity;
import com.draralio.testengine.entity.SalesforceApplicationEntity;
import com.draralio.testengine.entity.SalesforceConnectionEntity;
import com.draralio.testengine.entity.SalesforceMetadataObjectEntity;
import com.draralio.testengine.entity.SalesforceObjectFieldEntity;
import com.draralio.testengine.entity.SalesforceRecordTypesEntity;
import com.draralio.testengine.entity.SalesforceTabEntity;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field-copying helpers that map entities and requests onto existing target objects,
 * converting nested values where needed.
 */
public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity1(KibbutzPluginTestDataFunctionEntity kibbutzPluginTestDataFunctionEntity, KibbutzPluginTestDataFunctionEntity mappingTarget) {
        if ( kibbutzPluginTestDataFunctionEntity == null ) {
            return;
        }

        mappingTarget.setId( kibbutzPluginTestDataFunctionEntity.getId() );
        mappingTarget.setDisplayName( kibbutzPluginTestDataFunctionEntity.getDisplayName() );
        mappingTarget.setDescription( kibbutzPluginTestDataFunctionEntity.getDescription() );
        mappingTarget.setDeprecated( kibbutzPluginTestDataFunctionEntity.getDeprecated() );
        mappingTarget.setClassPath( kibbutzPluginTestDataFunctionEntity.getClassPath() );
        mappingTarget.setFullyQualifiedName( kibbutzPluginTestDataFunctionEntity.getFullyQualifiedName() );
        mappingTarget.setVersion( kibbutzPluginTestDataFunctionEntity.getVersion() );
        mappingTarget.setModifiedHash( kibbutzPluginTestDataFunctionEntity.getModifiedHash() );
        mappingTarget.setExternalInstalledVersionUniqueId( kibbutzPluginTestDataFunctionEntity.getExternalInstalledVersionUniqueId() );
        if ( mappingTarget.getPluginParameters() != null ) {
            List<KibbutzPluginTestDataFunctionParameterEntity> list = kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.getPluginParameters().clear();
                mappingTarget.getPluginParameters().addAll( list );
            }
            else {
                mappingTarget.setPluginParameters( null );
            }
        }
        else {
            List<KibbutzPluginTestDataFunctionParameterEntity> list = kibbutzPluginTestDataFunctionParameterEntityListToKibbutzPluginTestDataFunctionParameterEntityList( kibbutzPluginTestDataFunctionEntity.getPluginParameters() );
            if ( list != null ) {
                mappingTarget.setPluginParameters( list );
            }
        }
    }

    protected void testDataFunctionEntityToTestDataFunctionEntity1(TestDataFunctionEntity testDataFunctionEntity, TestDataFunctionEntity mappingTarget) {
        if ( testDataFunctionEntity == null ) {
            return;
        }

        mappingTarget.setId( testDataFunctionEntity.getId() );
        mappingTarget.setClassPackage( testDataFunctionEntity.getClassPackage() );
        mappingTarget.setClassName( testDataFunctionEntity.getClassName() );
        mappingTarget.setFunctionName( testDataFunctionEntity.getFunctionName() );
        mappingTarget.setBinaryFileUrl( testDataFunctionEntity.getBinaryFileUrl() );
        mappingTarget.setCustomFunctionType( customFunctionTypeToCustomFunctionType( testDataFunctionEntity.getCustomFunctionType() ) );
        mappingTarget.setLib( testDataFunctionEntity.getLib() );
        if ( mappingTarget.getArguments() != null ) {
            Map<String, String> map = testDataFunctionEntity.getArguments();
            if ( map != null ) {
                mappingTarget.getArguments().clear();
                mappingTarget.getArguments().putAll( map );
            }
            else {
                mappingTarget.setArguments( null );
            }
        }
        else {
            Map<String, String> map = testDataFunctionEntity.getArguments();
            if ( map != null ) {
                mappingTarget.setArguments( new HashMap<String, String>( map ) );
            }
        }
        if ( mappingTarget.getArgumentTypes() != null ) {
            Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
            if ( map1 != null ) {
                mappingTarget.getArgumentTypes().clear();
                mappingTarget.getArgumentTypes().putAll( map1 );
            }
            else {
                mappingTarget.setArgumentTypes( null );
            }
        }
        else {
            Map<String, String> map1 = testDataFunctionEntity.getArgumentTypes();
            if ( map1 != null ) {
                mappingTarget.setArgumentTypes( new HashMap<String, String>( map1 ) );
            }
        }
        mappingTarget.setFixedArguments( testDataFunctionEntity.getFixedArguments() );
        mappingTarget.setIsKibbutzFn( testDataFunctionEntity.getIsKibbutzFn() );
        mappingTarget.setHasDataMap( testDataFunctionEntity.getHasDataMap() );
        mappingTarget.setHasPassword( testDataFunctionEntity.getHasPassword() );
        if ( testDataFunctionEntity.getKibbutzTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getKibbutzTestDataFunctionEntity() == null ) {
                mappingTarget.setKibbutzTestDataFunctionEntity( new KibbutzPluginTestDataFunctionEntity() );
            }
            kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity1( testDataFunctionEntity.getKibbutzTestDataFunctionEntity(), mappingTarget.getKibbutzTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setKibbutzTestDataFunctionEntity( null );
        }
    }

    protected void salesforceConnectionEntityToSalesforceConnectionEntity2(SalesforceConnectionEntity salesforceConnectionEntity, SalesforceConnectionEntity mappingTarget) {
        if ( salesforceConnectionEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceConnectionEntity.getId() );
        mappingTarget.setName( salesforceConnectionEntity.getName() );
        mappingTarget.setIsSandbox( salesforceConnectionEntity.getIsSandbox() );
        mappingTarget.setUsername( salesforceConnectionEntity.getUsername() );
        mappingTarget.setAuthEndpoint( salesforceConnectionEntity.getAuthEndpoint() );
        mappingTarget.setPassword( salesforceConnectionEntity.getPassword() );
        mappingTarget.setClientId( salesforceConnectionEntity.getClientId() );
        mappingTarget.setClientSecret( salesforceConnectionEntity.getClientSecret() );
        mappingTarget.setApplicationVersionId( salesforceConnectionEntity.getApplicationVersionId() );
        mappingTarget.setSecurityToken( salesforceConnectionEntity.getSecurityToken() );
        mappingTarget.setLoginMethod( salesforceLoginMethodToSalesforceLoginMethod( salesforceConnectionEntity.getLoginMethod() ) );
        mappingTarget.setInstanceUrl( salesforceConnectionEntity.getInstanceUrl() );
        mappingTarget.setExpirationDate( salesforceConnectionEntity.getExpirationDate() );
        mappingTarget.setCallbackUrl( salesforceConnectionEntity.getCallbackUrl() );
        mappingTarget.setAccessToken( salesforceConnectionEntity.getAccessToken() );
        mappingTarget.setRefreshToken( salesforceConnectionEntity.getRefreshToken() );
        mappingTarget.setAuthCode( salesforceConnectionEntity.getAuthCode() );
    }

    protected void salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity1(SalesforceMetadataObjectEntity salesforceMetadataObjectEntity, SalesforceMetadataObjectEntity mappingTarget) {
        if ( salesforceMetadataObjectEntity == null ) {
            return;
        }

        mappingTarget.setName( salesforceMetadataObjectEntity.getName() );
        mappingTarget.setLabel( salesforceMetadataObjectEntity.getLabel() );
        mappingTarget.setIsCustom( salesforceMetadataObjectEntity.getIsCustom() );
        mappingTarget.setIsLayoutable( salesforceMetadataObjectEntity.getIsLayoutable() );
        mappingTarget.setIsMruEnabled( salesforceMetadataObjectEntity.getIsMruEnabled() );
        mappingTarget.setApplicationVersionId( salesforceMetadataObjectEntity.getApplicationVersionId() );
    }

    protected void salesforceTabEntityToSalesforceTabEntity1(SalesforceTabEntity salesforceTabEntity, SalesforceTabEntity mappingTarget) {
        if ( salesforceTabEntity == null ) {
            return;
        }

        mappingTarget.setName( salesforceTabEntity.getName() );
        mappingTarget.setLabel( salesforceTabEntity.getLabel() );
        mappingTarget.setObjectName( salesforceTabEntity.getObjectName() );
        mappingTarget.setUrl( salesforceTabEntity.getUrl() );
    }

    protected void salesforceApplicationEntityToSalesforceApplicationEntity1(SalesforceApplicationEntity salesforceApplicationEntity, SalesforceApplicationEntity mappingTarget) {
        if ( salesforceApplicationEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceApplicationEntity.getId() );
        mappingTarget.setLabel( salesforceApplicationEntity.getLabel() );
        mappingTarget.setDescription( salesforceApplicationEntity.getDescription() );
        mappingTarget.setApplicationVersionId( salesforceApplicationEntity.getApplicationVersionId() );
        mappingTarget.setExternalId( salesforceApplicationEntity.getExternalId() );
    }

    protected void testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity1(TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity, TestStepDataOverriddenMappingEntity mappingTarget) {
        if ( testStepDataOverriddenMappingEntity == null ) {
            return;
        }

        mappingTarget.setId( testStepDataOverriddenMappingEntity.getId() );
        mappingTarget.setTestCaseId( testStepDataOverriddenMappingEntity.getTestCaseId() );
        mappingTarget.setTestCaseStepId( testStepDataOverriddenMappingEntity.getTestCaseStepId() );
        mappingTarget.setStepGroupStepId( testStepDataOverriddenMappingEntity.getStepGroupStepId() );
        mappingTarget.setStepGroupId( testStepDataOverriddenMappingEntity.getStepGroupId() );
        mappingTarget.setTestDataProfileStepId( testStepDataOverriddenMappingEntity.getTestDataProfileStepId() );
        mappingTarget.setDataGeneratorId( testStepDataOverriddenMappingEntity.getDataGeneratorId() );
        mappingTarget.setFunctionId( testStepDataOverriddenMappingEntity.getFunctionId() );
        mappingTarget.setImportedId( testStepDataOverriddenMappingEntity.getImportedId() );
        mappingTarget.setUploadId( testStepDataOverriddenMappingEntity.getUploadId() );
        mappingTarget.setParameterValue( testStepDataOverriddenMappingEntity.getParameterValue() );
        mappingTarget.setParameterType( testDataTypeToTestDataType( testStepDataOverriddenMappingEntity.getParameterType() ) );
        mappingTarget.setReferenceKey( testStepDataOverriddenMappingEntity.getReferenceKey() );
        mappingTarget.setOverrideType( testDataOverrideTypeToTestDataOverrideType( testStepDataOverriddenMappingEntity.getOverrideType() ) );
        if ( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getTestDataFunctionEntity() == null ) {
                mappingTarget.setTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( testStepDataOverriddenMappingEntity.getTestDataFunctionEntity(), mappingTarget.getTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setTestDataFunctionEntity( null );
        }
        mappingTarget.setUploadPathPreSignedUrl( testStepDataOverriddenMappingEntity.getUploadPathPreSignedUrl() );
    }

    protected void salesforceRecordTypesEntityToSalesforceRecordTypesEntity1(SalesforceRecordTypesEntity salesforceRecordTypesEntity, SalesforceRecordTypesEntity mappingTarget) {
        if ( salesforceRecordTypesEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceRecordTypesEntity.getId() );
        mappingTarget.setName( salesforceRecordTypesEntity.getName() );
        mappingTarget.setExternalId( salesforceRecordTypesEntity.getExternalId() );
        mappingTarget.setSalesforceObjectId( salesforceRecordTypesEntity.getSalesforceObjectId() );
        mappingTarget.setIsActive( salesforceRecordTypesEntity.getIsActive() );
    }

    protected void salesforceObjectFieldEntityToSalesforceObjectFieldEntity1(SalesforceObjectFieldEntity salesforceObjectFieldEntity, SalesforceObjectFieldEntity mappingTarget) {
        if ( salesforceObjectFieldEntity == null ) {
            return;
        }

        mappingTarget.setId( salesforceObjectFieldEntity.getId() );
        mappingTarget.setName( salesforceObjectFieldEntity.getName() );
        mappingTarget.setMetadataObjectId( salesforceObjectFieldEntity.getMetadataObjectId() );
        mappingTarget.setReferenceObjectName( salesforceObjectFieldEntity.getReferenceObjectName() );
        mappingTarget.setIsDeleted( salesforceObjectFieldEntity.getIsDeleted() );
    }

    protected void testDataPropertiesEntityToTestDataPropertiesEntity1(TestDataPropertiesEntity testDataPropertiesEntity, TestDataPropertiesEntity mappingTarget) {
        if ( testDataPropertiesEntity == null ) {
            return;
        }

        mappingTarget.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        mappingTarget.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        mappingTarget.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        mappingTarget.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        if ( mappingTarget.getTestDataFunction() != null ) {
            Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
            if ( map != null ) {
                mappingTarget.getTestDataFunction().clear();
                mappingTarget.getTestDataFunction().putAll( map );
            }
            else {
                mappingTarget.setTestDataFunction( null );
            }
        }
        else {
            Map<String, Object> map = testDataPropertiesEntity.getTestDataFunction();
            if ( map != null ) {
                mappingTarget.setTestDataFunction( new HashMap<String, Object>( map ) );
            }
        }
        mappingTarget.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        mappingTarget.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        if ( testDataPropertiesEntity.getTestDataFunctionEntity() != null ) {
            if ( mappingTarget.getTestDataFunctionEntity() == null ) {
                mappingTarget.setTestDataFunctionEntity( new TestDataFunctionEntity() );
            }
            testDataFunctionEntityToTestDataFunctionEntity1( testDataPropertiesEntity.getTestDataFunctionEntity(), mappingTarget.getTestDataFunctionEntity() );
        }
        else {
            mappingTarget.setTestDataFunctionEntity( null );
        }
        mappingTarget.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        if ( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() != null ) {
            if ( mappingTarget.getSalesforceConnectionPropertiesEntity() == null ) {
                mappingTarget.setSalesforceConnectionPropertiesEntity( new SalesforceConnectionEntity() );
            }
            salesforceConnectionEntityToSalesforceConnectionEntity2( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity(), mappingTarget.getSalesforceConnectionPropertiesEntity() );
        }
        else {
            mappingTarget.setSalesforceConnectionPropertiesEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() != null ) {
            if ( mappingTarget.getSalesforceMetadataObjectEntity() == null ) {
                mappingTarget.setSalesforceMetadataObjectEntity( new SalesforceMetadataObjectEntity() );
            }
            salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity1( testDataPropertiesEntity.getSalesforceMetadataObjectEntity(), mappingTarget.getSalesforceMetadataObjectEntity() );
        }
        else {
            mappingTarget.setSalesforceMetadataObjectEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceTabEntity() != null ) {
            if ( mappingTarget.getSalesforceTabEntity() == null ) {
                mappingTarget.setSalesforceTabEntity( new SalesforceTabEntity() );
            }
            salesforceTabEntityToSalesforceTabEntity1( testDataPropertiesEntity.getSalesforceTabEntity(), mappingTarget.getSalesforceTabEntity() );
        }
        else {
            mappingTarget.setSalesforceTabEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceApplicationEntity() != null ) {
            if ( mappingTarget.getSalesforceApplicationEntity() == null ) {
                mappingTarget.setSalesforceApplicationEntity( new SalesforceApplicationEntity() );
            }
            salesforceApplicationEntityToSalesforceApplicationEntity1( testDataPropertiesEntity.getSalesforceApplicationEntity(), mappingTarget.getSalesforceApplicationEntity() );
        }
        else {
            mappingTarget.setSalesforceApplicationEntity( null );
        }
        if ( mappingTarget.getSalesforceAPIStepDatamapEntity() != null ) {
            List<SalesforceAPIStepDatamapEntity> list = salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() );
            if ( list != null ) {
                mappingTarget.getSalesforceAPIStepDatamapEntity().clear();
                mappingTarget.getSalesforceAPIStepDatamapEntity().addAll( list );
            }
            else {
                mappingTarget.setSalesforceAPIStepDatamapEntity( null );
            }
        }
        else {
            List<SalesforceAPIStepDatamapEntity> list = salesforceAPIStepDatamapEntityListToSalesforceAPIStepDatamapEntityList( testDataPropertiesEntity.getSalesforceAPIStepDatamapEntity() );
            if ( list != null ) {
                mappingTarget.setSalesforceAPIStepDatamapEntity( list );
            }
        }
        if ( testDataPropertiesEntity.getOverriddenMappingEntity() != null ) {
            if ( mappingTarget.getOverriddenMappingEntity() == null ) {
                mappingTarget.setOverriddenMappingEntity( new TestStepDataOverriddenMappingEntity() );
            }
            testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity1( testDataPropertiesEntity.getOverriddenMappingEntity(), mappingTarget.getOverriddenMappingEntity() );
        }
        else {
            mappingTarget.setOverriddenMappingEntity( null );
        }
        mappingTarget.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        if ( testDataPropertiesEntity.getSalesforceRecordTypesEntity() != null ) {
            if ( mappingTarget.getSalesforceRecordTypesEntity() == null ) {
                mappingTarget.setSalesforceRecordTypesEntity( new SalesforceRecordTypesEntity() );
            }
            salesforceRecordTypesEntityToSalesforceRecordTypesEntity1( testDataPropertiesEntity.getSalesforceRecordTypesEntity(), mappingTarget.getSalesforceRecordTypesEntity() );
        }
        else {
            mappingTarget.setSalesforceRecordTypesEntity( null );
        }
        if ( testDataPropertiesEntity.getSalesforceObjectFieldEntity() != null ) {
            if ( mappingTarget.getSalesforceObjectFieldEntity() == null ) {
                mappingTarget.setSalesforceObjectFieldEntity( new SalesforceObjectFieldEntity() );
            }
            salesforceObjectFieldEntityToSalesforceObjectFieldEntity1( testDataPropertiesEntity.getSalesforceObjectFieldEntity(), mappingTarget.getSalesforceObjectFieldEntity() );
        }
        else {
            mappingTarget.setSalesforceObjectFieldEntity( null );
        }
    }

    protected void phoneNumberRequestToPhoneNumberRequest1(PhoneNumberRequest phoneNumberRequest, PhoneNumberRequest mappingTarget) {
        if ( phoneNumberRequest == null ) {
            return;
        }

        mappingTarget.setId( phoneNumberRequest.getId() );
        mappingTarget.setStatus( phoneNumberStatusToPhoneNumberStatus( phoneNumberRequest.getStatus() ) );
        mappingTarget.setTestCaseResultId( phoneNumberRequest.getTestCaseResultId() );
    }

    protected void mailBoxRequestToMailBoxRequest1(MailBoxRequest mailBoxRequest, MailBoxRequest mappingTarget) {
        if ( mailBoxRequest == null ) {
            return;
        }

        mappingTarget.setId( mailBoxRequest.getId() );
        mappingTarget.setEmail( mailBoxRequest.getEmail() );
        mappingTarget.setStatus( mailBoxStatusToMailBoxStatus( mailBoxRequest.getStatus() ) );
    }
}
