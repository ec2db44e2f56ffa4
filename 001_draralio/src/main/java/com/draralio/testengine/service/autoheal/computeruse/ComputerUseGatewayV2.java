/*
 * Sends one computer-use heal request to the agentic-test generation endpoint and returns the
 * parsed reply, or null. callOnce gets a multipart body from buildBody, reads the URL, gets
 * headers from buildHeaders, and then posts once through the runner's shared HTTP client. The
 * boundary constant links the body and the Content-Type header.
 */
package com.draralio.testengine.service.autoheal.computeruse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealRequest;
import com.draralio.testengine.entity.autoheal.computeruse.ComputerUseHealResponse;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Single-shot client for the agentic-test generation cloud endpoint that backs
 * the V2 heal path. Builds the same request shape as {@link ComputerUseGateway}
 * but POSTs to its own URL with its own multipart boundary.
 * Returns {@code null} on any failure.
 */
@Log4j2
public class ComputerUseGatewayV2 {

    /** Action name sent in the request envelope. */
    public static final String ACTION = "computer-use-heal";

    /**
     * The body and the Content-Type header from buildHeaders both use this boundary, so the server
     * can split the parts with it.
     */
    private static final String BOUNDARY = "----tsagent-cu-v2-boundary";

    public ComputerUseHealResponse callOnce(ComputerUseHealRequest req, byte[] screenshotPng) {
        HttpEntity body = buildBody(req, screenshotPng);
        String url = CloudApiUrlBuilder.getAgenticTestGenerationUrl();
        // The body and headers are built outside the try, so a failure while serializing the
        // request or reading the environment settings reaches the caller instead of becoming null.
        List<Header> headers = buildHeaders();
        try {
            HttpResponse<ComputerUseHealResponse> resp = TestDeviceRunner.getHttpClient()
                    .postFormData(url, body, new TypeReference<ComputerUseHealResponse>() {}, headers);
            // Only a status of exactly 200 counts as success; any other status, 201 included, is
            // logged and ends in null.
            if (resp.getStatusCode() == 200) {
                return resp.getResponseEntity();
            }
            log.warn("computer-use-heal (agentic-test) returned {}", resp.getStatusCode());
        } catch (Exception e) {
            log.error("computer-use-heal (agentic-test) request failed", e);
        }
        return null;
    }

    private HttpEntity buildBody(ComputerUseHealRequest req, byte[] png) {
        AlphaRequestEntity envelope = new AlphaRequestEntity();
        envelope.setAction(ACTION);
        // The typed request is turned into JSON, then into a JSONObject set as the envelope
        // context, so its content is serialized again inside the data part.
        envelope.setContext(new JSONObject(new ObjectMapperService().convertToJson(req)));
        MultipartEntityBuilder b = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.STRICT)
                .setBoundary(BOUNDARY);
        b.addTextBody("data", new ObjectMapperService().convertToJson(envelope), ContentType.APPLICATION_JSON);
        // A null or zero-length screenshot leaves out the files part, and the request then carries
        // only the data part.
        if (png != null && png.length > 0) {
            b.addBinaryBody("files", png, ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
        }
        return b.build();
    }

    private List<Header> buildHeaders() {
        List<Header> headers = new ArrayList<>();
        EnvironmentSettings env = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        headers.add(new BasicHeader("Authorization", "Bearer " + env.getJwtApiKey()));
        headers.add(new BasicHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY));
        return headers;
    }
}
