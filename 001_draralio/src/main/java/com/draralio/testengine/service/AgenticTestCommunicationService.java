package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Sends agentic test requests to the cloud. The request is a single multipart entity:
 * <ul>
 *   <li>{@code data} — JSON-serialised {@link AlphaRequestEntity} body.</li>
 *   <li>{@code files} — optional binary part holding the screenshot PNG when present.</li>
 * </ul>
 *
 * <p>Auth: Bearer-JWT header, as in {@link AlphaCommunicationService}.
 */
@Log4j2
public class AgenticTestCommunicationService {

    /**
     * Must match the boundary in the Content-Type header built by getRequestHeaders, since that
     * header is sent explicitly; changing one without the other leaves the server unable to split
     * the parts.
     */
    private static final String REQUEST_BOUNDARY = "----tsagent-agentic-boundary";

    /**
     * Submits a {@code generate} call.
     *
     * @param action  the action to request
     * @param context context for the action, or null for an empty one
     * @param screenshot PNG bytes for the iteration, or null
     * @return the response body, or null when the status is not 200
     */
    public Object generate(String action, JSONObject context, byte[] screenshot) throws IOException {
        AlphaRequestEntity request = new AlphaRequestEntity();
        request.setAction(action);
        // A null context becomes an empty JSON object, so the data part always carries a context.
        request.setContext(context != null ? context : new JSONObject());
        HttpEntity requestEntity = constructRequestEntity(request, screenshot);

        String url = CloudApiUrlBuilder.getAgenticTestGenerationUrl();
        List<Header> headers = getRequestHeaders();

        HttpResponse<Object> httpResponse = TestDeviceRunner.getHttpClient()
                .postFormData(url, requestEntity, new TypeReference<Object>() {}, headers);
        // Only exactly 200 counts as success; transport failures still escape as IOException
        // instead of returning null.
        if (httpResponse.getStatusCode() == 200) {
            return httpResponse.getResponseEntity();
        }
        // Non-200 → caller sees null and decides how to surface.
        log.error("agentic-test generate failed for action {}: status={}, response={}",
                action, httpResponse.getStatusCode(), httpResponse.getResponseEntity());
        return null;
    }

    /**
     * Posts a user validation for a failure analysis to the cloud.
     * Returns the response body, or null on a non-200 status or any error.
     */
    public Object validateFailureAnalysis(String analysisId, JSONObject body) {
        // Every failure, including the NullPointerException from a null body, is logged at warn
        // level and turned into null; nothing is thrown.
        try {
            String url = CloudApiUrlBuilder.getFailureAnalysisValidateUrl(analysisId);
            EnvironmentSettings envSettings =
                    TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
            String jwtApiKey = "Bearer " + envSettings.getJwtApiKey();
            HttpResponse<Object> response = TestDeviceRunner.getHttpClient()
                    .post(url, body.toMap(), new TypeReference<Object>() {}, jwtApiKey);
            if (response.getStatusCode() == 200) {
                return response.getResponseEntity();
            }
            log.warn("agentic-test validate failed for analysis {}: status={}",
                    analysisId, response.getStatusCode());
            return null;
        } catch (Exception e) {
            log.warn("agentic-test validate errored for analysis {}: {}",
                    analysisId, e.getMessage());
            return null;
        }
    }

    private static List<Header> getRequestHeaders() {
        List<Header> requestHeaders = new ArrayList<>();
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        String jwtApiKey = "Bearer " + envSettings.getJwtApiKey();
        requestHeaders.add(new BasicHeader(HttpHeaders.AUTHORIZATION, jwtApiKey));
        requestHeaders.add(new BasicHeader(HttpHeaders.CONTENT_TYPE,
                "multipart/form-data; boundary=" + REQUEST_BOUNDARY));
        return requestHeaders;
    }

    private static HttpEntity constructRequestEntity(AlphaRequestEntity request, byte[] screenshot) {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.STRICT);
        builder.addTextBody("data", new ObjectMapperService().convertToJson(request), ContentType.APPLICATION_JSON);
        // A null or zero-length screenshot adds no files part, leaving only the data part.
        if (screenshot != null && screenshot.length > 0) {
            builder.addBinaryBody("files", screenshot,
                    ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
        }
        builder.setBoundary(REQUEST_BOUNDARY);
        return builder.build();
    }
}
