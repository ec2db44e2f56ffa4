package com.draralio.testengine.smartexecution.boundary;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutohealLastSuccessStepResultsEntity;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementRecord;

import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;
import org.springframework.stereotype.Component;

/**
 * Turns a failed step into the context the failure classifier needs.
 */
@Component
@Log4j2
public class AnalyzerRequestMapper {

  private static final String WEB = "WEB";
  private static final String MOBILE = "MOBILE";

  /**
   * Builds the body for the classifier, or {@code null} when no step is being run.
   *
   * @param detail the not-found message the run produced
   */
  public JSONObject toContext(ElementRecord element, SmartExecutionFailureCode code, String detail) {
    TestCaseStepEntity step = TestStepStateService.getCurrentStep();
    // Without a current step there is no failed step id or journey to report, so the caller gets
    // null and skips the request.
    if (step == null) {
      log.debug("No step is being run, so there is no journey to ask the classifier about");
      return null;
    }

    JSONObject context = new JSONObject();

    // The failed step and its error message.
    context.put("failedStepId", step.getId());
    // The message goes both here and into evidence as error_message, so both readers of the
    // context see the same text.
    context.put("failedElement", new JSONObject().put("message", detail));

    // The steps that brought the run here.
    context.put("testSteps", AIHealContextService.constructTestStepResultsContext(step));

    context.put("evidence", evidence(element, code, detail));

    // Last-success data is optional; when the service has no last success id, none of its keys are
    // added.
    addLastSuccess(context);

    // The recorder's page and element screenshots, when the element has a record.
    addRecorderScreenshots(context, element);
    return context;
  }

  private void addLastSuccess(JSONObject context) {
    Long resultId = TestStepStateService.getCurrentTestCaseResultId();
    AutohealLastSuccessStepResultsEntity lastSuccess =
        AIHealContextService.fetchLastSuccessStepResults(resultId);

    if (lastSuccess == null || lastSuccess.getLastSuccessId() == null) {
      return;
    }
    // The screenshot base url is put even when null, and JSONObject.put with null removes the key,
    // so it simply stays absent.
    context.put("last_success_id", lastSuccess.getLastSuccessId());
    context.put("screen_shot_base_url", lastSuccess.getScreenShotBaseUrl());
    if (lastSuccess.getStepResults() != null) {
      context.put("success_step_results", lastSuccess.getStepResults());
    }
  }

  /**
   * Attaches the screenshots recorded for the element -- the recorder's page and the cropped
   * element -- when the element has a record id and screenshots are available.
   */
  private void addRecorderScreenshots(JSONObject context, ElementRecord element) {
    // Elements without a record id have no recorder screenshots to fetch.
    if (element.recordId() == null) {
      return;
    }
    ElementScreenshotResponseEntity shots =
        AIHealContextService.fetchElementScreenshots(element.recordId());
    if (shots == null) {
      return;
    }
    putIfPresent(context, "recorderPageScreenshot", shots.getElementScreenshotPresignedUrl());
    putIfPresent(context, "recorderElementScreenshot",
        shots.getCroppedElementScreenshotPresignedUrl());
  }

  /**
   * The error, the platform, the element and the identity keys of this failure.
   */
  private JSONObject evidence(ElementRecord element, SmartExecutionFailureCode code, String detail) {
    JSONObject evidence = new JSONObject();
    // The error code is always the not-found code; the specific reason travels separately as
    // smart_failure_code.
    evidence.put("error_code", ErrorCodes.NO_SUCH_ELEMENT.getErrorCode());
    evidence.put("smart_failure_code", code.name());
    evidence.put("error_message", detail);
    evidence.put("platform", platform());
    evidence.put("element", describe(element));

    addIdentity(evidence);
    return evidence;
  }

  private JSONObject describe(ElementRecord element) {
    JSONObject described = new JSONObject();
    described.put("element_id", element.recordId());
    described.put("recorded_name", element.name());
    // Assumes the record always has a primary locator; ElementRecordMapper throws before building
    // a record without one.
    described.put("locator_type", element.primary().type().name());
    described.put("locator_value", element.primary().value());
    return described;
  }

  private void addIdentity(JSONObject evidence) {
    // Any lookup failure below, such as a missing environment, leaves the identity keys that were
    // already added and still lets the request go out.
    try {
      Long rootResultId = TestStepStateService.getRootTestCaseResultId();
      Long currentResultId = TestStepStateService.getCurrentTestCaseResultId();

      // The test case result the run belongs to.
      putIfPresent(evidence, "test_case_result_id", rootResultId);

      // The result the failing step ran in, only when it differs from the root result.
      if (currentResultId != null && !currentResultId.equals(rootResultId)) {
        // Sent only for nested runs; when the current result equals the root, test_case_result_id
        // already identifies it.
        evidence.put("asset_test_case_result_id", currentResultId);
      }

      EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();

      // The execution run the test belongs to.
      putIfPresent(evidence, "run_id", environment.getExecutionRunId());

      // The step result for this invocation.
      TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
      if (stepResult != null) {
        putIfPresent(evidence, "step_result_uuid", stepResult.getUuid());
      }

    } catch (Exception e) {
      // The identity keys are optional; their absence must not stop the request.
      log.debug("Analysis identity keys unavailable: {}", e.getMessage());
    }
  }

  private String platform() {
    ApplicationType type = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    // Only native mobile apps count as MOBILE; mobile web and an unknown type are reported as WEB.
    return type != null && type.isMobileNative() ? MOBILE : WEB;
  }

  private void putIfPresent(JSONObject context, String key, Object value) {
    if (value != null) {
      context.put(key, value);
    }
  }
}
