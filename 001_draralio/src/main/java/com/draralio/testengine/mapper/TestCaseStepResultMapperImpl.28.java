package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepTestDataFunctionEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import java.util.List;
import java.util.Map;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity1(SalesforceAPIStepDetailsEntity entity, SalesforceAPIStepDetailsEntity salesforceAPIStepDetailsEntity1) {
        if ( entity == null ) {
            return;
        }

        salesforceAPIStepDetailsEntity1.setId( entity.getId() );
        salesforceAPIStepDetailsEntity1.setApiStepId( entity.getApiStepId() );
        salesforceAPIStepDetailsEntity1.setSalesforceObject( entity.getSalesforceObject() );
        salesforceAPIStepDetailsEntity1.setSalesforceObjectId( entity.getSalesforceObjectId() );
        salesforceAPIStepDetailsEntity1.setConnectionName( entity.getConnectionName() );
        salesforceAPIStepDetailsEntity1.setConnectionType( salesforceAPITestDataTypeToSalesforceAPITestDataType( entity.getConnectionType() ) );
        salesforceAPIStepDetailsEntity1.setConnectionFunctionId( entity.getConnectionFunctionId() );
        salesforceAPIStepDetailsEntity1.setConnectionVariableId( entity.getConnectionVariableId() );
        salesforceAPIStepDetailsEntity1.setRecordId( entity.getRecordId() );
        salesforceAPIStepDetailsEntity1.setRecordIdType( salesforceAPITestDataTypeToSalesforceAPITestDataType( entity.getRecordIdType() ) );
        salesforceAPIStepDetailsEntity1.setRecordIdFunctionId( entity.getRecordIdFunctionId() );
        salesforceAPIStepDetailsEntity1.setRecordIdVariableId( entity.getRecordIdVariableId() );
        if ( salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getConnectionNameDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments().clear();
                salesforceAPIStepDetailsEntity1.getConnectionNameDataGeneratorArguments().addAll( list );
            }
            else {
                salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getConnectionNameDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.setConnectionNameDataGeneratorArguments( list );
            }
        }
        if ( entity.getConnectionNameTestDataFunction() != null ) {
            if ( salesforceAPIStepDetailsEntity1.getConnectionNameTestDataFunction() == null ) {
                salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( entity.getConnectionNameTestDataFunction(), salesforceAPIStepDetailsEntity1.getConnectionNameTestDataFunction() );
        }
        else {
            salesforceAPIStepDetailsEntity1.setConnectionNameTestDataFunction( null );
        }
        if ( salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getRecordIdDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments().clear();
                salesforceAPIStepDetailsEntity1.getRecordIdDataGeneratorArguments().addAll( list );
            }
            else {
                salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> list = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( entity.getRecordIdDataGeneratorArguments() );
            if ( list != null ) {
                salesforceAPIStepDetailsEntity1.setRecordIdDataGeneratorArguments( list );
            }
        }
        if ( entity.getRecordIdTestDataFunction() != null ) {
            if ( salesforceAPIStepDetailsEntity1.getRecordIdTestDataFunction() == null ) {
                salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( new APIStepTestDataFunctionEntity() );
            }
            aPIStepTestDataFunctionEntityToAPIStepTestDataFunctionEntity1( entity.getRecordIdTestDataFunction(), salesforceAPIStepDetailsEntity1.getRecordIdTestDataFunction() );
        }
        else {
            salesforceAPIStepDetailsEntity1.setRecordIdTestDataFunction( null );
        }
    }

    protected void aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity1(APISalesforceExecutionMetadataEntity apiSalesforceExecutionMetadataEntity, APISalesforceExecutionMetadataEntity apiSalesforceExecutionMetadataEntity1) {
        if ( apiSalesforceExecutionMetadataEntity == null ) {
            return;
        }

        if ( apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap() != null ) {
            Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map = stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( apiSalesforceExecutionMetadataEntity.getSalesforceConnectionsMap() );
            if ( map != null ) {
                apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap().clear();
                apiSalesforceExecutionMetadataEntity1.getSalesforceConnectionsMap().putAll( map );
            }
            else {
                apiSalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap( null );
            }
        }
        else {
            Map<String, com.draralio.apiautomator.entity.salesforce.SalesforceConnectionEntity> map = stringSalesforceConnectionEntityMapToStringSalesforceConnectionEntityMap( apiSalesforceExecutionMetadataEntity.getSalesforceConnectionsMap() );
            if ( map != null ) {
                apiSalesforceExecutionMetadataEntity1.setSalesforceConnectionsMap( map );
            }
        }
    }
}
