package com.draralio.testengine.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.ErrorCodes;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentResultEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestCaseFetchFailedException;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * <p>
 * TestCaseCommunicationService class is responsible for all communication
 * activities with cloud for purpose of Test case details.
 *
 *
 */

@Log4j2
public class TestCaseCommunicationService
    implements CommunicationService<TestCaseEntity, TestCaseResult> {
  /**
   * Upper bound on raw body characters copied into an error message.
   */
  private static final int MAX_ERROR_BODY_CHARS = 500;
  /**
   * http client to make all calls to cloud.
   *
   */
  protected HttpClient httpClient;

  /**
   * The client is taken once here. Methods using the field keep this instance, while others fetch
   * the runner's client on every call.
   */
  public TestCaseCommunicationService() {
    this.httpClient = TestDeviceRunner.getHttpClient();
  }

  /**
   * This method is a Service for fetching TestCase Entity details.
   *
   * @param testCaseEntity - Input Test case Entity
   * @param testCaseResult - Test case result Entity
   * @return TestCaseEntity - complete test case detail.
   * @throws TestCaseFetchFailedException throws exception if Test case details fetching fails.
   *
   */
  @Override
  @TimeIt(key = "(API) Fetch test case details")
  @Metric(attributes = @CustomAttribute("(API) Fetch test case details"))
  public TestCaseEntity fetchEntity(final TestCaseEntity testCaseEntity, final TestCaseResult testCaseResult) throws
          TestCaseFetchFailedException {
    Long testCaseId = testCaseEntity.getId();
    log.info("Fetching Test Case with ID - " + testCaseId);
    String testCaseDetailsURL = CloudApiUrlBuilder.testCaseDetailsURL(testCaseId, getTestCaseRequestParams(testCaseEntity));
    String authHeader = getAuthHeader();
    log.debug("Making load TestCase Call to {}", testCaseDetailsURL);
    try {
      HttpResponse<TestCaseEntity> response = httpClient.get(testCaseDetailsURL, new TypeReference<TestCaseEntity>() {
      }, authHeader);
      // Any status above 200 counts as a failure here, so 201 or 204 also raise; only a status of
      // 200 or below returns the parsed entity.
      if (response.getStatusCode() > 200) {
        throw new TestCaseFetchFailedException("---------------- Error while fetching test case - " + response.getStatusCode()
          + " -- " + response.getStatusMessage());
      }
      return response.getResponseEntity();
    } catch (IOException ex) {
      // Only the IOException message is kept in the new exception.
      throw new TestCaseFetchFailedException("---------------- IOException while fetching test case - " + ex.getMessage());
    }
  }

  /**
   * This method is a Service for fetching getting latest result details.
   *
   * @param testCaseResultId - Test case Result id
   * @return TestCaseResult - Test case result detail.
   */
  @Override
  @TimeIt(key = "(API) Fetch test case result details")
  @Metric(attributes = @CustomAttribute("(API) Fetch test case result details"))
  public TestCaseResult getResult(final Long testCaseResultId) throws Exception {
    // Uses the runner's current client rather than the field. No status check is made, so the
    // parsed entity is returned whatever the status.
    HttpClient httpClient = TestDeviceRunner.getHttpClient();
    String requestUrl = CloudApiUrlBuilder.testCaseResultURL(testCaseResultId);
    HttpResponse<TestCaseResult> response = httpClient.get(requestUrl, new TypeReference<TestCaseResult>() {
    }, getAuthHeader());
    return response.getResponseEntity();
  }


  /**
   * This method is a Service for creating Step Group Test Case results.
   *
   * @param testCase          - parent Test case details
   * @param stepId            - Step group Step id
   * @param hostTestCaseResultId  - Parent Test case result id
   * @param stepGroupStepResultUuid - Parent Step group Step result uuid
   * @return StepGroupResultEntity - Result entity with Step group details
   * @throws TestEngineException throws exception if Test case details fetching fails.
   *
   */
  @TimeIt(key = "(API) Create step group result")
  @Metric(attributes = @CustomAttribute("(API) Create step group result"))
  public StepGroupResultEntity createStepGroupResult(final TestCaseEntity testCase, final Long stepId,
      final Long hostTestCaseResultId, final String stepGroupStepResultUuid) throws TestEngineException {
    try {
      StepGroupResultEntity stepGroupResult = new StepGroupResultEntity();
      stepGroupResult.setTestCaseResultId(hostTestCaseResultId);
      stepGroupResult.setStepId(stepId);
      stepGroupResult.setParentTestDataId(testCase.getParentTestDataId());
      stepGroupResult.setTestDataSetName(testCase.getTestDataSetName());
      stepGroupResult.setStepGroupStepResultUuid(stepGroupStepResultUuid);
      // With no driver manager the session id is sent as null.
      if(DriverManager.getDriverManager()!=null){
        stepGroupResult.setSessionId(DriverManager.getDriverManager().getSessionId());
      } else {
        stepGroupResult.setSessionId(null);
      }
      String testCaseRunnerUrl = CloudApiUrlBuilder.stepGroupResultCreationURL();
      HttpResponse<StepGroupResultEntity> response = httpClient
          .post(testCaseRunnerUrl, stepGroupResult, new TypeReference<StepGroupResultEntity>() {
          }, getAuthHeader());
      // Statuses up to and including 300 are accepted and their body is returned.
      if (response.getStatusCode() > 300) {
        String message = describeFailure(response);
        log.error("Error while creating StepGroup test case result - {}", message);
        throw new TestEngineException(message);
      }
      return response.getResponseEntity();
    } catch (Exception e) {
      log.error("Error while createStepGroupResult::" + e.getMessage(), e);
      throw new TestEngineException(ErrorCodes.TEST_CASE_DETAILS_FETCH_FAILED,
          "Error while fetching test case details - " + e.getMessage());
    }

  }

  /**
   * Builds a short, human-readable description of a failed response.
   *
   * <p>
   * Prefers the {@code error} field the backend puts in a JSON body. Falls
   * back to a trimmed, bounded snippet of the raw body and never dumps an
   * unbounded body into the error message.
   *
   * @param response the failed response
   * @return a concise error description
   */
  static String describeFailure(final HttpResponse<?> response) {
    int statusCode = response.getStatusCode();
    String body = response.getResponseText();
    // A null or empty body gives e.g. "HTTP 502 with an empty body" and skips JSON parsing.
    if (StringUtils.isEmpty(body)) {
      return "HTTP " + statusCode + " with an empty body";
    }
    // A 404 with body {"error":"Not found"} gives "HTTP 404 - Not found".
    String error = reportedError(body);
    if (error != null) {
      return "HTTP " + statusCode + " - " + error;
    }
    return "HTTP " + statusCode + " - " + shorten(body);
  }

  /**
   * Extracts the {@code error} field the backend reports in a JSON body, or
   * returns {@code null} if the body does not contain one.
   *
   * @param body the response text
   * @return the reported error, or {@code null}
   */
  @SuppressWarnings("unchecked")
  private static String reportedError(final String body) {
    ObjectMapperService objectMapperService = new ObjectMapperService();
    Map<String, Object> parsed = objectMapperService.parseJson(body, Map.class);
    // When no map is produced, the caller falls back to a snippet of the raw body.
    if (parsed == null) {
      return null;
    }
    Object error = parsed.get("error");
    // A non-string error value is turned into text with toString. An absent or JSON null field
    // gives null.
    return error == null ? null : error.toString();
  }

  /**
   * Returns a trimmed copy of a body bounded to {@link #MAX_ERROR_BODY_CHARS}
   * characters so a large error page does not flood the logs.
   *
   * @param body the response text
   * @return the bounded body
   */
  private static String shorten(final String body) {
    String trimmed = body.trim();
    // Length is measured after trimming, so surrounding whitespace never counts. A 600-character
    // body becomes its first 500 characters plus "...", 503 in all.
    if (trimmed.length() <= MAX_ERROR_BODY_CHARS) {
      return trimmed;
    }
    return trimmed.substring(0, MAX_ERROR_BODY_CHARS) + "...";
  }

  /**
   * Method is responsible for checking is this testCase is last Test Case in it's Test Suite.
   * @param testCaseResultId test Case result ID
   * @return boolean of true or false
   * @throws TestEngineException while checking is last testCase in Execution
   */
  @TimeIt(key = "(API) Check if this is the last test case in its test suite")
  @Metric(attributes = @CustomAttribute("(API) Check if this is the last test case in its test suite"))
  public Boolean isLastCaseInSuite(final Long testCaseResultId) throws TestEngineException {
    String httpURL = CloudApiUrlBuilder.lastTestCaseCheckURI(testCaseResultId);
    try {
      HttpResponse<Boolean> httpResponse = TestDeviceRunner.getHttpClient().get(httpURL, new TypeReference<Boolean>() {
      }, getAuthHeader());
      // Any failure, including parsing, is wrapped in a TestEngineException with the cause kept.
      return httpResponse.getResponseEntity();
    } catch (Exception e) {
      log.error("Error while checking whether TestCase is last in Execution or not.. - " + e.getMessage(), e);
      throw new TestEngineException("Error while Checking whether TestCase is last in Execution or not - " + e.getMessage(), e);
    }
  }

  /**
   * Helper method to get Request parameters to be passed to fetch test case details API.
   * @param testCaseEntity - TestCase Entity Object.
   * @return - Map of params.
   */
  private MultiValueMap<String, String> getTestCaseRequestParams(final TestCaseEntity testCaseEntity) {
    MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<>();
    addToMap(queryParams, "id", testCaseEntity.getId());
    addToMap(queryParams, "testCaseResultId", testCaseEntity.getTestCaseResultId());
    addToMap(queryParams, "rootTestCaseResultId", getRootTestCaseResultId());
    // Step groups take their host step from the step being executed, so a current step must be set
    // in TestStepStateService.
    if (testCaseEntity.getIsStepGroup()) {
      Long currentStepId = TestStepStateService.getCurrentStep().getId();
      String stepHierarchy = TestStepStateService.getCurrentStep().getStepHierarchy();

      // A hierarchy of "12_34" with current step 56 becomes "12_34_56". With no hierarchy it is
      // just "56".
      stepHierarchy = (stepHierarchy == null) ? String.valueOf(currentStepId) : stepHierarchy + "_" + currentStepId;
      addToMap(queryParams, "stepHierarchy", stepHierarchy);

      addToMap(queryParams, "hostStepId", currentStepId);
    } else {
      addToMap(queryParams, "hostStepId", testCaseEntity.getTestStepId());
    }
    return queryParams;
  }

  private MultiValueMap<String, String> getTestCaseRequestParamsToReloadSteps(final TestCaseEntity testCaseEntity) {
    MultiValueMap<String, String> queryParams = getTestCaseRequestParams(testCaseEntity);
    Long hostStepId = testCaseEntity.getTestStepId();

    // set replaces the hostStepId added by getTestCaseRequestParams, so a step group reload sends
    // the entity's own step id instead of the current step id. A null id keeps the current step
    // id.
    if (testCaseEntity.getIsStepGroup() && hostStepId != null) {
      queryParams.set("hostStepId", String.valueOf(hostStepId));
    }

    return queryParams;
  }

  /**
   * Needs a current test case result in TestCaseStateService; the id sent is that of the topmost
   * ancestor.
   */
  private Long getRootTestCaseResultId() {
    return getRootTestCaseResult(getCurrentTestCaseResult()).getId();
  }

  private TestCaseResult getCurrentTestCaseResult() {
    return TestCaseStateService.getCurrentTestCaseResult();
  }

  /**
   * Recursion depth equals the number of parent results above this one.
   */
  private TestCaseResult getRootTestCaseResult(final TestCaseResult testCaseResult) {
    // walk up the parent chain until a result without a parent is reached
    TestCaseResult immediateParentResult = TestCaseStateService.getParentResult(testCaseResult.getId());
    if (immediateParentResult == null) {
      return testCaseResult;
    } else {
      return getRootTestCaseResult(immediateParentResult);
    }
  }

  private void addToMap(final MultiValueMap<String, String> queryParams, final String key, final Object value) {
    // Null values and blank strings are skipped, so the parameter is left out of the query instead
    // of being sent empty.
    Optional.ofNullable(value).ifPresent(v -> {
      String str = value.toString();
      if (StringUtils.isNotBlank(str)) {
        queryParams.add(key, str);
      }
    });
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    // Built on every call from the runner environment settings, so a changed key is picked up by
    // the next request.
    return "Bearer " + envSettings.getJwtApiKey();
  }

  /**
   * This method is a Service for creating Data Driven TestCase Results.
   *
   * @param result - testcase result details
   * @param stepGroupResult - Step group result details
   * @return List<TestCaseEntity> - Result entity with Test case details
   * @throws TestEngineException throws exception if Test case details fetching fails.
   *
   */
  @TimeIt(key = "(API) Create data driven test case results")
  @Metric(attributes = @CustomAttribute("(API) Create data driven test case results"))
  public List<TestCaseEntity> createDataDrivenResults(final TestCaseResult result,
                                                               final TestCaseStepResult stepGroupResult)
                                                 throws TestEngineException {
    try {
      StepGroupResultEntity stepGroupResultEntity = new StepGroupResultEntity();
      stepGroupResultEntity.setTestCaseResultId(result.getId());
      if(stepGroupResult!=null) {
        stepGroupResultEntity.setStepGroupStepResultUuid(stepGroupResult.getUuid());
      }
      // With no driver manager the session id stays unset.
      if(DriverManager.getDriverManager()!=null){
        stepGroupResultEntity.setSessionId(DriverManager.getDriverManager().getSessionId());
      }
      String testCaseRunnerUrl = CloudApiUrlBuilder.testCaseDataDrivenResultCreationURL();
      String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
      HttpResponse<List<TestCaseEntity>> response = null;
        response = TestDeviceRunner.getHttpClient().post(testCaseRunnerUrl,
            stepGroupResultEntity, new TypeReference<List<TestCaseEntity>>() {
            }, authHeader);
      // Statuses up to and including 300 are accepted; the thrown message is caught below and
      // classified by its text.
      if (response.getStatusCode() > 300) {
        String message = describeFailure(response);
        log.error("Error while creating component test case result - {}", message);
        throw new TestEngineException(message);
      }
      return response.getResponseEntity();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      // These checks match text inside the message, which includes the describeFailure output
      // thrown above, e.g. "HTTP 400 - Error! The test data set is missing...". A missing data set
      // keeps the backend text but adds the error code. The two variable-in-filter messages are
      // rethrown without a code. Everything else gets the code and a prefix.
      if(e.getMessage().contains("Error! The test data set is missing")) {
        throw new TestEngineException(ErrorCodes.TEST_CASE_DETAILS_FETCH_FAILED, e.getMessage());
      } else if (e.getMessage().contains("Test data type runtime variable is added in data driven " +
          "filter criteria for test case.") || e.getMessage().contains("Test data type environment variable is added " +
          "in data driven filter criteria for test case.")) {
        throw new TestEngineException(e.getMessage());
      } else{
        throw new TestEngineException(ErrorCodes.TEST_CASE_DETAILS_FETCH_FAILED,
            "Error while fetching test case details - " + e.getMessage());
      }
    }
  }

  /**
   * This method fetches Test Group result status
   *
   * @param testcaseResultId -
   * @return ResultConstant - Result Status
   *
   */
  @TimeIt(key = "(API) Fetch step group result status")
  @Metric(attributes = @CustomAttribute("(API) Fetch step group result status"))
  public ResultConstant fetchTestGroupResult(final Long testcaseResultId) {
    // Any failure, including a bad status, is logged and turns into a null return, so callers must
    // handle null as well as a null result.
    try {
      String testCaseRunnerUrl = CloudApiUrlBuilder.testCaseResultEntityURL(testcaseResultId);
      HttpClient httpClient = TestDeviceRunner.getHttpClient();
      String authHeader = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
      HttpResponse<TestCaseEntity> response = httpClient.get(testCaseRunnerUrl, new TypeReference<TestCaseEntity>() {
      }, authHeader);
      // Statuses up to and including 300 are accepted.
      if (response.getStatusCode() > 300) {
        String message = describeFailure(response);
        log.error("Error while fetching test case result - {}", message);
        throw new TestEngineException(message);
      }
      TestCaseEntity testGroupEntity = response.getResponseEntity();
      return testGroupEntity.getResult();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    return null;
  }

  /**
   * This method ends TestCase Result Session
   *
   * @param httpClient -
   * @param environmentResultRequest -
   * @param header -
   *
   */
  @TimeIt(key = "(API) End test case result session")
  @Metric(attributes = @CustomAttribute("(API) End test case result session"))
  public void endTestCaseResultSession(final HttpClient httpClient,
                                       final EnvironmentResultEntity environmentResultRequest, final String header) throws
                                                                                                                       TestEngineException {

    String httpSessionUri = CloudApiUrlBuilder.getEnvironemtResultSessionEndURI();
    try {
      HttpResponse<String> response = httpClient.put(httpSessionUri, environmentResultRequest,
                                                     new TypeReference<String>() {
                                                     }, header);
      // The status is only logged. Only an IOException makes this method throw.
      log.info(response.getStatusCode() + " - " + response.getResponseText());

    } catch (IOException e) {
      log.error("Error while posting TestCaseResultSession details - " + e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  public TestCaseEntity fetchAllSteps(TestCaseEntity testCaseEntity, Long runThisStepId) throws TestEngineException {
    try {
      Long testCaseId = testCaseEntity.getId();
      log.info("Fetching Test Case Run this Step with ID - {}", testCaseId);
        String url = CloudApiUrlBuilder.getTestCaseAllStepsURL(testCaseId, runThisStepId,
          getTestCaseRequestParamsToReloadSteps(testCaseEntity));
      String authHeader = getAuthHeader();

      long startTime = System.currentTimeMillis();
      HttpResponse<TestCaseEntity> response = httpClient.get(url, new TypeReference<TestCaseEntity>() {
      }, authHeader);
      long endTime = System.currentTimeMillis();
      log.debug("Fetch all steps completed in {} ms", (endTime - startTime));
      // As in fetchEntity, any status above 200 is treated as a failure.
      if (response.getStatusCode() > 200) {
        throw new TestCaseFetchFailedException(
          "Error while fetching testcase " + response.getStatusCode() + " -" + response.getStatusMessage());
      }

      return response.getResponseEntity();
    } catch (IOException ex) {
      // Unlike fetchEntity, this keeps the IOException as the cause.
      throw new TestEngineException("IOException while fetching testcase " + ex.getMessage(), ex);
    }
  }
}
