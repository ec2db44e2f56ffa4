/*
 * Wraps three calls to the cloud API for a running test device. Each call sends a bearer header
 * built from the JWT API key in the runner's environment settings, through the runner's shared
 * HTTP client. reportDeviceBootTime is static and best-effort: it checks its inputs and the runner
 * context first, and logs every failure instead of throwing it, so analytics never stops a test.
 * The two instance methods instead rethrow a failed request as TestEngineException for the caller
 * to handle.
 */
package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestDeviceCommunicationService {

    /**
     * Captured from the runner when the service is constructed; the methods below look the client
     * up from the runner on each call instead.
     */
    protected HttpClient httpClient = TestDeviceRunner.getHttpClient();

    /**
     * Report device boot time to analytics service.
     * 
     * @param environmentResultId The environment result ID
     * @param deviceWaitTimeMs Device boot/wait time in milliseconds
     */
    public static void reportDeviceBootTime(Long environmentResultId, Long deviceWaitTimeMs) {
        // Either id missing means there is nothing meaningful to send, so the report is dropped
        // with a warning rather than posting a partial request.
        if (environmentResultId == null || deviceWaitTimeMs == null) {
            log.warn("Skipping device boot time report: missing required parameter");
            return;
        }
        
        // The header and client below are read from the runner, so without this guard a call made
        // before the runner is set up would throw.
        if (TestDeviceRunner.getRunnerEnvironmentEntity() == null || TestDeviceRunner.getHttpClient() == null) {
            log.warn("Skipping device boot time report: TestDeviceRunner context not available");
            return;
        }
        
        try {
            String url = CloudApiUrlBuilder.getDeviceBootTimeURL();
            String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
            
            com.draralio.testengine.dto.DeviceBootTimeRequest request = 
                new com.draralio.testengine.dto.DeviceBootTimeRequest(environmentResultId, deviceWaitTimeMs);
            
            HttpResponse<Void> httpResponse = TestDeviceRunner.getHttpClient().post(
                    url, request, new TypeReference<Void>() {}, authHeader);
            
            // Only 200 and 204 count as success; any other status is logged rather than thrown,
            // and no body is read.
            if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 204) {
                log.debug("Reported device boot time to analytics: {}ms for environment result {}", 
                        deviceWaitTimeMs, environmentResultId);
            } else {
                log.warn("Analytics device boot time API returned status {} for environment result {}", 
                        httpResponse.getStatusCode(), environmentResultId);
            }
        } catch (Exception e) {
            // Don't fail the test execution if analytics reporting fails
            log.warn("Failed to report device boot time to analytics: {}", e.getMessage());
        }
    }

    @TimeIt(key = "(API) Claim post plan hook")
    public Boolean claimPostPlanHook(Long testPlanResultId) throws TestEngineException {
        // The header is built outside the try, so a missing runner context surfaces as a raw
        // exception rather than as a TestEngineException.
        String url = CloudApiUrlBuilder.testPlanHookClaimURL(testPlanResultId);
        String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
        try {
            HttpResponse<Boolean> httpResponse = TestDeviceRunner.getHttpClient().post(url, null, new TypeReference<>
                    () {
            }, authHeader);
            // Comparing against TRUE maps a null body to false, so the claim counts as won only
            // when the server explicitly answers true.
            return Boolean.TRUE.equals(httpResponse.getResponseEntity());
        } catch (Exception e) {
            log.error("Error while claiming the post plan hook - {}", e.getMessage(), e);
            throw new TestEngineException("Error while claiming the post plan hook - " + e.getMessage(), e);
        }
    }

    @TimeIt(key = "(API) Check if last test case in test device has completed")
    public Boolean isLastTestDeviceExecutionCompleted(Long environmentResultId) throws TestEngineException {
        String url = CloudApiUrlBuilder.lastEnvironmentCheckURI(environmentResultId);
        String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
        try {
            HttpResponse<Boolean> httpResponse = TestDeviceRunner.getHttpClient().get(url, new TypeReference<>
                    () {
            }, authHeader);
            // The body is returned as it is, so a null body gives the caller null rather than
            // false.
            return httpResponse.getResponseEntity();
        } catch (Exception e) {
            log.error("Error while checking whether TestCase is last in Execution or not.. - " + e.getMessage(), e);
            throw new TestEngineException("Error while Checking whether TestCase is last in Execution or not - " + e.getMessage(), e);
        }
    }

}
