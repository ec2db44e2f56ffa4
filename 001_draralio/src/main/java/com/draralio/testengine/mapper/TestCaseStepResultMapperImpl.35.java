package com.draralio.testengine.mapper;

import com.draralio.apiautomator.dto.APIStepResultAdvancedSettingsDTO;
import com.draralio.apiautomator.dto.APIStepResultApiKeyAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultAwsSignatureAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBasicAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBearerAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultBinaryBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultDataGeneratorDTO;
import com.draralio.apiautomator.dto.APIStepResultDigestAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultFormDataBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultHawkAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultNtlmAuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultOauth2AuthenticationDTO;
import com.draralio.apiautomator.dto.APIStepResultQueryParameterDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseBodyVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultStatusResponseSizeVerificationDTO;
import com.draralio.apiautomator.dto.APIStepResultURLEncodedFormDataBodyDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIParameterResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIRequestBodyResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIStepDetailsResultDTO;

import java.util.ArrayList;
import java.util.List;

public class TestCaseStepResultMapperImpl implements TestCaseStepResultMapper {

    /*
     * Copies the fields of an API step result onto an existing target. Lists already
     * present on the target are refilled in place; nested detail objects are created
     * on the target when missing and then updated.
     */
    protected void aPIStepResultDTOToAPIStepResultDTO1(APIStepResultDTO aPIStepResultDTO, APIStepResultDTO mappingTarget) {
        if (aPIStepResultDTO == null) {
            return;
        }

        mappingTarget.setId(aPIStepResultDTO.getId());
        mappingTarget.setStepId(aPIStepResultDTO.getStepId());
        mappingTarget.setType(aPIDataTypeToAPIDataType(aPIStepResultDTO.getType()));
        mappingTarget.setStepType(aPIStepTypeToAPIStepType(aPIStepResultDTO.getStepType()));
        mappingTarget.setRequestType(aPIStepRequestTypeToAPIStepRequestType(aPIStepResultDTO.getRequestType()));
        mappingTarget.setOriginalUrl(aPIStepResultDTO.getOriginalUrl());
        mappingTarget.setUrl(aPIStepResultDTO.getUrl());
        if (mappingTarget.getPasswords() != null) {
            List<String> list = aPIStepResultDTO.getPasswords();
            if (list != null) {
                mappingTarget.getPasswords().clear();
                mappingTarget.getPasswords().addAll(list);
            } else {
                mappingTarget.setPasswords(null);
            }
        } else {
            List<String> list = aPIStepResultDTO.getPasswords();
            if (list != null) {
                mappingTarget.setPasswords(new ArrayList<String>(list));
            }
        }
        mappingTarget.setUrlType(aPIStepUrlTypeToAPIStepUrlType(aPIStepResultDTO.getUrlType()));
        mappingTarget.setFunctionId(aPIStepResultDTO.getFunctionId());
        mappingTarget.setTitle(aPIStepResultDTO.getTitle());
        if (mappingTarget.getHeaders() != null) {
            List<APIStepResultHeaderDTO> list1 = aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList(aPIStepResultDTO.getHeaders());
            if (list1 != null) {
                mappingTarget.getHeaders().clear();
                mappingTarget.getHeaders().addAll(list1);
            } else {
                mappingTarget.setHeaders(null);
            }
        } else {
            List<APIStepResultHeaderDTO> list1 = aPIStepResultHeaderDTOListToAPIStepResultHeaderDTOList(aPIStepResultDTO.getHeaders());
            if (list1 != null) {
                mappingTarget.setHeaders(list1);
            }
        }
        if (mappingTarget.getQueryParameters() != null) {
            List<APIStepResultQueryParameterDTO> list2 = aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList(aPIStepResultDTO.getQueryParameters());
            if (list2 != null) {
                mappingTarget.getQueryParameters().clear();
                mappingTarget.getQueryParameters().addAll(list2);
            } else {
                mappingTarget.setQueryParameters(null);
            }
        } else {
            List<APIStepResultQueryParameterDTO> list2 = aPIStepResultQueryParameterDTOListToAPIStepResultQueryParameterDTOList(aPIStepResultDTO.getQueryParameters());
            if (list2 != null) {
                mappingTarget.setQueryParameters(list2);
            }
        }
        mappingTarget.setBodyType(aPIStepBodyTypeToAPIStepBodyType(aPIStepResultDTO.getBodyType()));
        if (aPIStepResultDTO.getRawBodyDetails() != null) {
            if (mappingTarget.getRawBodyDetails() == null) {
                mappingTarget.setRawBodyDetails(new APIStepResultRawBodyDTO());
            }
            aPIStepResultRawBodyDTOToAPIStepResultRawBodyDTO1(aPIStepResultDTO.getRawBodyDetails(), mappingTarget.getRawBodyDetails());
        } else {
            mappingTarget.setRawBodyDetails(null);
        }
        if (mappingTarget.getFormDataBodyDetails() != null) {
            List<APIStepResultFormDataBodyDTO> list3 = aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList(aPIStepResultDTO.getFormDataBodyDetails());
            if (list3 != null) {
                mappingTarget.getFormDataBodyDetails().clear();
                mappingTarget.getFormDataBodyDetails().addAll(list3);
            } else {
                mappingTarget.setFormDataBodyDetails(null);
            }
        } else {
            List<APIStepResultFormDataBodyDTO> list3 = aPIStepResultFormDataBodyDTOListToAPIStepResultFormDataBodyDTOList(aPIStepResultDTO.getFormDataBodyDetails());
            if (list3 != null) {
                mappingTarget.setFormDataBodyDetails(list3);
            }
        }
        if (mappingTarget.getUrlEncodedFormDataBodyDetails() != null) {
            List<APIStepResultURLEncodedFormDataBodyDTO> list4 = aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList(aPIStepResultDTO.getUrlEncodedFormDataBodyDetails());
            if (list4 != null) {
                mappingTarget.getUrlEncodedFormDataBodyDetails().clear();
                mappingTarget.getUrlEncodedFormDataBodyDetails().addAll(list4);
            } else {
                mappingTarget.setUrlEncodedFormDataBodyDetails(null);
            }
        } else {
            List<APIStepResultURLEncodedFormDataBodyDTO> list4 = aPIStepResultURLEncodedFormDataBodyDTOListToAPIStepResultURLEncodedFormDataBodyDTOList(aPIStepResultDTO.getUrlEncodedFormDataBodyDetails());
            if (list4 != null) {
                mappingTarget.setUrlEncodedFormDataBodyDetails(list4);
            }
        }
        if (aPIStepResultDTO.getBinaryBodyDetails() != null) {
            if (mappingTarget.getBinaryBodyDetails() == null) {
                mappingTarget.setBinaryBodyDetails(new APIStepResultBinaryBodyDTO());
            }
            aPIStepResultBinaryBodyDTOToAPIStepResultBinaryBodyDTO1(aPIStepResultDTO.getBinaryBodyDetails(), mappingTarget.getBinaryBodyDetails());
        } else {
            mappingTarget.setBinaryBodyDetails(null);
        }
        if (aPIStepResultDTO.getGraphqlQueryDetails() != null) {
            if (mappingTarget.getGraphqlQueryDetails() == null) {
                mappingTarget.setGraphqlQueryDetails(new APIStepResultGraphqlQueryDTO());
            }
            aPIStepResultGraphqlQueryDTOToAPIStepResultGraphqlQueryDTO1(aPIStepResultDTO.getGraphqlQueryDetails(), mappingTarget.getGraphqlQueryDetails());
        } else {
            mappingTarget.setGraphqlQueryDetails(null);
        }
        if (mappingTarget.getGraphqlVariableDetails() != null) {
            List<APIStepResultGraphqlVariablesDTO> list5 = aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(aPIStepResultDTO.getGraphqlVariableDetails());
            if (list5 != null) {
                mappingTarget.getGraphqlVariableDetails().clear();
                mappingTarget.getGraphqlVariableDetails().addAll(list5);
            } else {
                mappingTarget.setGraphqlVariableDetails(null);
            }
        } else {
            List<APIStepResultGraphqlVariablesDTO> list5 = aPIStepResultGraphqlVariablesDTOListToAPIStepResultGraphqlVariablesDTOList(aPIStepResultDTO.getGraphqlVariableDetails());
            if (list5 != null) {
                mappingTarget.setGraphqlVariableDetails(list5);
            }
        }
        mappingTarget.setAuthenticationType(aPIStepAuthenticationTypeToAPIStepAuthenticationType(aPIStepResultDTO.getAuthenticationType()));
        if (aPIStepResultDTO.getBasicAuthenticationDetails() != null) {
            if (mappingTarget.getBasicAuthenticationDetails() == null) {
                mappingTarget.setBasicAuthenticationDetails(new APIStepResultBasicAuthenticationDTO());
            }
            aPIStepResultBasicAuthenticationDTOToAPIStepResultBasicAuthenticationDTO1(aPIStepResultDTO.getBasicAuthenticationDetails(), mappingTarget.getBasicAuthenticationDetails());
        } else {
            mappingTarget.setBasicAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getDigestAuthenticationDetails() != null) {
            if (mappingTarget.getDigestAuthenticationDetails() == null) {
                mappingTarget.setDigestAuthenticationDetails(new APIStepResultDigestAuthenticationDTO());
            }
            aPIStepResultDigestAuthenticationDTOToAPIStepResultDigestAuthenticationDTO1(aPIStepResultDTO.getDigestAuthenticationDetails(), mappingTarget.getDigestAuthenticationDetails());
        } else {
            mappingTarget.setDigestAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getAwsSignatureAuthenticationDetails() != null) {
            if (mappingTarget.getAwsSignatureAuthenticationDetails() == null) {
                mappingTarget.setAwsSignatureAuthenticationDetails(new APIStepResultAwsSignatureAuthenticationDTO());
            }
            aPIStepResultAwsSignatureAuthenticationDTOToAPIStepResultAwsSignatureAuthenticationDTO1(aPIStepResultDTO.getAwsSignatureAuthenticationDetails(), mappingTarget.getAwsSignatureAuthenticationDetails());
        } else {
            mappingTarget.setAwsSignatureAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getApiKeyAuthenticationDetails() != null) {
            if (mappingTarget.getApiKeyAuthenticationDetails() == null) {
                mappingTarget.setApiKeyAuthenticationDetails(new APIStepResultApiKeyAuthenticationDTO());
            }
            aPIStepResultApiKeyAuthenticationDTOToAPIStepResultApiKeyAuthenticationDTO1(aPIStepResultDTO.getApiKeyAuthenticationDetails(), mappingTarget.getApiKeyAuthenticationDetails());
        } else {
            mappingTarget.setApiKeyAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getBearerAuthenticationDetails() != null) {
            if (mappingTarget.getBearerAuthenticationDetails() == null) {
                mappingTarget.setBearerAuthenticationDetails(new APIStepResultBearerAuthenticationDTO());
            }
            aPIStepResultBearerAuthenticationDTOToAPIStepResultBearerAuthenticationDTO1(aPIStepResultDTO.getBearerAuthenticationDetails(), mappingTarget.getBearerAuthenticationDetails());
        } else {
            mappingTarget.setBearerAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getOauth2AuthenticationDetails() != null) {
            if (mappingTarget.getOauth2AuthenticationDetails() == null) {
                mappingTarget.setOauth2AuthenticationDetails(new APIStepResultOauth2AuthenticationDTO());
            }
            aPIStepResultOauth2AuthenticationDTOToAPIStepResultOauth2AuthenticationDTO1(aPIStepResultDTO.getOauth2AuthenticationDetails(), mappingTarget.getOauth2AuthenticationDetails());
        } else {
            mappingTarget.setOauth2AuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getHawkAuthenticationDetails() != null) {
            if (mappingTarget.getHawkAuthenticationDetails() == null) {
                mappingTarget.setHawkAuthenticationDetails(new APIStepResultHawkAuthenticationDTO());
            }
            aPIStepResultHawkAuthenticationDTOToAPIStepResultHawkAuthenticationDTO1(aPIStepResultDTO.getHawkAuthenticationDetails(), mappingTarget.getHawkAuthenticationDetails());
        } else {
            mappingTarget.setHawkAuthenticationDetails(null);
        }
        if (aPIStepResultDTO.getNtlmAuthenticationDetails() != null) {
            if (mappingTarget.getNtlmAuthenticationDetails() == null) {
                mappingTarget.setNtlmAuthenticationDetails(new APIStepResultNtlmAuthenticationDTO());
            }
            aPIStepResultNtlmAuthenticationDTOToAPIStepResultNtlmAuthenticationDTO1(aPIStepResultDTO.getNtlmAuthenticationDetails(), mappingTarget.getNtlmAuthenticationDetails());
        } else {
            mappingTarget.setNtlmAuthenticationDetails(null);
        }
        if (mappingTarget.getDataGeneratorDetails() != null) {
            List<APIStepResultDataGeneratorDTO> list6 = aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList(aPIStepResultDTO.getDataGeneratorDetails());
            if (list6 != null) {
                mappingTarget.getDataGeneratorDetails().clear();
                mappingTarget.getDataGeneratorDetails().addAll(list6);
            } else {
                mappingTarget.setDataGeneratorDetails(null);
            }
        } else {
            List<APIStepResultDataGeneratorDTO> list6 = aPIStepResultDataGeneratorDTOListToAPIStepResultDataGeneratorDTOList(aPIStepResultDTO.getDataGeneratorDetails());
            if (list6 != null) {
                mappingTarget.setDataGeneratorDetails(list6);
            }
        }
        if (aPIStepResultDTO.getAdvancedSettings() != null) {
            if (mappingTarget.getAdvancedSettings() == null) {
                mappingTarget.setAdvancedSettings(new APIStepResultAdvancedSettingsDTO());
            }
            aPIStepResultAdvancedSettingsDTOToAPIStepResultAdvancedSettingsDTO1(aPIStepResultDTO.getAdvancedSettings(), mappingTarget.getAdvancedSettings());
        } else {
            mappingTarget.setAdvancedSettings(null);
        }
        if (mappingTarget.getStatusResponseSizeVerificationDetails() != null) {
            List<APIStepResultStatusResponseSizeVerificationDTO> list7 = aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList(aPIStepResultDTO.getStatusResponseSizeVerificationDetails());
            if (list7 != null) {
                mappingTarget.getStatusResponseSizeVerificationDetails().clear();
                mappingTarget.getStatusResponseSizeVerificationDetails().addAll(list7);
            } else {
                mappingTarget.setStatusResponseSizeVerificationDetails(null);
            }
        } else {
            List<APIStepResultStatusResponseSizeVerificationDTO> list7 = aPIStepResultStatusResponseSizeVerificationDTOListToAPIStepResultStatusResponseSizeVerificationDTOList(aPIStepResultDTO.getStatusResponseSizeVerificationDetails());
            if (list7 != null) {
                mappingTarget.setStatusResponseSizeVerificationDetails(list7);
            }
        }
        if (mappingTarget.getResponseBodyVerificationDetails() != null) {
            List<APIStepResultResponseBodyVerificationDTO> list8 = aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList(aPIStepResultDTO.getResponseBodyVerificationDetails());
            if (list8 != null) {
                mappingTarget.getResponseBodyVerificationDetails().clear();
                mappingTarget.getResponseBodyVerificationDetails().addAll(list8);
            } else {
                mappingTarget.setResponseBodyVerificationDetails(null);
            }
        } else {
            List<APIStepResultResponseBodyVerificationDTO> list8 = aPIStepResultResponseBodyVerificationDTOListToAPIStepResultResponseBodyVerificationDTOList(aPIStepResultDTO.getResponseBodyVerificationDetails());
            if (list8 != null) {
                mappingTarget.setResponseBodyVerificationDetails(list8);
            }
        }
        if (mappingTarget.getResponseHeaderVerificationDetails() != null) {
            List<APIStepResultResponseHeaderVerificationDTO> list9 = aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList(aPIStepResultDTO.getResponseHeaderVerificationDetails());
            if (list9 != null) {
                mappingTarget.getResponseHeaderVerificationDetails().clear();
                mappingTarget.getResponseHeaderVerificationDetails().addAll(list9);
            } else {
                mappingTarget.setResponseHeaderVerificationDetails(null);
            }
        } else {
            List<APIStepResultResponseHeaderVerificationDTO> list9 = aPIStepResultResponseHeaderVerificationDTOListToAPIStepResultResponseHeaderVerificationDTOList(aPIStepResultDTO.getResponseHeaderVerificationDetails());
            if (list9 != null) {
                mappingTarget.setResponseHeaderVerificationDetails(list9);
            }
        }
        if (mappingTarget.getResponseVariablesDetails() != null) {
            List<APIStepResultResponseVariablesDTO> list10 = aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList(aPIStepResultDTO.getResponseVariablesDetails());
            if (list10 != null) {
                mappingTarget.getResponseVariablesDetails().clear();
                mappingTarget.getResponseVariablesDetails().addAll(list10);
            } else {
                mappingTarget.setResponseVariablesDetails(null);
            }
        } else {
            List<APIStepResultResponseVariablesDTO> list10 = aPIStepResultResponseVariablesDTOListToAPIStepResultResponseVariablesDTOList(aPIStepResultDTO.getResponseVariablesDetails());
            if (list10 != null) {
                mappingTarget.setResponseVariablesDetails(list10);
            }
        }
        if (aPIStepResultDTO.getApiStepResultResponse() != null) {
            if (mappingTarget.getApiStepResultResponse() == null) {
                mappingTarget.setApiStepResultResponse(new APIStepResultResponseDTO());
            }
            aPIStepResultResponseDTOToAPIStepResultResponseDTO1(aPIStepResultDTO.getApiStepResultResponse(), mappingTarget.getApiStepResultResponse());
        } else {
            mappingTarget.setApiStepResultResponse(null);
        }
        if (aPIStepResultDTO.getSalesforceAPIStepDetails() != null) {
            if (mappingTarget.getSalesforceAPIStepDetails() == null) {
                mappingTarget.setSalesforceAPIStepDetails(new SalesforceAPIStepDetailsResultDTO());
            }
            salesforceAPIStepDetailsResultDTOToSalesforceAPIStepDetailsResultDTO1(aPIStepResultDTO.getSalesforceAPIStepDetails(), mappingTarget.getSalesforceAPIStepDetails());
        } else {
            mappingTarget.setSalesforceAPIStepDetails(null);
        }
        if (mappingTarget.getSalesforceAPIStepParameterDetails() != null) {
            List<SalesforceAPIParameterResultsDTO> list11 = salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepParameterDetails());
            if (list11 != null) {
                mappingTarget.getSalesforceAPIStepParameterDetails().clear();
                mappingTarget.getSalesforceAPIStepParameterDetails().addAll(list11);
            } else {
                mappingTarget.setSalesforceAPIStepParameterDetails(null);
            }
        } else {
            List<SalesforceAPIParameterResultsDTO> list11 = salesforceAPIParameterResultsDTOListToSalesforceAPIParameterResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepParameterDetails());
            if (list11 != null) {
                mappingTarget.setSalesforceAPIStepParameterDetails(list11);
            }
        }
        if (mappingTarget.getSalesforceAPIStepBodyDetails() != null) {
            List<SalesforceAPIRequestBodyResultsDTO> list12 = salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepBodyDetails());
            if (list12 != null) {
                mappingTarget.getSalesforceAPIStepBodyDetails().clear();
                mappingTarget.getSalesforceAPIStepBodyDetails().addAll(list12);
            } else {
                mappingTarget.setSalesforceAPIStepBodyDetails(null);
            }
        } else {
            List<SalesforceAPIRequestBodyResultsDTO> list12 = salesforceAPIRequestBodyResultsDTOListToSalesforceAPIRequestBodyResultsDTOList(aPIStepResultDTO.getSalesforceAPIStepBodyDetails());
            if (list12 != null) {
                mappingTarget.setSalesforceAPIStepBodyDetails(list12);
            }
        }
    }
}
