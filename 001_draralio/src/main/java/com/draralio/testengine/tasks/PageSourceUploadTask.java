/*
 * Posts a page source upload request to the URI from CloudApiUrlBuilder, authenticated with a
 * bearer token from the runner environment, and is meant to run as a Runnable on its own thread.
 * run first loads the request's thread context map, so log lines carry those values, then uploads,
 * and always clears the same map in finally. A failed upload is logged with the step result, test
 * case result and run ids and rethrown, then caught and logged again in run, so run never throws.
 */
package com.draralio.testengine.tasks;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.entity.PageSourceUploadTaskRequest;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ThreadContextService;

import java.io.IOException;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class PageSourceUploadTask implements Runnable {

    private final PageSourceUploadTaskRequest request;

    public PageSourceUploadTask(PageSourceUploadTaskRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // The finally step clears the context even when loading it or uploading fails, so this
        // request's values do not stay on the thread.
        try {
            populateThreadContextData();
            uploadPageSource();
        } catch (Exception e) {
            log.error("Error uploading step result page", e);
        } finally {
            clearThreadContextData();
        }
    }

    private void uploadPageSource() throws IOException {
        try {
            HttpClient httpClient = TestDeviceRunner.getHttpClient();
            String uploadUri = CloudApiUrlBuilder.getFailedStepLocatorTreeUploadURI();
            // The response type is Void, so no body is read; the response itself is only written
            // to the debug log.
            HttpResponse<Void> response =
                    httpClient.post(uploadUri, request, new TypeReference<Void>() {}, getAuthHeader());
            log.debug("Page source upload response {}", response);
        } catch (Exception e) {
            log.error("Page source upload request failed for stepResultUuid: {}, testCaseResultId: {}, runId: {}",
                    request.getStepResultUuid(), request.getTestCaseResultId(), request.getRunId(), e);
            // Rethrowing hands the error to run, which logs it a second time as a general failure.
            throw e;
        }
    }

    private String getAuthHeader() {
        // The key is read from the runner environment on every call, never cached here.
        return "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
    }

    private void populateThreadContextData() {
        Map<String, String> threadContextMap = request.getThreadContextMap();
        ThreadContextService.populateThreadContextData(threadContextMap);
    }

    private void clearThreadContextData() {
        Map<String, String> threadContextMap = request.getThreadContextMap();
        ThreadContextService.clearThreadContextData(threadContextMap);
    }

}
