/*
 * Polls the cloud API for the final result of a pre-requisite test suite or test case, waiting
 * while the server reports RUNNING. Both fetch methods share the same loop: a GET with a bearer
 * header built from the runner's JWT API key, a return on the first non-RUNNING result, otherwise
 * a sleep and another poll up to a fixed count. They differ on exhaustion or error: the suite
 * method reports FAILURE, the case method returns null.
 */
package com.draralio.testengine.communication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.PreRequisiteResultEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Communication client that polls the cloud API for the results of pre-requisite
 * test suites and test cases until they are no longer running.
 */
@Service
@Log4j2
public class PreRequisiteResultCommunicationClient {
  /**
   * Pause between polls in milliseconds.
   */
  private static final long WAIT_TIME = 5000;
  /**
   * Maximum number of polls; with a pause after every RUNNING reply, a result that stays RUNNING
   * costs five requests and about 25 seconds of sleeping.
   */
  private static final int RETRY_COUNT = 5;

  @TimeIt(key = "Fetching pre-requisite test suite result")
  public ResultConstant fetchPreRequisiteTestSuiteResult(final Long testSuiteResultId) {
    log.debug("Fetching PreRequisite Test Suite Result {}", testSuiteResultId);
    final String authHeader = getAuthHeader();
    String url = CloudApiUrlBuilder.getTestSuiteResultValueUrl(testSuiteResultId);
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    PreRequisiteResultEntity preRequisiteResultEntity;
    int i = 0;
    try {
      while (i < RETRY_COUNT) {
        log.debug("Fetching pre-requisite test suite result for {}", testSuiteResultId);
        HttpResponse<PreRequisiteResultEntity> httpResponse = httpClient.get(url,
            new TypeReference<PreRequisiteResultEntity>() {
            }, authHeader);
        log.debug("Successfully fetched testsuite pre-requisite result value {}", httpResponse);
        // A null response body makes the next line throw, which the catch below handles, ending
        // the polling with FAILURE.
        preRequisiteResultEntity = httpResponse.getResponseEntity();

        ResultConstant result = preRequisiteResultEntity.getResult();
        if (result != ResultConstant.RUNNING) {
          return result;
        }

        // The sleep also runs after the fifth RUNNING reply, before the loop condition ends
        // polling.
        Thread.sleep(WAIT_TIME);
        i += 1;
        log.debug("Pre-requisite suite result not updated yet {}, retrying", i);
      }
    } catch (Exception e) {
      log.error("Exception occurred while fetching testsuite result value {}", testSuiteResultId);
    }
    // No final result could be fetched, so the pre-requisite counts as failed.
    return ResultConstant.FAILURE;
  }

  @TimeIt(key = "Fetching pre-requisite test case result")
  public TestCaseResult fetchPreRequisiteTestCaseResult(final Long testCaseResultId) {
    log.debug("Fetching PreRequisite Test Case Result {}", testCaseResultId);
    final String authHeader = getAuthHeader();
    String url = CloudApiUrlBuilder.getTestCaseResultValueUrl(testCaseResultId);
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    TestCaseResult testCaseResult;
    int i = 0;
    try {
      while (i < RETRY_COUNT) {
        log.debug("Fetching pre-requisite test case result for {}", testCaseResultId);
        HttpResponse<TestCaseResult> httpResponse = httpClient.get(url,
            new TypeReference<TestCaseResult>() {
            }, authHeader);
        log.debug("Successfully fetched testcase pre-requisite result value {}", httpResponse);
        testCaseResult = httpResponse.getResponseEntity();

        ResultConstant result = testCaseResult.getResult();
        if (result != ResultConstant.RUNNING) {
          return testCaseResult;
        }

        Thread.sleep(WAIT_TIME);
        i += 1;
        log.debug("Pre-requisite case result not updated yet {}, retrying", i);
      }
    } catch (Exception e) {
      log.error("Exception occurred while fetching testcase result value {}", testCaseResultId);
    }
    // Null here covers both a result still RUNNING after every poll and an exception, including a
    // null response body, so callers must check for it.
    return null;
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    return "Bearer " + envSettings.getJwtApiKey();
  }
}
