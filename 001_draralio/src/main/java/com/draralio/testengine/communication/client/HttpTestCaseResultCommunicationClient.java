/*
 * Sends a test case result to the cloud API with an authenticated PUT on a background task, and
 * reads a result back by polling a GET until it has left the RUNNING state. Both requests use the
 * runner's shared HttpClient and a bearer header built from the runner's JWT API key.
 */
package com.draralio.testengine.communication.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.concurrent.CompletableFuture;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

@Component
@Log4j2
public class HttpTestCaseResultCommunicationClient implements TestCaseResultCommunicationClient {
  /**
   * Milliseconds slept after each poll that still finds RUNNING.
   */
  private static final long WAIT_TIME = 5000;
  /**
   * Maximum number of GET attempts in fetchTestCaseResult.
   */
  private static final int RETRY_COUNT = 5;

  @Override
  @TimeIt(key = "(API) Update test case result using HTTP")
  public void postTestCaseResult(TestCaseResult testCaseResult) {
    log.debug("Posting testcase result for id: {}", testCaseResult.getId());
    String authHeader = getAuthHeader();
    String url = CloudApiUrlBuilder.testCaseResultV2URL(testCaseResult.getId());
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    // runAsync without an executor uses the common pool, so the method returns before the PUT
    // completes and its errors are only logged.
    CompletableFuture.runAsync(() -> {
      try {
        HttpResponse<String> response = httpClient.put(url, testCaseResult, new TypeReference<String>() {
        }, authHeader);
        // Any status above 200, such as 201 or 204, is logged as an error; the caller is not told
        // either way.
        if (response.getStatusCode() > 200) {
          log.error("Test case Result {}", testCaseResult);
          log.error("Error posting testcase result id: {}, status: {}", testCaseResult.getId(), response.getStatusCode());
        }
      } catch (Exception e) {
        log.error("Failed to post testcase result id: {}", testCaseResult.getId(), e);
      }
    });
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    return "Bearer " + envSettings.getJwtApiKey();
  }

  @TimeIt(key = "Fetching test case result")
  public TestCaseResult fetchTestCaseResult(Long testCaseResultId) {
    log.debug("Fetching test case result {}", testCaseResultId);
    String url = CloudApiUrlBuilder.testCaseResultURL(testCaseResultId);
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    try {
      TestCaseResult testCaseResult;
      int retryCount = 0;
      // Five attempts, each followed by a 5000 ms sleep while still RUNNING, gives up to about 25
      // seconds of waiting before the loop ends and null is returned.
      while (retryCount < RETRY_COUNT) {
        HttpResponse<TestCaseResult> response = httpClient.get(url, new TypeReference<TestCaseResult>() {
        }, getAuthHeader());
        testCaseResult = response.getResponseEntity();
        if (testCaseResult.getResult() != ResultConstant.RUNNING) {
          return testCaseResult;
        }
        Thread.sleep(WAIT_TIME);
        retryCount++;
        log.debug("Test case result not updated yet, retry {}", retryCount);
      }
    } catch (Exception e) {
      log.error("Failed to fetch testcase result {}", testCaseResultId, e);
    }
    return null;
  }
}
