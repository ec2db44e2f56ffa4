package com.draralio.testengine.mapper;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepApiKeyAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepAwsSignatureAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBasicAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBearerAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepBinaryBodyEntity;
import com.draralio.apiautomator.entity.APIStepDataGeneratorArgumentsEntity;
import com.draralio.apiautomator.entity.APIStepDigestAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepFormDataBodyEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLQueryEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLVariableEntity;
import com.draralio.apiautomator.entity.APIStepHawkAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepHeaderEntity;
import com.draralio.apiautomator.entity.APIStepNtlmAuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepOauth2AuthenticationEntity;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepResponseBodyVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseHeaderVerificationEntity;
import com.draralio.apiautomator.entity.APIStepResponseVariablesEntity;
import com.draralio.apiautomator.entity.APIStepStatusResponseSizeVerificationEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepParametersEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.request.APIStepMockDataRequest;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected void aPIStepEntityToAPIStepEntity1(APIStepEntity aPIStepEntity, APIStepEntity mappingTarget) {
        if ( aPIStepEntity == null ) {
            return;
        }

        mappingTarget.setId( aPIStepEntity.getId() );
        mappingTarget.setStepId( aPIStepEntity.getStepId() );
        mappingTarget.setType( aPIDataTypeToAPIDataType( aPIStepEntity.getType() ) );
        mappingTarget.setStepType( aPIStepTypeToAPIStepType( aPIStepEntity.getStepType() ) );
        mappingTarget.setExecutionType( aPIExecutionTypeToAPIExecutionType( aPIStepEntity.getExecutionType() ) );
        mappingTarget.setRequestType( aPIStepRequestTypeToAPIStepRequestType( aPIStepEntity.getRequestType() ) );
        mappingTarget.setOriginalUrl( aPIStepEntity.getOriginalUrl() );
        mappingTarget.setUrl( aPIStepEntity.getUrl() );
        if ( mappingTarget.getPasswords() != null ) {
            List<String> passwords = aPIStepEntity.getPasswords();
            if ( passwords != null ) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll( passwords );
            }
            else {
                mappingTarget.setPasswords( null );
            }
        }
        else {
            List<String> passwords = aPIStepEntity.getPasswords();
            if ( passwords != null ) {
                mappingTarget.setPasswords( new ArrayList<String>( passwords ) );
            }
        }
        mappingTarget.setUrlType( aPIStepUrlTypeToAPIStepUrlType( aPIStepEntity.getUrlType() ) );
        mappingTarget.setFunctionId( aPIStepEntity.getFunctionId() );
        mappingTarget.setTitle( aPIStepEntity.getTitle() );
        if ( mappingTarget.getHeaders() != null ) {
            List<APIStepHeaderEntity> headers = aPIStepHeaderEntityListToAPIStepHeaderEntityList( aPIStepEntity.getHeaders() );
            if ( headers != null ) {
                mappingTarget.getHeaders().clear();
                mappingTarget.getHeaders().addAll( headers );
            }
            else {
                mappingTarget.setHeaders( null );
            }
        }
        else {
            List<APIStepHeaderEntity> headers = aPIStepHeaderEntityListToAPIStepHeaderEntityList( aPIStepEntity.getHeaders() );
            if ( headers != null ) {
                mappingTarget.setHeaders( headers );
            }
        }
        if ( mappingTarget.getQueryParameters() != null ) {
            List<APIStepQueryParameterEntity> queryParameters = aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( aPIStepEntity.getQueryParameters() );
            if ( queryParameters != null ) {
                mappingTarget.getQueryParameters().clear();
                mappingTarget.getQueryParameters().addAll( queryParameters );
            }
            else {
                mappingTarget.setQueryParameters( null );
            }
        }
        else {
            List<APIStepQueryParameterEntity> queryParameters = aPIStepQueryParameterEntityListToAPIStepQueryParameterEntityList( aPIStepEntity.getQueryParameters() );
            if ( queryParameters != null ) {
                mappingTarget.setQueryParameters( queryParameters );
            }
        }
        mappingTarget.setBodyType( aPIStepBodyTypeToAPIStepBodyType( aPIStepEntity.getBodyType() ) );
        if ( aPIStepEntity.getRawBodyDetails() != null ) {
            if ( mappingTarget.getRawBodyDetails() == null ) {
                mappingTarget.setRawBodyDetails( new APIStepRawBodyEntity() );
            }
            aPIStepRawBodyEntityToAPIStepRawBodyEntity1( aPIStepEntity.getRawBodyDetails(), mappingTarget.getRawBodyDetails() );
        }
        else {
            mappingTarget.setRawBodyDetails( null );
        }
        if ( mappingTarget.getFormDataBodyDetails() != null ) {
            List<APIStepFormDataBodyEntity> formDataBodyDetails = aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( aPIStepEntity.getFormDataBodyDetails() );
            if ( formDataBodyDetails != null ) {
                mappingTarget.getFormDataBodyDetails().clear();
                mappingTarget.getFormDataBodyDetails().addAll( formDataBodyDetails );
            }
            else {
                mappingTarget.setFormDataBodyDetails( null );
            }
        }
        else {
            List<APIStepFormDataBodyEntity> formDataBodyDetails = aPIStepFormDataBodyEntityListToAPIStepFormDataBodyEntityList( aPIStepEntity.getFormDataBodyDetails() );
            if ( formDataBodyDetails != null ) {
                mappingTarget.setFormDataBodyDetails( formDataBodyDetails );
            }
        }
        if ( mappingTarget.getUrlEncodedFormDataBodyDetails() != null ) {
            List<APIStepURLEncodedFormDataBodyEntity> urlEncodedFormDataBodyDetails = aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList( aPIStepEntity.getUrlEncodedFormDataBodyDetails() );
            if ( urlEncodedFormDataBodyDetails != null ) {
                mappingTarget.getUrlEncodedFormDataBodyDetails().clear();
                mappingTarget.getUrlEncodedFormDataBodyDetails().addAll( urlEncodedFormDataBodyDetails );
            }
            else {
                mappingTarget.setUrlEncodedFormDataBodyDetails( null );
            }
        }
        else {
            List<APIStepURLEncodedFormDataBodyEntity> urlEncodedFormDataBodyDetails = aPIStepURLEncodedFormDataBodyEntityListToAPIStepURLEncodedFormDataBodyEntityList( aPIStepEntity.getUrlEncodedFormDataBodyDetails() );
            if ( urlEncodedFormDataBodyDetails != null ) {
                mappingTarget.setUrlEncodedFormDataBodyDetails( urlEncodedFormDataBodyDetails );
            }
        }
        if ( aPIStepEntity.getBinaryBodyDetails() != null ) {
            if ( mappingTarget.getBinaryBodyDetails() == null ) {
                mappingTarget.setBinaryBodyDetails( new APIStepBinaryBodyEntity() );
            }
            aPIStepBinaryBodyEntityToAPIStepBinaryBodyEntity1( aPIStepEntity.getBinaryBodyDetails(), mappingTarget.getBinaryBodyDetails() );
        }
        else {
            mappingTarget.setBinaryBodyDetails( null );
        }
        if ( aPIStepEntity.getGraphqlQueryDetails() != null ) {
            if ( mappingTarget.getGraphqlQueryDetails() == null ) {
                mappingTarget.setGraphqlQueryDetails( new APIStepGraphQLQueryEntity() );
            }
            aPIStepGraphQLQueryEntityToAPIStepGraphQLQueryEntity1( aPIStepEntity.getGraphqlQueryDetails(), mappingTarget.getGraphqlQueryDetails() );
        }
        else {
            mappingTarget.setGraphqlQueryDetails( null );
        }
        if ( mappingTarget.getGraphqlVariableDetails() != null ) {
            List<APIStepGraphQLVariableEntity> graphqlVariableDetails = aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList( aPIStepEntity.getGraphqlVariableDetails() );
            if ( graphqlVariableDetails != null ) {
                mappingTarget.getGraphqlVariableDetails().clear();
                mappingTarget.getGraphqlVariableDetails().addAll( graphqlVariableDetails );
            }
            else {
                mappingTarget.setGraphqlVariableDetails( null );
            }
        }
        else {
            List<APIStepGraphQLVariableEntity> graphqlVariableDetails = aPIStepGraphQLVariableEntityListToAPIStepGraphQLVariableEntityList( aPIStepEntity.getGraphqlVariableDetails() );
            if ( graphqlVariableDetails != null ) {
                mappingTarget.setGraphqlVariableDetails( graphqlVariableDetails );
            }
        }
        mappingTarget.setAuthenticationType( aPIStepAuthenticationTypeToAPIStepAuthenticationType( aPIStepEntity.getAuthenticationType() ) );
        if ( aPIStepEntity.getBasicAuthenticationDetails() != null ) {
            if ( mappingTarget.getBasicAuthenticationDetails() == null ) {
                mappingTarget.setBasicAuthenticationDetails( new APIStepBasicAuthenticationEntity() );
            }
            aPIStepBasicAuthenticationEntityToAPIStepBasicAuthenticationEntity1( aPIStepEntity.getBasicAuthenticationDetails(), mappingTarget.getBasicAuthenticationDetails() );
        }
        else {
            mappingTarget.setBasicAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getDigestAuthenticationDetails() != null ) {
            if ( mappingTarget.getDigestAuthenticationDetails() == null ) {
                mappingTarget.setDigestAuthenticationDetails( new APIStepDigestAuthenticationEntity() );
            }
            aPIStepDigestAuthenticationEntityToAPIStepDigestAuthenticationEntity1( aPIStepEntity.getDigestAuthenticationDetails(), mappingTarget.getDigestAuthenticationDetails() );
        }
        else {
            mappingTarget.setDigestAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getAwsSignatureAuthenticationDetails() != null ) {
            if ( mappingTarget.getAwsSignatureAuthenticationDetails() == null ) {
                mappingTarget.setAwsSignatureAuthenticationDetails( new APIStepAwsSignatureAuthenticationEntity() );
            }
            aPIStepAwsSignatureAuthenticationEntityToAPIStepAwsSignatureAuthenticationEntity1( aPIStepEntity.getAwsSignatureAuthenticationDetails(), mappingTarget.getAwsSignatureAuthenticationDetails() );
        }
        else {
            mappingTarget.setAwsSignatureAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getApiKeyAuthenticationDetails() != null ) {
            if ( mappingTarget.getApiKeyAuthenticationDetails() == null ) {
                mappingTarget.setApiKeyAuthenticationDetails( new APIStepApiKeyAuthenticationEntity() );
            }
            aPIStepApiKeyAuthenticationEntityToAPIStepApiKeyAuthenticationEntity1( aPIStepEntity.getApiKeyAuthenticationDetails(), mappingTarget.getApiKeyAuthenticationDetails() );
        }
        else {
            mappingTarget.setApiKeyAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getBearerAuthenticationDetails() != null ) {
            if ( mappingTarget.getBearerAuthenticationDetails() == null ) {
                mappingTarget.setBearerAuthenticationDetails( new APIStepBearerAuthenticationEntity() );
            }
            aPIStepBearerAuthenticationEntityToAPIStepBearerAuthenticationEntity1( aPIStepEntity.getBearerAuthenticationDetails(), mappingTarget.getBearerAuthenticationDetails() );
        }
        else {
            mappingTarget.setBearerAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getOauth2AuthenticationDetails() != null ) {
            if ( mappingTarget.getOauth2AuthenticationDetails() == null ) {
                mappingTarget.setOauth2AuthenticationDetails( new APIStepOauth2AuthenticationEntity() );
            }
            aPIStepOauth2AuthenticationEntityToAPIStepOauth2AuthenticationEntity1( aPIStepEntity.getOauth2AuthenticationDetails(), mappingTarget.getOauth2AuthenticationDetails() );
        }
        else {
            mappingTarget.setOauth2AuthenticationDetails( null );
        }
        if ( aPIStepEntity.getHawkAuthenticationDetails() != null ) {
            if ( mappingTarget.getHawkAuthenticationDetails() == null ) {
                mappingTarget.setHawkAuthenticationDetails( new APIStepHawkAuthenticationEntity() );
            }
            aPIStepHawkAuthenticationEntityToAPIStepHawkAuthenticationEntity1( aPIStepEntity.getHawkAuthenticationDetails(), mappingTarget.getHawkAuthenticationDetails() );
        }
        else {
            mappingTarget.setHawkAuthenticationDetails( null );
        }
        if ( aPIStepEntity.getNtlmAuthenticationDetails() != null ) {
            if ( mappingTarget.getNtlmAuthenticationDetails() == null ) {
                mappingTarget.setNtlmAuthenticationDetails( new APIStepNtlmAuthenticationEntity() );
            }
            aPIStepNtlmAuthenticationEntityToAPIStepNtlmAuthenticationEntity1( aPIStepEntity.getNtlmAuthenticationDetails(), mappingTarget.getNtlmAuthenticationDetails() );
        }
        else {
            mappingTarget.setNtlmAuthenticationDetails( null );
        }
        if ( mappingTarget.getDataGeneratorDetails() != null ) {
            List<APIStepDataGeneratorArgumentsEntity> dataGeneratorDetails = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepEntity.getDataGeneratorDetails() );
            if ( dataGeneratorDetails != null ) {
                mappingTarget.getDataGeneratorDetails().clear();
                mappingTarget.getDataGeneratorDetails().addAll( dataGeneratorDetails );
            }
            else {
                mappingTarget.setDataGeneratorDetails( null );
            }
        }
        else {
            List<APIStepDataGeneratorArgumentsEntity> dataGeneratorDetails = aPIStepDataGeneratorArgumentsEntityListToAPIStepDataGeneratorArgumentsEntityList( aPIStepEntity.getDataGeneratorDetails() );
            if ( dataGeneratorDetails != null ) {
                mappingTarget.setDataGeneratorDetails( dataGeneratorDetails );
            }
        }
        if ( aPIStepEntity.getAdvancedSettings() != null ) {
            if ( mappingTarget.getAdvancedSettings() == null ) {
                mappingTarget.setAdvancedSettings( new APIStepAdvancedSettingsEntity() );
            }
            aPIStepAdvancedSettingsEntityToAPIStepAdvancedSettingsEntity1( aPIStepEntity.getAdvancedSettings(), mappingTarget.getAdvancedSettings() );
        }
        else {
            mappingTarget.setAdvancedSettings( null );
        }
        if ( mappingTarget.getStatusResponseSizeVerificationDetails() != null ) {
            List<APIStepStatusResponseSizeVerificationEntity> statusResponseSizeVerificationDetails = aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList( aPIStepEntity.getStatusResponseSizeVerificationDetails() );
            if ( statusResponseSizeVerificationDetails != null ) {
                mappingTarget.getStatusResponseSizeVerificationDetails().clear();
                mappingTarget.getStatusResponseSizeVerificationDetails().addAll( statusResponseSizeVerificationDetails );
            }
            else {
                mappingTarget.setStatusResponseSizeVerificationDetails( null );
            }
        }
        else {
            List<APIStepStatusResponseSizeVerificationEntity> statusResponseSizeVerificationDetails = aPIStepStatusResponseSizeVerificationEntityListToAPIStepStatusResponseSizeVerificationEntityList( aPIStepEntity.getStatusResponseSizeVerificationDetails() );
            if ( statusResponseSizeVerificationDetails != null ) {
                mappingTarget.setStatusResponseSizeVerificationDetails( statusResponseSizeVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseBodyVerificationDetails() != null ) {
            List<APIStepResponseBodyVerificationEntity> responseBodyVerificationDetails = aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList( aPIStepEntity.getResponseBodyVerificationDetails() );
            if ( responseBodyVerificationDetails != null ) {
                mappingTarget.getResponseBodyVerificationDetails().clear();
                mappingTarget.getResponseBodyVerificationDetails().addAll( responseBodyVerificationDetails );
            }
            else {
                mappingTarget.setResponseBodyVerificationDetails( null );
            }
        }
        else {
            List<APIStepResponseBodyVerificationEntity> responseBodyVerificationDetails = aPIStepResponseBodyVerificationEntityListToAPIStepResponseBodyVerificationEntityList( aPIStepEntity.getResponseBodyVerificationDetails() );
            if ( responseBodyVerificationDetails != null ) {
                mappingTarget.setResponseBodyVerificationDetails( responseBodyVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseHeaderVerificationDetails() != null ) {
            List<APIStepResponseHeaderVerificationEntity> responseHeaderVerificationDetails = aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList( aPIStepEntity.getResponseHeaderVerificationDetails() );
            if ( responseHeaderVerificationDetails != null ) {
                mappingTarget.getResponseHeaderVerificationDetails().clear();
                mappingTarget.getResponseHeaderVerificationDetails().addAll( responseHeaderVerificationDetails );
            }
            else {
                mappingTarget.setResponseHeaderVerificationDetails( null );
            }
        }
        else {
            List<APIStepResponseHeaderVerificationEntity> responseHeaderVerificationDetails = aPIStepResponseHeaderVerificationEntityListToAPIStepResponseHeaderVerificationEntityList( aPIStepEntity.getResponseHeaderVerificationDetails() );
            if ( responseHeaderVerificationDetails != null ) {
                mappingTarget.setResponseHeaderVerificationDetails( responseHeaderVerificationDetails );
            }
        }
        if ( mappingTarget.getResponseVariablesDetails() != null ) {
            List<APIStepResponseVariablesEntity> responseVariablesDetails = aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList( aPIStepEntity.getResponseVariablesDetails() );
            if ( responseVariablesDetails != null ) {
                mappingTarget.getResponseVariablesDetails().clear();
                mappingTarget.getResponseVariablesDetails().addAll( responseVariablesDetails );
            }
            else {
                mappingTarget.setResponseVariablesDetails( null );
            }
        }
        else {
            List<APIStepResponseVariablesEntity> responseVariablesDetails = aPIStepResponseVariablesEntityListToAPIStepResponseVariablesEntityList( aPIStepEntity.getResponseVariablesDetails() );
            if ( responseVariablesDetails != null ) {
                mappingTarget.setResponseVariablesDetails( responseVariablesDetails );
            }
        }
        if ( mappingTarget.getMockData() != null ) {
            List<APIStepMockDataRequest> mockData = aPIStepMockDataRequestListToAPIStepMockDataRequestList( aPIStepEntity.getMockData() );
            if ( mockData != null ) {
                mappingTarget.getMockData().clear();
                mappingTarget.getMockData().addAll( mockData );
            }
            else {
                mappingTarget.setMockData( null );
            }
        }
        else {
            List<APIStepMockDataRequest> mockData = aPIStepMockDataRequestListToAPIStepMockDataRequestList( aPIStepEntity.getMockData() );
            if ( mockData != null ) {
                mappingTarget.setMockData( mockData );
            }
        }
        if ( aPIStepEntity.getSalesforceAPIStepDetails() != null ) {
            if ( mappingTarget.getSalesforceAPIStepDetails() == null ) {
                mappingTarget.setSalesforceAPIStepDetails( new SalesforceAPIStepDetailsEntity() );
            }
            salesforceAPIStepDetailsEntityToSalesforceAPIStepDetailsEntity1( aPIStepEntity.getSalesforceAPIStepDetails(), mappingTarget.getSalesforceAPIStepDetails() );
        }
        else {
            mappingTarget.setSalesforceAPIStepDetails( null );
        }
        if ( mappingTarget.getSalesforceAPIStepBodyDetails() != null ) {
            List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyDetails = salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList( aPIStepEntity.getSalesforceAPIStepBodyDetails() );
            if ( salesforceAPIStepBodyDetails != null ) {
                mappingTarget.getSalesforceAPIStepBodyDetails().clear();
                mappingTarget.getSalesforceAPIStepBodyDetails().addAll( salesforceAPIStepBodyDetails );
            }
            else {
                mappingTarget.setSalesforceAPIStepBodyDetails( null );
            }
        }
        else {
            List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyDetails = salesforceAPIStepBodyEntityListToSalesforceAPIStepBodyEntityList( aPIStepEntity.getSalesforceAPIStepBodyDetails() );
            if ( salesforceAPIStepBodyDetails != null ) {
                mappingTarget.setSalesforceAPIStepBodyDetails( salesforceAPIStepBodyDetails );
            }
        }
        if ( mappingTarget.getSalesforceAPIStepParameterDetails() != null ) {
            List<SalesforceAPIStepParametersEntity> salesforceAPIStepParameterDetails = salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList( aPIStepEntity.getSalesforceAPIStepParameterDetails() );
            if ( salesforceAPIStepParameterDetails != null ) {
                mappingTarget.getSalesforceAPIStepParameterDetails().clear();
                mappingTarget.getSalesforceAPIStepParameterDetails().addAll( salesforceAPIStepParameterDetails );
            }
            else {
                mappingTarget.setSalesforceAPIStepParameterDetails( null );
            }
        }
        else {
            List<SalesforceAPIStepParametersEntity> salesforceAPIStepParameterDetails = salesforceAPIStepParametersEntityListToSalesforceAPIStepParametersEntityList( aPIStepEntity.getSalesforceAPIStepParameterDetails() );
            if ( salesforceAPIStepParameterDetails != null ) {
                mappingTarget.setSalesforceAPIStepParameterDetails( salesforceAPIStepParameterDetails );
            }
        }
        if ( aPIStepEntity.getSalesforceExecutionMetadata() != null ) {
            if ( mappingTarget.getSalesforceExecutionMetadata() == null ) {
                mappingTarget.setSalesforceExecutionMetadata( new APISalesforceExecutionMetadataEntity() );
            }
            aPISalesforceExecutionMetadataEntityToAPISalesforceExecutionMetadataEntity1( aPIStepEntity.getSalesforceExecutionMetadata(), mappingTarget.getSalesforceExecutionMetadata() );
        }
        else {
            mappingTarget.setSalesforceExecutionMetadata( null );
        }
    }

}
