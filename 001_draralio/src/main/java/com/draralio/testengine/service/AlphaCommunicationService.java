/*
 * Sends an AI request with a prompt, an optional model and optional files to the cloud's Alpha
 * generation endpoint, and returns the "output" field of the reply. The multipart body is built
 * once, with a JSON "data" part and one "files" part per readable file, and is then posted inside
 * a retry loop. Bad statuses, unreadable bodies, missing output, timeouts and transport errors all
 * end up as AiServiceException, and its retryable flag decides whether another attempt is made.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.sdk.AIRequest;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.exceptions.AiServiceException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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
 * Sends Kibbutz AI requests to the cloud's Alpha generation endpoint, retrying retryable failures.
 */

@Log4j2
public class AlphaCommunicationService {

    private static final String REQUEST_BOUNDARY = "----tsagent-boundary";
    /**
     * Counts retries after the first attempt, so a request is posted at most three times with
     * RETRY_DELAY_MS between attempts.
     */
    private static final int MAX_RETRIES = 2;
    private static final long RETRY_DELAY_MS = 500L;
    private static final int CLIENT_RETRIES_DISABLED = 0;
    private static final int CLIENT_RETRY_WAIT_DISABLED = 0;

    protected HttpClient httpClient = TestDeviceRunner.getHttpClient();

    /**
     * Attempt 0 fails and retries, attempt 1 fails and retries, and the failure at attempt 2
     * equals MAX_RETRIES, so it is thrown. A non-retryable failure is thrown at once. The same
     * built entity is sent on every attempt.
     */
    public Object invokeKibbutzAi(AIRequest kibbutzAiRequest) throws IOException {
        HttpEntity requestEntity = constructRequestEntity(kibbutzAiRequest);
        String url = CloudApiUrlBuilder.getAlphaGenerationUrl();

        int attempt = 0;
        while (true) {
            AiServiceException failure;
            try {
                // Timeouts and other IO errors are wrapped into AiServiceException so that each
                // failure path shares one retryable check below.
                return readOutput(post(url, requestEntity));
            } catch (SocketTimeoutException e) {
                failure = AiServiceException.readTimeout(e);
            } catch (AiServiceException e) {
                failure = e;
            } catch (IOException e) {
                failure = AiServiceException.transportFailure(e);
            }
            if (!failure.isRetryable() || attempt == MAX_RETRIES) {
                throw failure;
            }
            log.warn("AI request to {} failed, retry {} of {}: {}",
                    url, attempt + 1, MAX_RETRIES, failure.getMessage());
            // attempt is only advanced after a full delay. An interrupt restores the thread's flag
            // and gives up with the last failure instead of retrying.
            try {
                Thread.sleep(RETRY_DELAY_MS);
                attempt++;
            } catch (InterruptedException interrupt) {
                Thread.currentThread().interrupt();
                throw failure;
            }
        }
    }

    private HttpResponse<Object> post(String url, HttpEntity requestEntity) throws IOException {
        // Retries are handled by invokeKibbutzAi, so the client's own retries are turned off.
        return TestDeviceRunner.getHttpClient().postFormData(
                url, requestEntity, new TypeReference<>() {}, getRequestHeaders(),
                CLIENT_RETRIES_DISABLED, CLIENT_RETRY_WAIT_DISABLED);
    }

    /**
     * Checks the reply in three stages. A non-200 status fails with the status text and raw body.
     * A body that did not parse to a map fails as unreadable. A map without a non-null "output"
     * fails as having no output.
     */
    private Object readOutput(HttpResponse<Object> httpResponse) throws AiServiceException {
        if (httpResponse.getStatusCode() != 200) {
            throw AiServiceException.badStatus(httpResponse.getStatusCode(), httpResponse.getStatusMessage(), httpResponse.getResponseText());
        }
        Object responseEntity = httpResponse.getResponseEntity();
        // An untyped JSON object read through the Object TypeReference comes back from Jackson as
        // a LinkedHashMap, so any other type means the body was not a JSON object.
        if (!(responseEntity instanceof LinkedHashMap<?,?> response)) {
            throw AiServiceException.unreadableBody(responseEntity, httpResponse.getResponseText());
        }
        Object output = response.get("output");
        if (output == null) {
            Object error = response.get("error");
            // For a reply such as {"status":"FAILED","error":"quota"}, the exception gets "FAILED"
            // and "quota". A missing status becomes the text "null".
            throw AiServiceException.noOutput(String.valueOf(response.get("status")), error);
        }
        return output;
    }

    /**
     * The boundary in the Content-Type header must match the one set in constructRequestEntity, or
     * the server cannot split the parts. The JWT is read from the runner environment on each call.
     */
    private static List<Header> getRequestHeaders() {
        List<Header> requestHeaders = new ArrayList<>();
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        String jwtApiKey = "Bearer " + envSettings.getJwtApiKey();
        requestHeaders.add(new BasicHeader(HttpHeaders.AUTHORIZATION, jwtApiKey));
        requestHeaders.add(new BasicHeader(HttpHeaders.CONTENT_TYPE, "multipart/form-data; boundary=" + REQUEST_BOUNDARY));
        return requestHeaders;
    }

    private static HttpEntity constructRequestEntity(AIRequest kibbutzAiRequest) {
        String prompt = kibbutzAiRequest.getPrompt();
        String model = kibbutzAiRequest.getModel();
        List<File> files = kibbutzAiRequest.getFiles();

        AlphaRequestEntity request = new AlphaRequestEntity();
        request.setAction("kibbutz-ai");
        JSONObject context = new JSONObject();
        // Prompt and model are added to the context only when non-null, so absent values are left
        // out of the JSON rather than sent as null.
        if (prompt != null) {
            context.put("prompt", prompt);
        }
        if (model != null) {
            context.put("model", model);
        }
        request.setContext(context);

        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.STRICT);
        builder.addTextBody("data", new ObjectMapperService().convertToJson(request), ContentType.APPLICATION_JSON);

        // A null file list is treated as empty. Null entries, files that do not exist and
        // zero-length files are skipped without any error.
        files = files == null ? List.of() : files;
        for (File file : files) {
            if (file == null || !file.exists() || file.length() <= 0) {
                continue;
            }
            String filename = file.getName();
            Path path = file.toPath();
            // A file that cannot be read is logged and left out, and the request is still sent
            // with the remaining parts. When the content type cannot be detected,
            // application/octet-stream is used.
            try {
                byte[] fileBytes = Files.readAllBytes(path);
                String contentType = Files.probeContentType(path);
                log.debug("Adding file {} to Alpha request", filename);
                builder.addBinaryBody("files", fileBytes, ContentType.create(contentType != null ? contentType : "application/octet-stream"), filename);
            } catch (IOException e) {
                log.error("Error reading file {}: {}", filename, e.getMessage());
            }
        }

        builder.setBoundary(REQUEST_BOUNDARY);
        return builder.build();
    }
}
