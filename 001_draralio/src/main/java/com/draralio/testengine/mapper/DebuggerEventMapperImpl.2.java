package com.draralio.testengine.mapper;

import com.google.protobuf.Value;
import com.proto.models.StepResultMetadataDTO;
import com.proto.models.TestDataFunctionEntity;
import com.proto.models.TestDataPropertiesEntity;
import java.util.Map;
import org.springframework.stereotype.Component;

@Component
public class DebuggerEventMapperImpl implements DebuggerEventMapper {

    @Override
    public TestDataPropertiesEntity map(com.draralio.testengine.entity.TestDataPropertiesEntity testDataPropertiesEntity) {
        if ( testDataPropertiesEntity == null ) {
            return null;
        }

        TestDataPropertiesEntity.Builder testDataPropertiesEntityBuilder = TestDataPropertiesEntity.newBuilder();

        if ( testDataPropertiesEntityBuilder.getTestDataFunction() != null ) {
            Map<String, Value> map3 = mapObjectToValueMap( testDataPropertiesEntity.getTestDataFunction() );
            if ( map3 != null ) {
                testDataPropertiesEntityBuilder.getTestDataFunction().putAll( map3 );
            }
        }
        if ( testDataPropertiesEntity.getIsEncrypted() != null ) {
            testDataPropertiesEntityBuilder.setIsEncrypted( testDataPropertiesEntity.getIsEncrypted() );
        }
        if ( testDataPropertiesEntity.getTestDataName() != null ) {
            testDataPropertiesEntityBuilder.setTestDataName( testDataPropertiesEntity.getTestDataName() );
        }
        if ( testDataPropertiesEntity.getTestDataValue() != null ) {
            testDataPropertiesEntityBuilder.setTestDataValue( testDataPropertiesEntity.getTestDataValue() );
        }
        if ( testDataPropertiesEntity.getTestDataType() != null ) {
            testDataPropertiesEntityBuilder.setTestDataType( testDataPropertiesEntity.getTestDataType() );
        }
        if ( testDataPropertiesEntity.getTestDataValuePreSignedURL() != null ) {
            testDataPropertiesEntityBuilder.setTestDataValuePreSignedURL( testDataPropertiesEntity.getTestDataValuePreSignedURL() );
        }
        if ( testDataPropertiesEntity.getHasPassword() != null ) {
            testDataPropertiesEntityBuilder.setHasPassword( testDataPropertiesEntity.getHasPassword() );
        }
        if ( testDataPropertiesEntity.getTestDataFunctionEntity() != null ) {
            testDataPropertiesEntityBuilder.setTestDataFunctionEntity( mapTestDataFunctionEntity( testDataPropertiesEntity.getTestDataFunctionEntity() ) );
        }
        if ( testDataPropertiesEntity.getRealTestDataValue() != null ) {
            testDataPropertiesEntityBuilder.setRealTestDataValue( testDataPropertiesEntity.getRealTestDataValue() );
        }
        if ( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceConnectionPropertiesEntity( salesforceConnectionEntityToSalesforceConnectionEntity( testDataPropertiesEntity.getSalesforceConnectionPropertiesEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceMetadataObjectEntity( salesforceMetadataObjectEntityToSalesforceMetadataObjectEntity( testDataPropertiesEntity.getSalesforceMetadataObjectEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceTabEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceTabEntity( salesforceTabEntityToSalesforceTabEntity( testDataPropertiesEntity.getSalesforceTabEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceApplicationEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceApplicationEntity( salesforceApplicationEntityToSalesforceApplicationEntity( testDataPropertiesEntity.getSalesforceApplicationEntity() ) );
        }
        if ( testDataPropertiesEntity.getOverriddenMappingEntity() != null ) {
            testDataPropertiesEntityBuilder.setOverriddenMappingEntity( testStepDataOverriddenMappingEntityToTestStepDataOverriddenMappingEntity( testDataPropertiesEntity.getOverriddenMappingEntity() ) );
        }
        if ( testDataPropertiesEntity.getIsSalesforceApiStepData() != null ) {
            testDataPropertiesEntityBuilder.setIsSalesforceApiStepData( testDataPropertiesEntity.getIsSalesforceApiStepData() );
        }
        if ( testDataPropertiesEntity.getSalesforceRecordTypesEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceRecordTypesEntity( salesforceRecordTypesEntityToSalesforceRecordTypesEntity( testDataPropertiesEntity.getSalesforceRecordTypesEntity() ) );
        }
        if ( testDataPropertiesEntity.getSalesforceObjectFieldEntity() != null ) {
            testDataPropertiesEntityBuilder.setSalesforceObjectFieldEntity( salesforceObjectFieldEntityToSalesforceObjectFieldEntity( testDataPropertiesEntity.getSalesforceObjectFieldEntity() )
            );
        }

        return testDataPropertiesEntityBuilder.build();
    }

    @Override
    public TestDataFunctionEntity mapTestDataFunctionEntityBase(com.draralio.testengine.entity.TestDataFunctionEntity source) {
        if ( source == null ) {
            return null;
        }

        TestDataFunctionEntity.Builder testDataFunctionEntity = TestDataFunctionEntity.newBuilder();

        if ( source.getId() != null ) {
            testDataFunctionEntity.setId( source.getId() );
        }
        if ( source.getClassPackage() != null ) {
            testDataFunctionEntity.setClassPackage( source.getClassPackage() );
        }
        if ( source.getClassName() != null ) {
            testDataFunctionEntity.setClassName( source.getClassName() );
        }
        if ( source.getFunctionName() != null ) {
            testDataFunctionEntity.setFunctionName( source.getFunctionName() );
        }
        if ( source.getBinaryFileUrl() != null ) {
            testDataFunctionEntity.setBinaryFileUrl( source.getBinaryFileUrl() );
        }
        if ( source.getCustomFunctionType() != null ) {
            testDataFunctionEntity.setCustomFunctionType( customFunctionTypeToCustomFunctionType( source.getCustomFunctionType() ) );
        }
        if ( source.getLib() != null ) {
            testDataFunctionEntity.setLib( source.getLib() );
        }
        if ( source.getFixedArguments() != null ) {
            testDataFunctionEntity.setFixedArguments( source.getFixedArguments() );
        }
        if ( source.getIsKibbutzFn() != null ) {
            testDataFunctionEntity.setIsKibbutzFn( source.getIsKibbutzFn() );
        }
        if ( source.getHasDataMap() != null ) {
            testDataFunctionEntity.setHasDataMap( source.getHasDataMap() );
        }
        if ( source.getKibbutzTestDataFunctionEntity() != null ) {
            testDataFunctionEntity.setKibbutzTestDataFunctionEntity( kibbutzPluginTestDataFunctionEntityToKibbutzPluginTestDataFunctionEntity( source.getKibbutzTestDataFunctionEntity() ) );
        }

        return testDataFunctionEntity.build();
    }

    @Override
    public StepResultMetadataDTO mapStepResultMetadataDTOBase(com.draralio.testengine.dto.StepResultMetadataDTO stepResultMetadataDTO) {
        if ( stepResultMetadataDTO == null ) {
            return null;
        }

        StepResultMetadataDTO.Builder stepResultMetadataDTOBuilder = StepResultMetadataDTO.newBuilder();

        if ( stepResultMetadataDTO.getOutput() != null ) {
            stepResultMetadataDTOBuilder.setOutput( objectToAny( stepResultMetadataDTO.getOutput() ) );
        }
        if ( stepResultMetadataDTO.getFunctionStepResultMetadata() != null ) {
            stepResultMetadataDTOBuilder.setFunctionStepResultMetadata( mapObjectMapToStruct( stepResultMetadataDTO.getFunctionStepResultMetadata() ) );
        }
        if ( stepResultMetadataDTO.getSnippetResultMetadata() != null ) {
            stepResultMetadataDTOBuilder.setSnippetResultMetadata( mapObjectMapToStruct( stepResultMetadataDTO.getSnippetResultMetadata() ) );
        }
        if ( stepResultMetadataDTO.getForLoop() != null ) {
            stepResultMetadataDTOBuilder.setForLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getForLoop() ) );
        }
        if ( stepResultMetadataDTO.getWhileLoop() != null ) {
            stepResultMetadataDTOBuilder.setWhileLoop( stepResultForLoopMetadataDTOToStepResultForLoopMetadataDTO( stepResultMetadataDTO.getWhileLoop() ) );
        }
        if ( stepResultMetadataDTO.getLog() != null ) {
            stepResultMetadataDTOBuilder.setLog( stepResultMetadataDTO.getLog() );
        }
        if ( stepResultMetadataDTO.getHeaderRuntimeData() != null ) {
            stepResultMetadataDTOBuilder.setHeaderRuntimeData( jSONObjectToStruct( stepResultMetadataDTO.getHeaderRuntimeData() ) );
        }
        if ( stepResultMetadataDTO.getBodyRuntimeData() != null ) {
            stepResultMetadataDTOBuilder.setBodyRuntimeData( jSONObjectToStruct( stepResultMetadataDTO.getBodyRuntimeData() ) );
        }
        if ( stepResultMetadataDTO.getTestStep() != null ) {
            stepResultMetadataDTOBuilder.setTestStep( map( stepResultMetadataDTO.getTestStep() ) );
        }
        if ( stepResultMetadataDTO.getViewPortRect() != null ) {
            stepResultMetadataDTOBuilder.setViewPortRect( viewPortRectToViewPortRect( stepResultMetadataDTO.getViewPortRect() ) );
        }

        return stepResultMetadataDTOBuilder.build();
    }

}
