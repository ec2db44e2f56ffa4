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
 * Single-shot client for the alpha-generation cloud endpoint that backs the
 * computer-use heal path.
 *
 * <p>The request is sent as multipart/form-data with a JSON {@code data} part
 * and, when present, a {@code files} part holding the screenshot, authorized
 * with a Bearer JWT.
 *
 * No retry: any failure (non-200 status, transport error) is logged and
 * reported as a {@code null} return.
 */
@Log4j2
public class ComputerUseGateway {

    /**
     * Public, so other classes can reuse this action name.
     */
    public static final String ACTION = "computer-use-heal";

    /** Multipart boundary used in both the body and the Content-Type header. */
    private static final String BOUNDARY = "----tsagent-cu-boundary";

    /**
     * Single-shot POST. Returns {@code null} on any failure.
     */
    public ComputerUseHealResponse callOnce(ComputerUseHealRequest req, byte[] screenshotPng) {
        // Body and headers are built outside the try block, so failures there are thrown to the
        // caller instead of returning null.
        HttpEntity body = buildBody(req, screenshotPng);
        String url = CloudApiUrlBuilder.getAlphaGenerationUrl();
        List<Header> headers = buildHeaders();
        try {
            HttpResponse<ComputerUseHealResponse> resp = TestDeviceRunner.getHttpClient()
                    .postFormData(url, body, new TypeReference<ComputerUseHealResponse>() {}, headers);
            // Only exactly 200 counts as success; any other status, including other 2xx codes,
            // returns null.
            if (resp.getStatusCode() == 200) {
                return resp.getResponseEntity();
            }
            log.warn("computer-use-heal endpoint returned {}", resp.getStatusCode());
        } catch (Exception e) {
            log.error("computer-use-heal request failed", e);
        }
        return null;
    }

    private HttpEntity buildBody(ComputerUseHealRequest req, byte[] png) {
        AlphaRequestEntity envelope = new AlphaRequestEntity();
        envelope.setAction(ACTION);
        // The typed request is serialized to JSON and carried as the envelope context.
        envelope.setContext(new JSONObject(new ObjectMapperService().convertToJson(req)));
        MultipartEntityBuilder b = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.STRICT)
                .setBoundary(BOUNDARY);
        b.addTextBody("data", new ObjectMapperService().convertToJson(envelope), ContentType.APPLICATION_JSON);
        // A null or empty screenshot leaves out the files part; the request is still sent.
        if (png != null && png.length > 0) {
            b.addBinaryBody("files", png, ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
        }
        return b.build();
    }

    private List<Header> buildHeaders() {
        List<Header> headers = new ArrayList<>();
        EnvironmentSettings env = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        headers.add(new BasicHeader("Authorization", "Bearer " + env.getJwtApiKey()));
        // Content-Type is set by hand, so changing BOUNDARY changes both parts together.
        headers.add(new BasicHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY));
        return headers;
    }
}
