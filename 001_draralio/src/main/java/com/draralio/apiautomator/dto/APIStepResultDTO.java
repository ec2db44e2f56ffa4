/*
 * Aggregates everything stored for one API step run. It holds the request as sent: URL, headers,
 * query parameters, a body type with a slot for each body shape, and an authentication type with
 * eight detail slots. It also holds data generator arguments, advanced settings, the verifications
 * with their outcomes, response variables, the captured response and Salesforce details. Each part
 * is its own @Data class, so the result forms one nested object tree. TestStepResultDTO wraps it
 * with runtime header and body data and the overall outcome.
 */
package com.draralio.apiautomator.dto;

import com.draralio.apiautomator.dto.salesforce.SalesforceAPIParameterResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIRequestBodyResultsDTO;
import com.draralio.apiautomator.dto.salesforce.SalesforceAPIStepDetailsResultDTO;
import com.draralio.apiautomator.entity.types.APIDataType;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.entity.types.APIStepUrlType;

import java.util.List;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultDTO {
    private Long id;
    private Long stepId;
    private APIDataType type;
    private APIStepType stepType;
    private APIStepRequestType requestType;
    /**
     * The raw body and GraphQL query DTOs repeat the same trio of original value, value and
     * password list.
     */
    private String originalUrl;
    private String url;
    private List<String> passwords;
    private APIStepUrlType urlType;
    private Long functionId;
    private String title;
    private List<APIStepResultHeaderDTO> headers;
    private List<APIStepResultQueryParameterDTO> queryParameters;
    private APIStepBodyType bodyType;
    private APIStepResultRawBodyDTO rawBodyDetails;
    private List<APIStepResultFormDataBodyDTO> formDataBodyDetails;
    private List<APIStepResultURLEncodedFormDataBodyDTO> urlEncodedFormDataBodyDetails;
    private APIStepResultBinaryBodyDTO binaryBodyDetails;
    private APIStepResultGraphqlQueryDTO graphqlQueryDetails;
    private List<APIStepResultGraphqlVariablesDTO> graphqlVariableDetails;
    /**
     * Authentication type sits beside one separate field per form (basic, digest, AWS, API key,
     * bearer, OAuth 2, Hawk, NTLM). Nothing in this class ties the enum to which field is filled.
     */
    private APIStepAuthenticationType authenticationType;
    private APIStepResultBasicAuthenticationDTO basicAuthenticationDetails;
    private APIStepResultDigestAuthenticationDTO digestAuthenticationDetails;
    private APIStepResultAwsSignatureAuthenticationDTO awsSignatureAuthenticationDetails;
    private APIStepResultApiKeyAuthenticationDTO apiKeyAuthenticationDetails;
    private APIStepResultBearerAuthenticationDTO bearerAuthenticationDetails;
    private APIStepResultOauth2AuthenticationDTO oauth2AuthenticationDetails;
    private APIStepResultHawkAuthenticationDTO hawkAuthenticationDetails;
    private APIStepResultNtlmAuthenticationDTO ntlmAuthenticationDetails;
    /**
     * Data generator rows carry an entity type and entity id rather than an API step id.
     */
    private List<APIStepResultDataGeneratorDTO> dataGeneratorDetails;
    private APIStepResultAdvancedSettingsDTO advancedSettings;
    private List<APIStepResultStatusResponseSizeVerificationDTO> statusResponseSizeVerificationDetails;
    private List<APIStepResultResponseBodyVerificationDTO> responseBodyVerificationDetails;
    private List<APIStepResultResponseHeaderVerificationDTO> responseHeaderVerificationDetails;
    private List<APIStepResultResponseVariablesDTO> responseVariablesDetails;
    /**
     * The captured response lives in its own DTO, with status, time, size, cookies, headers and
     * body, rather than in flat fields here.
     */
    private APIStepResultResponseDTO apiStepResultResponse;
    /**
     * Salesforce steps add one details object plus parameter and body row lists. Body rows share
     * the parameter row's fields through subclassing.
     */
    private SalesforceAPIStepDetailsResultDTO salesforceAPIStepDetails;
    private List<SalesforceAPIParameterResultsDTO> salesforceAPIStepParameterDetails;
    private List<SalesforceAPIRequestBodyResultsDTO> salesforceAPIStepBodyDetails;
}
