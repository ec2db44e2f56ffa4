/*
 * Sends the runner's current session entity to the cloud API when a test plan result session
 * starts and when it ends, each request fired on a background task so the caller does not wait on
 * the network. Both methods read the entity, URL, header and client on the calling thread and hand
 * only those captured values to the task, whose failures are only logged.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.TestPlanResultSessionEntity;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.concurrent.CompletableFuture;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestPlanResultSessionCommunicationService {

    public void startTestPlanResultSession() {
        TestPlanResultSessionEntity testPlanResultSessionEntity = TestDeviceRunner.getTestPlanResultSessionEntity();
        String endpointURL = CloudApiUrlBuilder.getTestPlanResultSessionStartURI();
        String authHeader = getAuthHeader();
        HttpClient httpClient = TestDeviceRunner.getHttpClient();
        // The runner gets a fresh, empty entity before the post runs, so later population fills a
        // new object while the captured one is what gets sent.
        TestDeviceRunner.setTestPlanResultSessionEntity(new TestPlanResultSessionEntity());
        CompletableFuture.runAsync(() -> {
            try {
                HttpResponse<TestPlanResultSessionEntity> httpResponse =
                        httpClient.post(endpointURL, testPlanResultSessionEntity, new TypeReference<>() {
                        }, authHeader);
                log.info("Start session response: {} - {}", httpResponse.getStatusCode(), httpResponse.getResponseText());
            } catch (Exception e) {
                log.error("Error while starting TestPlanResultSession - {}", e.getMessage(), e);
            }
        });
    }

    public void endTestPlanResultSession() {
        TestPlanResultSessionEntity testPlanResultSessionEntity = TestDeviceRunner.getTestPlanResultSessionEntity();
        String endpointURL = CloudApiUrlBuilder.getTestPlanResultSessionEndURI();
        String authHeader = getAuthHeader();
        HttpClient httpClient = TestDeviceRunner.getHttpClient();
        // Unlike the start call, the runner's entity is left in place here; the task sends the
        // object the runner held at this moment.
        CompletableFuture.runAsync(() -> {
            try {
                HttpResponse<String> httpResponse = httpClient.put(endpointURL, testPlanResultSessionEntity, new TypeReference<>() {
                }, authHeader);
                log.info("End session response: {} - {}", httpResponse.getStatusCode(), httpResponse.getResponseText());
            } catch (Exception e) {
                log.error("Error while ending TestPlanResultSession - {}", e.getMessage(), e);
            }
        });
    }

    /**
     * Reads the runner context on each call, so a missing context throws here, before any async
     * task is started.
     */
    private String getAuthHeader(){
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        return "Bearer " + envSettings.getJwtApiKey();
    }
}
