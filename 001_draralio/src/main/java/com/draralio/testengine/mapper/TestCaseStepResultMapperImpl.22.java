package com.draralio.testengine.mapper;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIParameterResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIRequestBodyResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIStepDetailsResultDTO;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.StepResultUploadStatus;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    protected List<APIStepResultResponseHeaderDTO> aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList(List<APIStepResultResponseHeaderDTO> aPIStepResultResponseHeaderDTO) {
        if ( aPIStepResultResponseHeaderDTO == null ) {
            return null;
        }

        List<APIStepResultResponseHeaderDTO> list = new ArrayList<APIStepResultResponseHeaderDTO>( aPIStepResultResponseHeaderDTO.size() );
        for ( APIStepResultResponseHeaderDTO aPIStepResultResponseHeaderDTO1 : aPIStepResultResponseHeaderDTO ) {
            list.add( aPIStepResultResponseHeaderDTOToAPIStepResultResponseHeaderDTO( aPIStepResultResponseHeaderDTO1 ) );
        }

        return list;
    }

    protected APIStepResultResponseDTO aPIStepResultResponseDTOToAPIStepResultResponseDTO(APIStepResultResponseDTO aPIStepResultResponseDTO) {
        if ( aPIStepResultResponseDTO == null ) {
            return null;
        }

        APIStepResultResponseDTO aPIStepResultResponseDTO1 = new APIStepResultResponseDTO();

        aPIStepResultResponseDTO1.setId( aPIStepResultResponseDTO.getId() );
        aPIStepResultResponseDTO1.setApiStepResultId( aPIStepResultResponseDTO.getApiStepResultId() );
        aPIStepResultResponseDTO1.setStatus( aPIStepResultResponseDTO.getStatus() );
        aPIStepResultResponseDTO1.setResponseTime( aPIStepResultResponseDTO.getResponseTime() );
        aPIStepResultResponseDTO1.setResponseSize( aPIStepResultResponseDTO.getResponseSize() );
        aPIStepResultResponseDTO1.setResultResponseCookies( aPIStepResultResponseCookieDTOListToAPIStepResultResponseCookieDTOList( aPIStepResultResponseDTO.getResultResponseCookies() ) );
        aPIStepResultResponseDTO1.setResultResponseHeaders( aPIStepResultResponseHeaderDTOListToAPIStepResultResponseHeaderDTOList( aPIStepResultResponseDTO.getResultResponseHeaders() ) );
        aPIStepResultResponseDTO1.setResponseBody( aPIStepResultResponseDTO.getResponseBody() );

        return aPIStepResultResponseDTO1;
    }

    protected SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO(SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTO) {
        if ( salesforceAPIStepDetailsResultDTO == null ) {
            return null;
        }

        SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetailsResultDTO1 = new SalesforceAPIStepDetailsResultDTO();

        salesforceAPIStepDetailsResultDTO1.setId( salesforceAPIStepDetailsResultDTO.getId() );
        salesforceAPIStepDetailsResultDTO1.setApiStepId( salesforceAPIStepDetailsResultDTO.getApiStepId() );
        salesforceAPIStepDetailsResultDTO1.setSalesforceObject( salesforceAPIStepDetailsResultDTO.getSalesforceObject() );
        salesforceAPIStepDetailsResultDTO1.setSalesforceObjectId( salesforceAPIStepDetailsResultDTO.getSalesforceObjectId() );
        salesforceAPIStepDetailsResultDTO1.setConnectionName( salesforceAPIStepDetailsResultDTO.getConnectionName() );
        salesforceAPIStepDetailsResultDTO1.setConnectionType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsResultDTO.getConnectionType() ) );
        salesforceAPIStepDetailsResultDTO1.setConnectionFunctionId( salesforceAPIStepDetailsResultDTO.getConnectionFunctionId() );
        salesforceAPIStepDetailsResultDTO1.setConnectionVariableId( salesforceAPIStepDetailsResultDTO.getConnectionVariableId() );
        salesforceAPIStepDetailsResultDTO1.setRecordId( salesforceAPIStepDetailsResultDTO.getRecordId() );
        salesforceAPIStepDetailsResultDTO1.setRecordIdType( salesforceAPITestDataTypeToSalesforceAPITestDataType( salesforceAPIStepDetailsResultDTO.getRecordIdType() ) );
        salesforceAPIStepDetailsResultDTO1.setRecordIdFunctionId( salesforceAPIStepDetailsResultDTO.getRecordIdFunctionId() );
        salesforceAPIStepDetailsResultDTO1.setRecordIdVariableId( salesforceAPIStepDetailsResultDTO.getRecordIdVariableId() );

        return salesforceAPIStepDetailsResultDTO1;
    }

    protected SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTOToSalesforceAPIParameterResultsDTO(SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO) {
        if ( salesforceAPIParameterResultsDTO == null ) {
            return null;
        }

        SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO1 = new SalesforceAPIParameterResultsDTO();

        salesforceAPIParameterResultsDTO1.setId( salesforceAPIParameterResultsDTO.getId() );
        salesforceAPIParameterResultsDTO1.setApiStepId( salesforceAPIParameterResultsDTO.getApiStepId() );
        salesforceAPIParameterResultsDTO1.setDescription( salesforceAPIParameterResultsDTO.getDescription() );
        salesforceAPIParameterResultsDTO1.setDataType( salesforceAPIDataTypeToSalesforceAPIDataType( salesforceAPIParameterResultsDTO.getDataType() ) );
        salesforceAPIParameterResultsDTO1.setParameterName( salesforceAPIParameterResultsDTO.getParameterName() );
        salesforceAPIParameterResultsDTO1.setParameterValue( salesforceAPIParameterResultsDTO.getParameterValue() );
        salesforceAPIParameterResultsDTO1.setParameterType( salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType( salesforceAPIParameterResultsDTO.getParameterType() ) );
        salesforceAPIParameterResultsDTO1.setFunctionId( salesforceAPIParameterResultsDTO.getFunctionId() );
        salesforceAPIParameterResultsDTO1.setPhoneNumberId( salesforceAPIParameterResultsDTO.getPhoneNumberId() );
        salesforceAPIParameterResultsDTO1.setMailBoxId( salesforceAPIParameterResultsDTO.getMailBoxId() );
        salesforceAPIParameterResultsDTO1.setIsDisabled( salesforceAPIParameterResultsDTO.getIsDisabled() );
        salesforceAPIParameterResultsDTO1.setSalesforceObjectFieldId( salesforceAPIParameterResultsDTO.getSalesforceObjectFieldId() );

        return salesforceAPIParameterResultsDTO1;
    }

    protected List<SalesforceAPIParameterResultsDTO> salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(List<SalesforceAPIParameterResultsDTO> salesforceAPIParameterResultsDTO) {
        if ( salesforceAPIParameterResultsDTO == null ) {
            return null;
        }

        List<SalesforceAPIParameterResultsDTO> list = new ArrayList<SalesforceAPIParameterResultsDTO>( salesforceAPIParameterResultsDTO.size() );
        for ( SalesforceAPIParameterResultsDTO salesforceAPIParameterResultsDTO1 : salesforceAPIParameterResultsDTO ) {
            list.add( salesforceAPIParameterResultsDTOToSalesforceAPIParameterResultsDTO( salesforceAPIParameterResultsDTO1 ) );
        }

        return list;
    }

    protected SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTOToSalesforceAPIRequestBodyResultsDTO(SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO) {
        if ( salesforceAPIRequestBodyResultsDTO == null ) {
            return null;
        }

        SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO1 = new SalesforceAPIRequestBodyResultsDTO();

        salesforceAPIRequestBodyResultsDTO1.setId( salesforceAPIRequestBodyResultsDTO.getId() );
        salesforceAPIRequestBodyResultsDTO1.setApiStepId( salesforceAPIRequestBodyResultsDTO.getApiStepId() );
        salesforceAPIRequestBodyResultsDTO1.setDescription( salesforceAPIRequestBodyResultsDTO.getDescription() );
        salesforceAPIRequestBodyResultsDTO1.setDataType( salesforceAPIDataTypeToSalesforceAPIDataType( salesforceAPIRequestBodyResultsDTO.getDataType() ) );
        salesforceAPIRequestBodyResultsDTO1.setParameterName( salesforceAPIRequestBodyResultsDTO.getParameterName() );
        salesforceAPIRequestBodyResultsDTO1.setParameterValue( salesforceAPIRequestBodyResultsDTO.getParameterValue() );
        salesforceAPIRequestBodyResultsDTO1.setParameterType( salesforceAPIDataKeyTypeToSalesforceAPIDataKeyType( salesforceAPIRequestBodyResultsDTO.getParameterType() ) );
        salesforceAPIRequestBodyResultsDTO1.setFunctionId( salesforceAPIRequestBodyResultsDTO.getFunctionId() );
        salesforceAPIRequestBodyResultsDTO1.setPhoneNumberId( salesforceAPIRequestBodyResultsDTO.getPhoneNumberId() );
        salesforceAPIRequestBodyResultsDTO1.setMailBoxId( salesforceAPIRequestBodyResultsDTO.getMailBoxId() );
        salesforceAPIRequestBodyResultsDTO1.setIsDisabled( salesforceAPIRequestBodyResultsDTO.getIsDisabled() );
        salesforceAPIRequestBodyResultsDTO1.setSalesforceObjectFieldId( salesforceAPIRequestBodyResultsDTO.getSalesforceObjectFieldId() );

        return salesforceAPIRequestBodyResultsDTO1;
    }

    protected List<SalesforceAPIRequestBodyResultsDTO> salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(List<SalesforceAPIRequestBodyResultsDTO> salesforceAPIRequestBodyResultsDTO) {
        if ( salesforceAPIRequestBodyResultsDTO == null ) {
            return null;
        }

        List<SalesforceAPIRequestBodyResultsDTO> list = new ArrayList<SalesforceAPIRequestBodyResultsDTO>( salesforceAPIRequestBodyResultsDTO.size() );
        for ( SalesforceAPIRequestBodyResultsDTO salesforceAPIRequestBodyResultsDTO1 : salesforceAPIRequestBodyResultsDTO ) {
            list.add( salesforceAPIRequestBodyResultsDTOToSalesforceAPIRequestBodyResultsDTO( salesforceAPIRequestBodyResultsDTO1 ) );
        }

        return list;
    }

    protected APIStepResultDTO aPIStepResultDTOToAPIStepResultDTO(APIStepResultDTO aPIStepResultDTO) {
        if ( aPIStepResultDTO == null ) {
            return null;
        }

        APIStepResultDTO aPIStepResultDTO1 = new APIStepResultDTO();

        aPIStepResultDTO1.setId( aPIStepResultDTO.getId() );
        aPIStepResultDTO1.setStepId( aPIStepResultDTO.getStepId() );
        aPIStepResultDTO1.setType( aPIDataTypeToAPIDataType( aPIStepResultDTO.getType() ) );
        aPIStepResultDTO1.setStepType( aPIStepTypeToAPIStepType( aPIStepResultDTO.getStepType() ) );
        aPIStepResultDTO1.setRequestType( aPIStepRequestTypeToAPIStepRequestType( aPIStepResultDTO.getRequestType() ) );
        aPIStepResultDTO1.setOriginalUrl( aPIStepResultDTO.getOriginalUrl() );
        aPIStepResultDTO1.setUrl( aPIStepResultDTO.getUrl() );
        List<String> passwords = aPIStepResultDTO.getPasswords();
        if ( passwords != null ) {
            aPIStepResultDTO1.setPasswords( new ArrayList<String>( passwords ) );
        }
        aPIStepResultDTO1.setUrlType( aPIStepUrlTypeToAPIStepUrlType( aPIStepResultDTO.getUrlType() ) );
        aPIStepResultDTO1.setFunctionId( aPIStepResultDTO.getFunctionId() );
        aPIStepResultDTO1.setTitle( aPIStepResultDTO.getTitle() );
        aPIStepResultDTO1.setHeaders( aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList( aPIStepResultDTO.getHeaders() ) );
        aPIStepResultDTO1.setQueryParameters( aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList( aPIStepResultDTO.getQueryParameters() ) );
        aPIStepResultDTO1.setBodyType( aPIStepBodyTypeToAPIStepBodyType( aPIStepResultDTO.getBodyType() ) );
        aPIStepResultDTO1.setRawBodyDetails( aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO( aPIStepResultDTO.getRawBodyDetails() ) );
        aPIStepResultDTO1.setFormDataBodyDetails( aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList( aPIStepResultDTO.getFormDataBodyDetails() ) );
        aPIStepResultDTO1.setUrlEncodedFormDataBodyDetails( aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList( aPIStepResultDTO.getUrlEncodedFormDataBodyDetails() ) );
        aPIStepResultDTO1.setBinaryBodyDetails( aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO( aPIStepResultDTO.getBinaryBodyDetails() ) );
        aPIStepResultDTO1.setGraphqlQueryDetails( aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO( aPIStepResultDTO.getGraphqlQueryDetails() ) );
        aPIStepResultDTO1.setGraphqlVariableDetails( aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList( aPIStepResultDTO.getGraphqlVariableDetails() ) );
        aPIStepResultDTO1.setAuthenticationType( aPIStepAuthenticationTypeToAPIStepAuthenticationType( aPIStepResultDTO.getAuthenticationType() ) );
        aPIStepResultDTO1.setBasicAuthenticationDetails( aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO( aPIStepResultDTO.getBasicAuthenticationDetails() ) );
        aPIStepResultDTO1.setDigestAuthenticationDetails( aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO( aPIStepResultDTO.getDigestAuthenticationDetails() ) );
        aPIStepResultDTO1.setAwsSignatureAuthenticationDetails( aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO( aPIStepResultDTO.getAwsSignatureAuthenticationDetails() ) );
        aPIStepResultDTO1.setApiKeyAuthenticationDetails( aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO( aPIStepResultDTO.getApiKeyAuthenticationDetails() ) );
        aPIStepResultDTO1.setBearerAuthenticationDetails( aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO( aPIStepResultDTO.getBearerAuthenticationDetails() ) );
        aPIStepResultDTO1.setOauth2AuthenticationDetails( aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO( aPIStepResultDTO.getOauth2AuthenticationDetails() ) );
        aPIStepResultDTO1.setHawkAuthenticationDetails( aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO( aPIStepResultDTO.getHawkAuthenticationDetails() ) );
        aPIStepResultDTO1.setNtlmAuthenticationDetails( aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO( aPIStepResultDTO.getNtlmAuthenticationDetails() ) );
        aPIStepResultDTO1.setDataGeneratorDetails( aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList( aPIStepResultDTO.getDataGeneratorDetails() ) );
        aPIStepResultDTO1.setAdvancedSettings( aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO( aPIStepResultDTO.getAdvancedSettings() ) );
        aPIStepResultDTO1.setStatusResponseSizeVerificationDetails( aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList( aPIStepResultDTO.getStatusResponseSizeVerificationDetails() ) );
        aPIStepResultDTO1.setResponseBodyVerificationDetails( aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList( aPIStepResultDTO.getResponseBodyVerificationDetails() ) );
        aPIStepResultDTO1.setResponseHeaderVerificationDetails( aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList( aPIStepResultDTO.getResponseHeaderVerificationDetails() ) );
        aPIStepResultDTO1.setResponseVariablesDetails( aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList( aPIStepResultDTO.getResponseVariablesDetails() ) );
        aPIStepResultDTO1.setApiStepResultResponse( aPIStepResultResponseDTOToAPIStepResultResponseDTO( aPIStepResultDTO.getApiStepResultResponse() ) );
        aPIStepResultDTO1.setSalesforceAPIStepDetails( salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO( aPIStepResultDTO.getSalesforceAPIStepDetails() ) );
        aPIStepResultDTO1.setSalesforceAPIStepParameterDetails( salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList( aPIStepResultDTO.getSalesforceAPIStepParameterDetails() ) );
        aPIStepResultDTO1.setSalesforceAPIStepBodyDetails( salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList( aPIStepResultDTO.getSalesforceAPIStepBodyDetails() ) );

        return aPIStepResultDTO1;
    }

    protected StepResultUploadStatus stepResultUploadStatusToStepResultUploadStatus(StepResultUploadStatus stepResultUploadStatus) {
        if ( stepResultUploadStatus == null ) {
            return null;
        }

        StepResultUploadStatus stepResultUploadStatus1;

        switch ( stepResultUploadStatus ) {
            case SUBMITTED: stepResultUploadStatus1 = StepResultUploadStatus.SUBMITTED;
            break;
            case DONE: stepResultUploadStatus1 = StepResultUploadStatus.DONE;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + stepResultUploadStatus );
        }

        return stepResultUploadStatus1;
    }

    protected List<ScreenshotUploadDetails> screenshotUploadDetailsListToScreenshotUploadDetailsList(List<ScreenshotUploadDetails> list) {
        if ( list == null ) {
            return null;
        }

        List<ScreenshotUploadDetails> list1 = new ArrayList<ScreenshotUploadDetails>( list.size() );
        for ( ScreenshotUploadDetails screenshotUploadDetails : list ) {
            list1.add( screenshotUploadDetailsToScreenshotUploadDetails( screenshotUploadDetails ) );
        }

        return list1;
    }

    protected ScreenshotUploadDetails screenshotUploadDetailsToScreenshotUploadDetails(ScreenshotUploadDetails screenshotUploadDetails) {
        if ( screenshotUploadDetails == null ) {
            return null;
        }

        ScreenshotUploadDetails screenshotUploadDetails1 = new ScreenshotUploadDetails();

        screenshotUploadDetails1.setLocalPath( screenshotUploadDetails.getLocalPath() );
        screenshotUploadDetails1.setCaptureFuture( screenshotUploadDetails.getCaptureFuture() );
        screenshotUploadDetails1.setUploadUrl( screenshotUploadDetails.getUploadUrl() );
        screenshotUploadDetails1.setChildStepScreenshotDetails( screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() ) );
        screenshotUploadDetails1.setIsUploadCompleted( screenshotUploadDetails.getIsUploadCompleted() );
        screenshotUploadDetails1.setStepResultUuid( screenshotUploadDetails.getStepResultUuid() );
        screenshotUploadDetails1.setParentStepResultUuid( screenshotUploadDetails.getParentStepResultUuid() );
        screenshotUploadDetails1.setTenantId( screenshotUploadDetails.getTenantId() );
        screenshotUploadDetails1.setTestCaseResultId( screenshotUploadDetails.getTestCaseResultId() );
        screenshotUploadDetails1.setFileName( screenshotUploadDetails.getFileName() );
        screenshotUploadDetails1.setIsCurrentStepUploadOnly( screenshotUploadDetails.getIsCurrentStepUploadOnly() );
        screenshotUploadDetails1.setIsHighlightEnabled( screenshotUploadDetails.getIsHighlightEnabled() );

        return screenshotUploadDetails1;
    }
}
