package com.draralio.apiautomator.service;

import com.draralio.apiautomator.dto.APIResultConstant;
import com.draralio.apiautomator.dto.APIStepFailureCategory;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseCookieDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseDTO;
import com.draralio.apiautomator.dto.APIStepResultResponseHeaderDTO;
import com.draralio.apiautomator.dto.TestStepResultDTO;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.APIStepFormDataBodyEntity;
import com.draralio.apiautomator.entity.APIStepGraphQLVariableEntity;
import com.draralio.apiautomator.entity.APIStepHeaderEntity;
import com.draralio.apiautomator.entity.APIStepQueryParameterEntity;
import com.draralio.apiautomator.entity.APIStepRawBodyEntity;
import com.draralio.apiautomator.entity.APIStepURLEncodedFormDataBodyEntity;
import com.draralio.apiautomator.entity.types.APIStepAuthenticationType;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.entity.types.APIStepFormKeyFormatType;
import com.draralio.apiautomator.entity.types.APIStepRawBodyType;
import com.draralio.apiautomator.entity.types.APIStepRequestType;
import com.draralio.apiautomator.entity.types.APIStepType;
import com.draralio.apiautomator.settings.APIStepExecutionSettings;
import com.draralio.testengine.http.DraralioHttpClientBuilder;
import com.draralio.testengine.service.ObjectMapperService;

import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.TrustAllStrategy;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultRedirectStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Runs an API step: resolves its test data, sends the request it describes, verifies the response
 * and stores its response variables. Failures never throw; they come back as a FAILURE result
 * with a message.
 */
@Log4j2
public class APIStepExecutionService {
    private static final ObjectMapperService MAPPER = new ObjectMapperService();

    public TestStepResultDTO run(APIStepEntity step, APIStepExecutionSettings settings) {
        TestStepResultDTO result = new TestStepResultDTO();
        result.setHeaderRuntimeData(new JSONObject());
        result.setBodyRuntimeData(new JSONObject());
        // The stored result starts as a copy of the step; the run overwrites the parts it resolves.
        APIStepResultDTO stepResult = MAPPER.convertValue(step, APIStepResultDTO.class);
        // The result maskers switch on the authentication type, so a step without one reads as NO_AUTH.
        if (stepResult.getAuthenticationType() == null) {
            stepResult.setAuthenticationType(APIStepAuthenticationType.NO_AUTH);
        }
        result.setApiStepResultDTO(stepResult);
        try {
            DynamicTestDataService testData = new DynamicTestDataService(settings);
            HttpClientContext context = HttpClientContext.create();
            HttpUriRequest request = buildRequest(step, stepResult, testData, settings, context);
            APIStepResultResponseDTO response = send(request, step.getAdvancedSettings(), context);
            stepResult.setApiStepResultResponse(response);

            APIStepResponseService responseService = new APIStepResponseService(testData);
            List<String> failures = responseService.verify(step, stepResult, response);
            List<String> storeFailures = responseService.storeVariables(step, stepResult, response, result);
            if (!failures.isEmpty()) {
                fail(result, APIStepFailureCategory.VALIDATION, failures);
            } else if (!storeFailures.isEmpty()) {
                fail(result, APIStepFailureCategory.RUNTIME_VARIABLE_STORE, storeFailures);
            } else {
                result.setResult(APIResultConstant.SUCCESS);
                result.setMessage("API request executed successfully with response status " + response.getStatus() + ".");
            }
        } catch (Exception e) {
            log.error("API step failed", e);
            result.setResult(APIResultConstant.FAILURE);
            result.setMessage("API request failed: " + Optional.ofNullable(e.getMessage()).orElse(e.getClass().getSimpleName()));
        }
        return result;
    }

    private void fail(TestStepResultDTO result, APIStepFailureCategory category, List<String> messages) {
        result.setResult(APIResultConstant.FAILURE);
        result.setFailureCategory(category);
        result.setMessage(String.join("\n", messages));
    }

    private HttpUriRequest buildRequest(APIStepEntity step, APIStepResultDTO stepResult, DynamicTestDataService testData,
                                        APIStepExecutionSettings settings, HttpClientContext context) throws Exception {
        SalesforceAPIStepService salesforce = null;
        String url;
        if (step.getStepType() == APIStepType.SF_API || step.getStepType() == APIStepType.SOQL) {
            salesforce = new SalesforceAPIStepService(step, stepResult, testData, settings);
            url = salesforce.url();
        } else {
            String template = step.getOriginalUrl() != null ? step.getOriginalUrl() : step.getUrl();
            url = step.getUrlType() == null || "RAW".equals(step.getUrlType().name())
                    ? testData.handleTestDataStringReplacement(template, step.getPasswords())
                    : testData.resolve(template, step.getUrlType(), null, false);
        }
        if (url == null || url.isBlank()) {
            throw new IllegalStateException("The request URL is empty.");
        }
        URIBuilder uri = new URIBuilder(url.contains("://") ? url.strip() : "http://" + url.strip());

        List<APIStepQueryParameterEntity> parameters = Optional.ofNullable(step.getQueryParameters()).orElse(List.of());
        for (int i = 0; i < parameters.size(); i++) {
            APIStepQueryParameterEntity parameter = parameters.get(i);
            if (Boolean.TRUE.equals(parameter.getIsDisabled())) {
                continue;
            }
            String value = testData.resolve(parameter.getParameterValue(), parameter.getParameterType(), parameter.getTestDataFunction(), parameter.getHasPassword());
            stepResult.getQueryParameters().get(i).setParameterValue(value);
            uri.addParameter(testData.handleTestDataStringReplacement(parameter.getParameterName(), null), value);
        }

        RequestBuilder request = RequestBuilder.create(Optional.ofNullable(step.getRequestType()).orElse(APIStepRequestType.GET).name());
        List<APIStepHeaderEntity> headers = Optional.ofNullable(step.getHeaders()).orElse(List.of());
        for (int i = 0; i < headers.size(); i++) {
            APIStepHeaderEntity header = headers.get(i);
            if (Boolean.TRUE.equals(header.getIsDisabled())) {
                continue;
            }
            String value = testData.resolve(header.getHeaderValue(), header.getHeaderType(), header.getTestDataFunction(), header.getHasPassword());
            stepResult.getHeaders().get(i).setHeaderValue(value);
            request.addHeader(testData.handleTestDataStringReplacement(header.getHeaderName(), null), value);
        }
        APIStepAdvancedSettingsEntity advanced = step.getAdvancedSettings();
        if (advanced != null && advanced.getMockServerHeaders() != null) {
            advanced.getMockServerHeaders().forEach(request::addHeader);
        }

        if (step.getStepType() == APIStepType.SOQL) {
            uri.addParameter("q", salesforce.query());
        } else {
            if (salesforce != null) {
                salesforce.addParameters(uri);
            }
            request.setEntity(body(step, stepResult, testData, salesforce));
        }
        request.setUri(uri.build());

        CredentialsProvider credentials = new BasicCredentialsProvider();
        context.setCredentialsProvider(credentials);
        new APIStepAuthenticationService(testData).authenticate(step, stepResult, request, credentials, context, salesforce);
        stepResult.setUrl(request.getUri().toString());
        return request.build();
    }

    private HttpEntity body(APIStepEntity step, APIStepResultDTO stepResult, DynamicTestDataService testData,
                            SalesforceAPIStepService salesforce) throws Exception {
        APIStepBodyType bodyType = Optional.ofNullable(step.getBodyType()).orElse(APIStepBodyType.NONE);
        switch (bodyType) {
            case RAW: {
                APIStepRawBodyEntity raw = step.getRawBodyDetails();
                String body = testData.handleTestDataStringReplacement(raw.getOriginalBody() != null ? raw.getOriginalBody() : raw.getBody(), raw.getPasswords());
                stepResult.getRawBodyDetails().setBody(body);
                return new StringEntity(body, contentType(raw.getType()));
            }
            case X_WWW_FORM_URL_ENCODED: {
                List<NameValuePair> pairs = new ArrayList<>();
                List<APIStepURLEncodedFormDataBodyEntity> entries = step.getUrlEncodedFormDataBodyDetails();
                for (int i = 0; i < entries.size(); i++) {
                    APIStepURLEncodedFormDataBodyEntity entry = entries.get(i);
                    if (Boolean.TRUE.equals(entry.getIsDisabled())) {
                        continue;
                    }
                    String value = testData.resolve(entry.getKeyValue(), entry.getKeyType(), entry.getTestDataFunction(), entry.getHasPassword());
                    stepResult.getUrlEncodedFormDataBodyDetails().get(i).setKeyValue(value);
                    pairs.add(new BasicNameValuePair(testData.handleTestDataStringReplacement(entry.getKeyName(), null), value));
                }
                return new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8);
            }
            case FORM_DATA: {
                MultipartEntityBuilder multipart = MultipartEntityBuilder.create();
                List<APIStepFormDataBodyEntity> entries = step.getFormDataBodyDetails();
                for (int i = 0; i < entries.size(); i++) {
                    APIStepFormDataBodyEntity entry = entries.get(i);
                    if (Boolean.TRUE.equals(entry.getIsDisabled())) {
                        continue;
                    }
                    String name = testData.handleTestDataStringReplacement(entry.getKeyName(), null);
                    if (entry.getKeyFormatType() == APIStepFormKeyFormatType.FILE || entry.getKeyFormatType() == APIStepFormKeyFormatType.FILE_URL) {
                        String fileUrl = testData.handleTestDataStringReplacement(entry.getFileUrl() != null ? entry.getFileUrl() : entry.getKeyValue(), null);
                        ContentType type = entry.getContentType() == null ? ContentType.APPLICATION_OCTET_STREAM : ContentType.parse(entry.getContentType());
                        multipart.addBinaryBody(name, download(fileUrl), type, fileName(fileUrl));
                    } else {
                        String value = testData.resolve(entry.getKeyValue(), entry.getKeyType(), entry.getTestDataFunction(), entry.getHasPassword());
                        stepResult.getFormDataBodyDetails().get(i).setKeyValue(value);
                        ContentType type = entry.getContentType() == null ? ContentType.TEXT_PLAIN.withCharset(StandardCharsets.UTF_8) : ContentType.parse(entry.getContentType());
                        multipart.addTextBody(name, value, type);
                    }
                }
                return multipart.build();
            }
            case BINARY:
                return new ByteArrayEntity(download(step.getBinaryBodyDetails().getFileUrl()), ContentType.APPLICATION_OCTET_STREAM);
            case GRAPHQL: {
                String query = testData.handleTestDataStringReplacement(step.getGraphqlQueryDetails().getOriginalBody() != null
                        ? step.getGraphqlQueryDetails().getOriginalBody() : step.getGraphqlQueryDetails().getBody(), step.getGraphqlQueryDetails().getPasswords());
                stepResult.getGraphqlQueryDetails().setBody(query);
                JSONObject variables = new JSONObject();
                List<APIStepGraphQLVariableEntity> entries = Optional.ofNullable(step.getGraphqlVariableDetails()).orElse(List.of());
                for (int i = 0; i < entries.size(); i++) {
                    APIStepGraphQLVariableEntity entry = entries.get(i);
                    if (Boolean.FALSE.equals(entry.getIsSelected())) {
                        continue;
                    }
                    String value = testData.resolve(entry.getKeyValue(), entry.getKeyType(), null, entry.getHasPassword());
                    stepResult.getGraphqlVariableDetails().get(i).setKeyValue(value);
                    variables.put(entry.getKeyName(), jsonValue(value));
                }
                Map<String, Object> graphql = new LinkedHashMap<>();
                graphql.put("query", query);
                graphql.put("variables", variables);
                return new StringEntity(new JSONObject(graphql).toString(), ContentType.APPLICATION_JSON);
            }
            case SALESFORCE_API_BODY:
                return new StringEntity(salesforce.body(), ContentType.APPLICATION_JSON);
            default:
                return null;
        }
    }

    private static Object jsonValue(String value) {
        try {
            return new org.json.JSONTokener(value).nextValue();
        } catch (Exception e) {
            return value;
        }
    }

    private static ContentType contentType(APIStepRawBodyType type) {
        String mimeType = switch (Optional.ofNullable(type).orElse(APIStepRawBodyType.TEXT)) {
            case JSON -> "application/json";
            case XML -> "application/xml";
            case HTML -> "text/html";
            case JAVASCRIPT -> "application/javascript";
            default -> "text/plain";
        };
        return ContentType.create(mimeType, StandardCharsets.UTF_8);
    }

    private static String fileName(String url) {
        String path = URI.create(url).getPath();
        return path == null ? "file" : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Reads the file behind a form, binary body or body verification URL.
     */
    static byte[] download(String url) throws Exception {
        try (CloseableHttpClient client = DraralioHttpClientBuilder.createHttpClientBuilder().build();
             CloseableHttpResponse response = client.execute(RequestBuilder.get(url).build())) {
            if (response.getStatusLine().getStatusCode() >= 400) {
                throw new IllegalStateException("Could not download " + url + ": status " + response.getStatusLine().getStatusCode());
            }
            return EntityUtils.toByteArray(response.getEntity());
        }
    }

    private APIStepResultResponseDTO send(HttpUriRequest request, APIStepAdvancedSettingsEntity advanced, HttpClientContext context) throws Exception {
        APIStepAdvancedSettingsEntity settings = Optional.ofNullable(advanced).orElseGet(APIStepAdvancedSettingsEntity::new);
        RequestConfig.Builder config = RequestConfig.custom().setCookieSpec(CookieSpecs.STANDARD)
                .setRedirectsEnabled(!Boolean.FALSE.equals(settings.getFollowRedirect()));
        if (settings.getMaxRedirections() != null) {
            config.setMaxRedirects(settings.getMaxRedirections());
        }
        if (settings.getRequestTimeout() != null && settings.getRequestTimeout() > 0) {
            config.setConnectTimeout(settings.getRequestTimeout()).setSocketTimeout(settings.getRequestTimeout());
        }
        if (settings.getConnectTunnelHostname() != null && settings.getConnectTunnelPort() != null) {
            config.setProxy(new HttpHost(settings.getConnectTunnelHostname(), settings.getConnectTunnelPort()));
        }
        HttpClientBuilder builder = DraralioHttpClientBuilder.createHttpClientBuilder(config.build());
        if (Boolean.FALSE.equals(settings.getEnableSslVerification())) {
            builder.setSSLContext(SSLContexts.custom().loadTrustMaterial(null, TrustAllStrategy.INSTANCE).build())
                    .setSSLHostnameVerifier(NoopHostnameVerifier.INSTANCE);
        }
        if (Boolean.TRUE.equals(settings.getFollowOriginalHttpMethodOnRedirect())) {
            // Every redirect repeats the original method and body instead of switching to GET.
            builder.setRedirectStrategy(new DefaultRedirectStrategy() {
                @Override
                public HttpUriRequest getRedirect(HttpRequest redirected, HttpResponse response, HttpContext httpContext) throws org.apache.http.ProtocolException {
                    return RequestBuilder.copy(redirected).setUri(getLocationURI(redirected, response, httpContext)).build();
                }
            });
        }
        if (Boolean.FALSE.equals(settings.getCookieManagement())) {
            builder.disableCookieManagement();
        } else {
            builder.setDefaultCookieStore(CookieManager.getCookieStore());
        }

        APIStepResultResponseDTO result = new APIStepResultResponseDTO();
        long start = System.currentTimeMillis();
        try (CloseableHttpClient client = builder.build(); CloseableHttpResponse response = client.execute(request, context)) {
            byte[] body = response.getEntity() == null ? new byte[0] : EntityUtils.toByteArray(response.getEntity());
            result.setResponseTime(System.currentTimeMillis() - start);
            result.setStatus(response.getStatusLine().getStatusCode());
            result.setResponseSize((long) body.length);
            Charset charset = Optional.ofNullable(response.getEntity()).map(ContentType::get).map(ContentType::getCharset).orElse(StandardCharsets.UTF_8);
            result.setResponseBody(new String(body, charset));
            List<APIStepResultResponseHeaderDTO> headers = new ArrayList<>();
            List<APIStepResultResponseCookieDTO> cookies = new ArrayList<>();
            for (Header header : response.getAllHeaders()) {
                APIStepResultResponseHeaderDTO headerResult = new APIStepResultResponseHeaderDTO();
                headerResult.setHeaderName(header.getName());
                headerResult.setHeaderValue(header.getValue());
                headers.add(headerResult);
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    for (HttpCookie cookie : HttpCookie.parse(header.getValue())) {
                        APIStepResultResponseCookieDTO cookieResult = new APIStepResultResponseCookieDTO();
                        cookieResult.setCookieName(cookie.getName());
                        cookieResult.setCookieValue(cookie.getValue());
                        cookies.add(cookieResult);
                    }
                }
            }
            result.setResultResponseHeaders(headers);
            result.setResultResponseCookies(cookies);
        }
        return result;
    }
}
