package com.draralio.testengine.service.autoheal.computeruse;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.autoheal.computeruse.CodeNavGenerateLocatorsResponse;
import com.draralio.testengine.entity.autoheal.computeruse.GenerateLocatorsRequestEntity;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

/**
 * Gateway that POSTs a generate-locators request to the cloud's code-nav
 * generate-locators endpoint. No retry - one POST, log on failure,
 * return null.
 */
@Log4j2
public class ComputerUseGenerateLocatorsGateway {

    /**
     * POST one code-nav generate-locators request.
     *
     * @return parsed response on HTTP 200/201; {@code null} on any failure
     *        (transport, other status, parse error).
     */
    public CodeNavGenerateLocatorsResponse generate(GenerateLocatorsRequestEntity request) {
        String url = CloudApiUrlBuilder.getCodenavGenerateLocatorsUrl();
        // Built outside the try block, so a failure reading the environment settings is thrown to
        // the caller instead of returning null.
        String authHeader = getAuthHeader();
        try {
            HttpResponse<CodeNavGenerateLocatorsResponse> response = TestDeviceRunner.getHttpClient().post(
                url, request, new TypeReference<CodeNavGenerateLocatorsResponse>() {}, authHeader
            );
            int status = response.getStatusCode();
            // Both 200 and 201 count as success, unlike the heal gateways, which accept only 200.
            if (status == 200 || status == 201) {
                return response.getResponseEntity();
            }
            // Logs the whole response object, so the log shows whatever its toString produces.
            log.error("[AutoHealV2] code-nav generate-locators returned {}: {}", status, response);
            return null;
        } catch (Exception e) {
            log.error("[AutoHealV2] code-nav generate-locators call failed", e);
            return null;
        }
    }

    private String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        return "Bearer " + envSettings.getJwtApiKey();
    }
}
