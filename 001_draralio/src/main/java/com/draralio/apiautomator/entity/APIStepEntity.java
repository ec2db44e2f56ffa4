/*
 * Root of an API step definition, gathering in one Lombok @Data object the request type, the URL,
 * headers, query parameters, body, authentication, data generator arguments, advanced settings,
 * response checks, response variables, mock data and Salesforce details. Bodies and authentication
 * are each modelled as one enum selector plus a separate nullable field per kind. Nothing in this
 * class ties those fields to the selector, so several may be set at once. List fields are not
 * initialised and stay null until set.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepBodyEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepDetailsEntity;
import com.draralio.apiautomator.entity.salesforce.SalesforceAPIStepParametersEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.types.APIDataType;
import com.draralio.apiautomator.entity.types.APIExecutionType;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.entity.types.APIStepUrlType;
import com.draralio.apiautomator.request.APIStepMockDataRequest;

import java.util.List;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepEntity {
    private Long id;
    private Long stepId;
    private APIDataType type;
    private APIStepType stepType;
    private APIExecutionType executionType;
    private APIStepRequestType requestType;
    private String originalUrl;
    private String url;
    /**
     * Lombok setters store the given list reference, so a caller that later changes its list
     * changes this step too.
     */
    private List<String> passwords;
    private APIStepUrlType urlType;
    private Long functionId;
    private String title;
    private List<APIStepHeaderEntity> headers;
    private List<APIStepQueryParameterEntity> queryParameters;
    /**
     * There are seven body kinds. RAW, FORM_DATA, X_WWW_FORM_URL_ENCODED, BINARY, GRAPHQL and
     * SALESFORCE_API_BODY have detail fields below, with GRAPHQL using two (query and variables),
     * and NONE has none.
     */
    private APIStepBodyType bodyType;
    private APIStepRawBodyEntity rawBodyDetails;
    private List<APIStepFormDataBodyEntity> formDataBodyDetails;
    private List<APIStepURLEncodedFormDataBodyEntity> urlEncodedFormDataBodyDetails;
    private APIStepBinaryBodyEntity binaryBodyDetails;
    private APIStepGraphQLQueryEntity graphqlQueryDetails;
    private List<APIStepGraphQLVariableEntity> graphqlVariableDetails;
    /**
     * There are ten authentication kinds but only eight details fields below; NO_AUTH and
     * SALESFORCE_CONNECTION have no details field of their own.
     */
    private APIStepAuthenticationType authenticationType;
    private APIStepBasicAuthenticationEntity basicAuthenticationDetails;
    private APIStepDigestAuthenticationEntity digestAuthenticationDetails;
    private APIStepAwsSignatureAuthenticationEntity awsSignatureAuthenticationDetails;
    private APIStepApiKeyAuthenticationEntity apiKeyAuthenticationDetails;
    private APIStepBearerAuthenticationEntity bearerAuthenticationDetails;
    private APIStepOauth2AuthenticationEntity oauth2AuthenticationDetails;
    private APIStepHawkAuthenticationEntity hawkAuthenticationDetails;
    private APIStepNtlmAuthenticationEntity ntlmAuthenticationDetails;
    private List<APIStepDataGeneratorArgumentsEntity> dataGeneratorDetails;
    private APIStepAdvancedSettingsEntity advancedSettings;
    private List<APIStepStatusResponseSizeVerificationEntity> statusResponseSizeVerificationDetails;
    private List<APIStepResponseBodyVerificationEntity> responseBodyVerificationDetails;
    private List<APIStepResponseHeaderVerificationEntity> responseHeaderVerificationDetails;
    private List<APIStepResponseVariablesEntity> responseVariablesDetails;
    /**
     * Mock rows use a type from the request package rather than an entity, so this entity depends
     * on that package.
     */
    private List<APIStepMockDataRequest> mockData;
    private SalesforceAPIStepDetailsEntity salesforceAPIStepDetails;
    private List<SalesforceAPIStepBodyEntity> salesforceAPIStepBodyDetails;
    private List<SalesforceAPIStepParametersEntity> salesforceAPIStepParameterDetails;
    private APISalesforceExecutionMetadataEntity salesforceExecutionMetadata;
}
