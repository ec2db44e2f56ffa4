/*
 * Asks the cloud API, through a PUT request, to start visual testing for one test case result. The
 * request uses the runner's shared HTTP client and a bearer token from the runner's environment
 * settings. Request failures are logged and rethrown as TestEngineException, while a status above
 * 200 is only logged.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.VisualTestRequest;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class VisualTestCommunicationService {
    protected HttpClient httpClient;

    public VisualTestCommunicationService() {
        // Taken once, so this instance keeps using the client the runner held at construction.
        this.httpClient = TestDeviceRunner.getHttpClient();
    }

    private String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        // Read on every call, so the token always comes from the current environment settings.
        return "Bearer " + envSettings.getJwtApiKey();
    }

    @TimeIt(key = "(API) Trigger visual testing, if configured")
    public void triggerVisualTesting(Long testCaseResultId, VisualTestRequest visualTestRequest) throws TestEngineException {
        try {
            String url = CloudApiUrlBuilder.getVisualTestTriggerURI(testCaseResultId);
            HttpResponse response = this.httpClient.put(url, visualTestRequest, null, getAuthHeader());
            log.info("PUT - " + url + " Status: " + response.getStatusCode());
            // Codes such as 201 or 404 are logged but not thrown, so the caller carries on.
            if (response.getStatusCode() > 200) {
                log.error("Error while initializing Visual Result for TestCaseResult : " + testCaseResultId);
            }
        } catch (Exception ex) {
            log.error("Error while triggering Visual Task::" + ex.getMessage(), ex);
            throw new TestEngineException("Error while Triggering Visual Testing Task - " + ex.getMessage());
        }
    }
}
