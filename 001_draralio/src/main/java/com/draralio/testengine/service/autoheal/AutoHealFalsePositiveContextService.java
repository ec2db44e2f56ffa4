/*
 * Audits successful auto-heals in a finished test case by asking a remote AI service how likely
 * each heal is a false positive, and turns the answers into analytics rows. execute walks the step
 * results and skips steps without a successful heal or that reuse a saved locator. For each
 * remaining step it builds a request context (surrounding steps, original and healed locator, page
 * and last-success screenshots), posts it as multipart form data, and converts the returned
 * confidence into a row. Most stages catch and log their own exceptions, so a failure for one step
 * gives a partly filled request, a result without confidence, or a null row that is dropped.
 */
package com.draralio.testengine.service.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.dto.AutoHealFalsePositiveResponse;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveConfidenceResult;
import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveRequestEntity;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

@Log4j2
public class AutoHealFalsePositiveContextService {
  /**
   * Fixed multipart boundary set on every body built by constructMultipartEntity; it must not
   * occur inside the JSON part, or the receiver would split the body there.
   */
  private static final String REQUEST_BOUNDARY = "----tsagent-boundary";

  /**
   * Returns one row per successfully healed, non-saved-heal step whose row could be built.
   * stepResults are the step definitions used to match each result back to its step. An exception
   * inside the loop ends the scan, but rows collected before it are still returned.
   */
  public static List<AutoHealFalsePositiveAnalyticsData> execute(
      TestCaseResult testCaseResult, List<TestCaseStepEntity> stepResults) {
    log.debug(
        "Starting AutoHeal false positive analysis for test case: {}", testCaseResult.getId());
    List<AutoHealFalsePositiveAnalyticsData> analyticsDataList = new ArrayList<>();
    try {
      // The aggregate success count short-circuits the per-step scan; getAutoHealTestCaseResult()
      // is not null-checked, so a null there lands in the catch and yields an empty list.
      if (testCaseResult.getAutoHealTestCaseResult().getSuccessCount() == 0L) {
        log.debug(
            "No successful auto-heal attempts for test case result: {}, skipping false positive analysis",
            testCaseResult.getId());
        return analyticsDataList;
      }
      for (TestCaseStepResult stepResult : testCaseResult.getTestCaseStepResults()) {
        if (stepResult.getAutoHealMetadata() != null &&
            AutoHealStatus.SUCCESS.equals(stepResult.getAutoHealMetadata().getStatus())) {
          // Saved-locator heals reuse a heal stored earlier, so they are not sent for a fresh
          // audit.
          if (isSavedHealReuse(stepResult)) {
            log.debug(
                "Skipping false-positive audit for saved-heal reuse on step {}",
                stepResult.getTestCaseStepId());
            continue;
          }
          // Each call makes a blocking HTTP request, so a case with many healed steps makes that
          // many sequential requests.
          AutoHealFalsePositiveConfidenceResult result = submitFalsePositiveAnalysis(stepResult, stepResults, testCaseResult);
          AutoHealFalsePositiveAnalyticsData data = buildAnalyticsData(result);
          if (data != null) {
            analyticsDataList.add(data);
          }
        }
      }
    } catch (Exception e) {
      log.error("Failed to process auto heal false positive for test case: {}", testCaseResult.getId(), e);
    }
    log.debug("Completed AutoHeal false positive analysis for test case: {}", testCaseResult.getId());
    return analyticsDataList;
  }

  /**
   * Looks only at the healed element under the "ui-identifier" key; a missing map, entry or heal
   * type counts as not a reuse, so the step goes on to the audit. The caller has already checked
   * that the metadata is non-null.
   */
  private static boolean isSavedHealReuse(TestCaseStepResult stepResult) {
    AutoHealedElement healedElement =
        stepResult.getAutoHealMetadata().getHealedElements() == null
            ? null
            : stepResult.getAutoHealMetadata().getHealedElements().get("ui-identifier");
    if (healedElement == null || healedElement.getHealType() == null) {
      return false;
    }
    return AutoHealType.SAVED_LOCATOR_HEAL.equals(healedElement.getHealType())
        || AutoHealType.SAVED_LOCATOR_HEAL_V2.equals(healedElement.getHealType());
  }

  /**
   * The result always carries the case and the step, so buildAnalyticsData can build a row even
   * when the call fails. On a non-200 status or any exception, the confidence is left unset on the
   * new result object.
   */
  @Metric(type = MetricEventType.AUTO_HEAL_FALSE_POSITIVE)
  private static AutoHealFalsePositiveConfidenceResult submitFalsePositiveAnalysis(TestCaseStepResult stepResult, List<TestCaseStepEntity> stepResults, TestCaseResult testCaseResult) {
    log.debug("Sending auto heal false positive data to AI for step: {}", stepResult.getTestCaseStepId());
    AutoHealFalsePositiveConfidenceResult result = new AutoHealFalsePositiveConfidenceResult();
    result.setTestCaseResult(testCaseResult);
    result.setTestCaseStepResult(stepResult);
    try {
      AlphaRequestEntity alphaRequestEntity = constructAutoHealFalsePositiveRequest(stepResult, stepResults);
      if (!isValidRequest(alphaRequestEntity)) {
        log.info("Auto heal false positive request is not valid for step: {}", stepResult.getTestCaseStepId());
        // Without both screenshots no request is sent and a fixed 100 is recorded instead of an AI
        // answer.
        result.setFalsePositiveConfidence(100);
        // The flag lets the row show which screenshot was missing: page missing but last-success
        // present gives true, last-success missing gives false.
        result.setLastExecutedScreenshotPresent(StringUtils.isNotEmpty(alphaRequestEntity.getContext().optString("lastExecutedScreenShot")));
        return result;
      }
      HttpEntity requestEntity = constructMultipartEntity(alphaRequestEntity);
      String url = CloudApiUrlBuilder.getAlphaGenerationUrl();
      List<org.apache.http.Header> headers = AIHealContextService.getRequestHeaders();
      long requestStartTime = System.currentTimeMillis();
      // Object keeps the raw parsed body for conversion into the response type below; headers come
      // from AIHealContextService.
      HttpResponse<Object> aiResponse = TestDeviceRunner.getHttpClient().postFormData(url, requestEntity, new TypeReference<Object>() {}, headers);
      log.info("Auto heal false positive AI request time: {} ms", System.currentTimeMillis() - requestStartTime);
      if (aiResponse.getStatusCode() == 200) {
        log.info("Successfully sent auto heal false positive data to AI for step: {}", stepResult.getTestCaseStepId());
        log.info("AI Response: {}", aiResponse.getResponseEntity());
        AutoHealFalsePositiveResponse response = new ObjectMapperService().convertValue(aiResponse.getResponseEntity(), AutoHealFalsePositiveResponse.class);
        result.setFalsePositiveConfidence(response.getFalsePositiveConfidence());
        return result;
      } else {
        log.error("Failed to send auto heal false positive data to AI. Response: {}", aiResponse);
      }
    } catch (Exception e) {
      log.error("Error sending auto heal false positive data to AI for step: {}", stepResult.getTestCaseStepId(), e);
    }
    return result;
  }

  /**
   * Both screenshot URLs must be non-empty; optString returns an empty string for an absent key,
   * so a field never set counts as missing.
   */
  private static boolean isValidRequest(AlphaRequestEntity request) {
    return StringUtils.isNotEmpty(request.getContext().optString("pageScreenShot"))
        && StringUtils.isNotEmpty(request.getContext().optString("lastExecutedScreenShot"));
  }

  /**
   * The request bean becomes a JSONObject through its getters, so the context keys follow the
   * bean's property names, which isValidRequest and the screenshot flag read back. The action
   * string names the task for the alpha generation endpoint.
   */
  private static AlphaRequestEntity constructAutoHealFalsePositiveRequest(
      TestCaseStepResult stepResult, List<TestCaseStepEntity> testSteps) {
    log.debug("Constructing auto heal false positive request for step: {}", stepResult.getTestCaseStepId());
    TestCaseStepEntity testStep = getTestStepFromResult(stepResult, testSteps);
    AutoHealFalsePositiveRequestEntity requestObject = new AutoHealFalsePositiveRequestEntity();
    populateContext(requestObject, testStep, stepResult, testSteps);
    JSONObject context = new JSONObject(requestObject);
    AlphaRequestEntity request = new AlphaRequestEntity();
    request.setAction("auto-heal-false-positive-confidence");
    request.setContext(context);
    return request;
  }

  /**
   * The whole request is sent as one JSON text part named "data".
   */
  private static HttpEntity constructMultipartEntity(AlphaRequestEntity request) {
    MultipartEntityBuilder builder = MultipartEntityBuilder.create();
    builder.setMode(HttpMultipartMode.STRICT);
    builder.addTextBody("data", new ObjectMapperService().convertToJson(request), ContentType.APPLICATION_JSON);
    builder.setBoundary(REQUEST_BOUNDARY);
    return builder.build();
  }

  /**
   * Linear match on step id; a null list, no match, or an exception such as a step with a null id
   * all give null.
   */
  private static TestCaseStepEntity getTestStepFromResult(TestCaseStepResult stepResult, List<TestCaseStepEntity> testSteps) {
    try {
      if (testSteps != null) {
        for (TestCaseStepEntity step : testSteps) {
          if (step.getId().equals(stepResult.getTestCaseStepId())) {
            return step;
          }
        }
      }
      return null;
    } catch (Exception e) {
      log.error("Failed to get test step entity for step result: {}", stepResult.getTestCaseStepId(), e);
      return null;
    }
  }

  /**
   * The failed-element, healed-element and screenshot helpers catch their own errors, so one
   * missing piece leaves only its fields unset. The run id is always the step's own case result
   * id, even when the screenshots use a step-group host id.
   */
  private static void populateContext(
      AutoHealFalsePositiveRequestEntity requestObject, TestCaseStepEntity testStep, TestCaseStepResult stepResult, List<TestCaseStepEntity> testSteps) {
    populateTestStepsContext(requestObject, testStep, testSteps);
    populateFailedElement(requestObject, testStep);
    populateAutoHealedElement(requestObject, stepResult);
    populateScreenshots(requestObject, testStep, stepResult);
    requestObject.setTestCaseRunId(stepResult.getTestCaseResultId());
  }

  private static void populateTestStepsContext(
      AutoHealFalsePositiveRequestEntity requestObject, TestCaseStepEntity testStep, List<TestCaseStepEntity> testSteps) {
    String testStepsContext = AIHealContextService.constructTestStepsContext(testStep, testSteps);
    requestObject.setTestSteps(testStepsContext);
  }

  private static void populateFailedElement(
      AutoHealFalsePositiveRequestEntity requestObject, TestCaseStepEntity testStep) {
    try {
      ElementPropertiesEntity failedElement = getFailedElement(testStep);
      if (failedElement != null) {
        // The failed element is the step's original locator definition, compared by the service
        // against the healed locator.
        requestObject.setFailedElement(failedElement.getUiIdentifierDefinition());
      }
    } catch (Exception e) {
      log.error("Error populating failed element", e);
    }
  }

  private static void populateAutoHealedElement(
      AutoHealFalsePositiveRequestEntity requestObject, TestCaseStepResult stepResult) {
    try {
      AutoHealedStepResult autoHealMetadata = stepResult.getAutoHealMetadata();
      if (autoHealMetadata != null && autoHealMetadata.getHealedElements() != null) {
        AutoHealedElement healedElement = autoHealMetadata.getHealedElements().get("ui-identifier");
        // A missing healed locator leaves the field unset but does not by itself make the request
        // invalid.
        if (healedElement != null && healedElement.getHealedLocatorValue() != null) {
          requestObject.setAutoHealedElement(healedElement.getHealedLocatorValue());
        }
      }
    } catch (Exception e) {
      log.error("Error populating auto-healed element", e);
    }
  }

  /**
   * The step-group host case result id is preferred over the step's own when present. Both lookups
   * share one try, so a failure fetching the element screenshots also skips the page screenshot.
   * If testStep is null, findElementId throws before any URL is set, and isValidRequest later
   * rejects the request.
   */
  private static void populateScreenshots(AutoHealFalsePositiveRequestEntity requestObject, TestCaseStepEntity testStep, TestCaseStepResult stepResult) {
    try {
      Long elementId = findElementId(testStep);
      Long testCaseResultId =
          stepResult.getStepGroupHostCaseResultId() != null ? stepResult.getStepGroupHostCaseResultId() : stepResult.getTestCaseResultId();
      Long testCaseStepId = testStep.getId();
      ElementScreenshotResponseEntity elementScreenshots = AIHealContextService.fetchEligibilityScreenshots(elementId, testCaseResultId, testCaseStepId);
      if (elementScreenshots != null) {
        requestObject.setLastExecutedScreenShot(elementScreenshots.getLastSuccessScreenShotUrl());
      }
      String page = AIHealContextService.fetchStepResultScreenShotPresignedUrlURL(testCaseResultId, stepResult.getScreenshotName());
      requestObject.setPageScreenShot(page);
    } catch (Exception e) {
      log.error("Error populating screenshots", e);
    }
  }

  private static ElementPropertiesEntity getFailedElement(TestCaseStepEntity testStep) {
    return testStep.getUiIdentifiersMap().get("ui-identifier");
  }

  /**
   * Throws when the step has no "ui-identifier" entry; populateScreenshots catches it.
   */
  private static Long findElementId(TestCaseStepEntity testStep) {
    ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
    return elementPropertiesEntity.getUiIdentifierEntity().getId();
  }

  /**
   * Copies ids, outcomes, confidence and heal details into a flat row stamped with the current
   * time. Tenant ids are parsed with Long.valueOf, so a non-numeric setting throws, and like any
   * exception here it returns null, which execute drops.
   */
  private static AutoHealFalsePositiveAnalyticsData buildAnalyticsData(AutoHealFalsePositiveConfidenceResult autoHealFalsePositiveIdentificationTriggerResult) {
    try {
      TestCaseStepResult testCaseStepResult = autoHealFalsePositiveIdentificationTriggerResult.getTestCaseStepResult();
      TestCaseResult testCaseResult = autoHealFalsePositiveIdentificationTriggerResult.getTestCaseResult();
      if (testCaseStepResult == null || testCaseResult == null) {
        return null;
      }
      AutoHealFalsePositiveAnalyticsData analyticsData = new AutoHealFalsePositiveAnalyticsData();
      analyticsData.setTenantId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()));
      analyticsData.setTenantTsId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantTsid()));
      analyticsData.setTestCaseId(testCaseStepResult.getTestCaseId());
      analyticsData.setTestCaseResultId(testCaseStepResult.getTestCaseResultId());
      analyticsData.setTestStepResultUuid(testCaseStepResult.getUuid());
      analyticsData.setTestStepResult(testCaseStepResult.getResult() != null ? testCaseStepResult.getResult().getName() : null);
      analyticsData.setTestCaseResult(testCaseResult.getResult() != null ? testCaseResult.getResult().getName() : null);
      // getResult() on the auto-heal result is not null-checked; a null there loses the whole row.
      analyticsData.setAutoHealCaseResult(testCaseResult.getAutoHealTestCaseResult() != null ? testCaseResult.getAutoHealTestCaseResult().getResult().getName() : null);
      analyticsData.setFalsePositiveConfidence(autoHealFalsePositiveIdentificationTriggerResult.getFalsePositiveConfidence());
      analyticsData.setLastExecutedScreenshotPresent(autoHealFalsePositiveIdentificationTriggerResult.isLastExecutedScreenshotPresent());
      // execute only gets here for steps with successful heal metadata, but a missing
      // "ui-identifier" entry still throws and returns null.
      AutoHealedElement autoHealedElement = testCaseStepResult.getAutoHealMetadata().getHealedElements().get("ui-identifier");
      analyticsData.setAutoHealType(autoHealedElement.getHealType() != null ? autoHealedElement.getHealType().name() : null);
      analyticsData.setAiConfidenceScore(autoHealedElement.getAiConfidenceScore());
      analyticsData.setCreatedAt(System.currentTimeMillis());
      // Element name and id come from the step result's own field definitions, not from the step
      // entity used to build the request.
      ElementPropertiesEntity failedElement = testCaseStepResult.getFieldDefinitionDetails().get("ui-identifier");
      if (failedElement != null) {
        analyticsData.setElementName(failedElement.getUiIdentifierName());
        analyticsData.setElementId(failedElement.getUiIdentifierEntity().getId());
      }
      return analyticsData;
    } catch (Exception e) {
      log.error("Failed to build analytics data from trigger result", e);
      return null;
    }
  }
}
