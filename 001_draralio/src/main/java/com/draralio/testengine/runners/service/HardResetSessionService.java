/*
 * Asks the device agent to hard reset the current suite's session, then applies any new
 * WebDriverAgent and screen broadcast ports the agent reports. The request URL is built from the
 * agent URL and the suite id. Before sending, an expired WebDriverAgent presigned URL on the
 * environment is replaced. The POST is then sent with a long read timeout, and only a 202 reply
 * has its JSON body read. Ports found there are recorded in IOSNativeDriverManager under the
 * device's id. Every member is static and shares state only through TestDeviceRunner and the suite
 * state service.
 */
package com.draralio.testengine.runners.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.draralio.testengine.drivers.IOSNativeDriverManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.IosWdaResponseEntity;
import com.draralio.testengine.enums.PreSignedUrlRegenerationType;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.PresignedUrlRegenerationService;
import com.draralio.testengine.service.state.TestSuiteStateService;

import java.net.URI;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class HardResetSessionService {

    /**
     * JSON field names read from the body of an accepted hard reset reply.
     */
    private static final String WDA_URL_FIELD = "wdaUrl";
    private static final String MJPEG_PORT_FIELD = "mjpegPort";

    // Read timeout for the hard reset request
    private static final int HARD_RESET_READ_TIMEOUT_MS = 300_000;

    public static void performHardReset() throws Exception {
        log.debug("Hard resetting session");
        String url = getSessionsUrl();
        EnvironmentEntity env = TestDeviceRunner.getRunnerEnvironmentEntity();
        // The refresh runs before the POST, so the environment passed to the request already
        // carries any regenerated URL.
        refreshWdaPresignedUrl(env, new PresignedUrlRegenerationService(), TestDeviceRunner.getHttpClient());

        try {
            HttpResponse<JsonNode> response = TestDeviceRunner.getHttpClient().postWithReadTimeout(url,
                env, new TypeReference<JsonNode>() {}, HARD_RESET_READ_TIMEOUT_MS);
            // Any status other than 202, including 200, is logged, and the method then returns
            // normally without throwing and without changing any port.
            if (response.getStatusCode() != 202) {
                log.error("Problem while resetting session {}", response.getResponseText());
                return;
            }
            applyRestartedEndpoints(env, response.getResponseEntity());
        } catch (Exception e) {
            log.error("Exception while resetting session {}", e.getMessage());
            // Rethrown after logging so the caller still sees the failure. This includes
            // exceptions raised while applying the returned ports.
            throw e;
        }
    }

    /**
     * Replaces the WebDriverAgent presigned URL on the environment with a regenerated one
     * when it has expired. Skipped when the environment has no such URL or no API key.
     */
    static void refreshWdaPresignedUrl(EnvironmentEntity env, PresignedUrlRegenerationService regeneration,
                                       HttpClient httpClient) {
        if (env == null || env.getIosWdaDetails() == null) {
            return;
        }
        IosWdaResponseEntity wdaDetails = env.getIosWdaDetails();
        String currentUrl = wdaDetails.getWdaPresignedUrl();
        String apiKey = env.getJwtApiKey();
        // Blank strings count as missing, just like null.
        if (currentUrl == null || currentUrl.isBlank() || apiKey == null || apiKey.isBlank()) {
            log.debug("No WebDriverAgent URL or API key on the environment, skipping the refresh");
            return;
        }
        // The API key is sent as a bearer token.
        String refreshedUrl = regeneration.refreshPresignedUrlIfExpired(currentUrl,
            PreSignedUrlRegenerationType.WDA, env.getEnvironmentResultId(), httpClient,
            "Bearer " + apiKey);
        // The URL is replaced only when the service returns a non-null URL that differs from the
        // current one.
        if (refreshedUrl != null && !refreshedUrl.equals(currentUrl)) {
            wdaDetails.setWdaPresignedUrl(refreshedUrl);
            log.info("Refreshed the expired WebDriverAgent presigned URL before hard reset");
        }
    }

    private static String getSessionsUrl() {
        String clientUrl = TestDeviceRunner.getRunnerEnvironmentEntity().getAgentUrl();
        Long testSuiteId;
        try {
            // Any failure to read the suite, such as no suite in state, falls back to id 0. For
            // example, suite 42 gives the agent URL plus
            // /agent/api/sessions/hard_reset_suite_session/42, and the fallback ends in /0.
            testSuiteId = TestSuiteStateService.getTestSuiteEntity().getId();
        } catch (Exception e) {
            testSuiteId = 0L;
        }
        return clientUrl + "/agent/api/sessions/hard_reset_suite_session/" + testSuiteId;
    }

    /**
     * Applies the WebDriverAgent port and the screen broadcast port reported by the hard reset
     * response to the device. A missing or non-positive value leaves the current port as it is.
     */
    static void applyRestartedEndpoints(EnvironmentEntity env, JsonNode body) {
        String deviceUuid = getDeviceUniqueId(env);
        if (deviceUuid == null || body == null) {
            log.debug("Hard reset response carries no endpoint to apply for device {}", deviceUuid);
            return;
        }
        applyWdaPort(deviceUuid, body);
        applyBroadcastPort(deviceUuid, body);
    }

    /**
     * The device id from the environment settings wins. The agent's device UUID is used only when
     * the settings or their id are null.
     */
    private static String getDeviceUniqueId(EnvironmentEntity env) {
        if (env == null) {
            return null;
        }
        EnvironmentSettings settings = env.getEnvSettings();
        if (settings != null && settings.getDeviceUniqueId() != null) {
            return settings.getDeviceUniqueId();
        }
        return env.getAgentDeviceUuid();
    }

    private static void applyWdaPort(String deviceUuid, JsonNode body) {
        JsonNode wdaUrlNode = body.get(WDA_URL_FIELD);
        // An absent field or a JSON null leaves the WebDriverAgent port unchanged.
        if (wdaUrlNode == null || wdaUrlNode.isNull()) {
            return;
        }
        String wdaUrl = wdaUrlNode.asText();
        int port = portFromUrl(wdaUrl);
        if (port <= 0) {
            return;
        }
        IOSNativeDriverManager.setWdaPortForDevice(deviceUuid, port);
        log.info("Hard reset moved WebDriverAgent for device {} to port {}", deviceUuid, port);
    }

    private static void applyBroadcastPort(String deviceUuid, JsonNode body) {
        JsonNode mjpegPortNode = body.get(MJPEG_PORT_FIELD);
        if (mjpegPortNode == null || mjpegPortNode.isNull()) {
            return;
        }
        // Jackson's asInt also parses numeric text, so "9100" gives 9100. Text that is not a
        // number gives 0 and is then skipped.
        int mjpegPort = mjpegPortNode.asInt();
        if (mjpegPort <= 0) {
            return;
        }
        IOSNativeDriverManager.setMjpegPortForDevice(deviceUuid, mjpegPort);
        log.info("Hard reset moved the screen broadcast for device {} to port {}", deviceUuid, mjpegPort);
    }

    private static int portFromUrl(String wdaUrl) {
        try {
            URI uri = URI.create(wdaUrl);
            // URI.getPort returns -1 when the URL has no explicit port. So a value ending in
            // host:8100 gives 8100, while one without a port is skipped by the caller.
            return uri.getPort();
        } catch (IllegalArgumentException e) {
            log.warn("Agent reported an unparseable WebDriverAgent endpoint {}", wdaUrl);
            return -1;
        }
    }
}
