/*
 * Records locator auto-heal data for test steps and rolls it up into per-test-case summaries that
 * are buffered and uploaded in the background. A step first gets metadata seeded with its original
 * locator, then event details (action, heal type, source) and a final SUCCESS/FAILURE status are
 * filled in. Each status update is merged at once into the current test case's summary, held
 * through TestCaseStateService, and the success, failure and total counts are recomputed. When a
 * test case ends, its summary is stamped with outcome and run type and then posted directly, or
 * first folded into a parent result for step groups and after-test cases.
 */
package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.RunType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.enums.AutoHealActionType;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.enums.LocatorSource;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.analytics.AnalyticsEventSpillBuffer;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultDTOConversionService;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * Stateless static helpers; all state lives in the step result's heal metadata and in the test
 * case results held by TestCaseStateService.
 */
@Log4j2
public class AutoHealService {

  /**
   * Precondition: the step's identifier map must hold an entry under "ui-identifier", because the
   * looked-up properties are dereferenced without a check.
   */
  public static void initAutoHealedStepResult(TestCaseStepResult stepResult,
      TestCaseStepEntity testStep) {
    if(stepResult == null){
      log.warn("step result is null, skipping auto heal element initialisation");
      return;
    }
    log.debug("Initialising heal details for step: {}, step result: {}", testStep.getId(), stepResult.getUuid());

    AutoHealedStepResult autoHealedStepResult = new AutoHealedStepResult();
    // Only the "ui-identifier" element is seeded here; elements under other keys enter the map
    // later, when populateHealDetails is called with that key.
    initAutoHealedElement("ui-identifier", testStep, autoHealedStepResult, stepResult.getTestCaseResultId());
    stepResult.setAutoHealMetadata(autoHealedStepResult);
    // The RUNNING transition happens only after the metadata is attached, so the running step
    // already carries its heal record.
    stepResult.transitionResult(ResultConstant.RUNNING);
  }

  /**
   * Captures the locator as originally defined, before any healing, so later heal details sit next
   * to the original value and type.
   */
  private static void initAutoHealedElement(String elementKey, TestCaseStepEntity testStep,
      AutoHealedStepResult autoHealedStepResult,
      Long testCaseResultId) {
    log.debug("Initialising heal element details of key {} with original values for step {}", elementKey, testStep.getId());

    AutoHealedElement autoHealedElement = new AutoHealedElement();
    ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get(elementKey);
    ElementEntity elementEntity = elementPropertiesEntity.getUiIdentifierEntity();
    autoHealedElement.setOriginalLocatorValue(elementPropertiesEntity.getUiIdentifierDefinition());
    autoHealedElement.setOriginalLocatorType(LocatorType.getType(elementPropertiesEntity.getFindByType()));
    autoHealedElement.setElementId(elementEntity.getId());
    autoHealedElement.setTestCaseResultId(testCaseResultId);
    populateHostElementDetails(autoHealedElement, elementEntity);

    // put replaces any earlier entry for the same key, so re-initialising a step starts that
    // element fresh.
    autoHealedStepResult.getHealedElements().put(elementKey, autoHealedElement);
  }

  private static void populateHostElementDetails(AutoHealedElement autoHealedElement,
      ElementEntity elementEntity) {
    // Host elements are recorded in the order getHostElements returns them, and only when the
    // element is flagged as being inside hosts.
    if(elementEntity.getIsInsideHosts()){
      for(ElementEntity hostElement : elementEntity.getHostElements()){
        AutoHealedElement.HostElementInfo hostInfo = new AutoHealedElement.HostElementInfo();
        hostInfo.setId(hostElement.getId());
        hostInfo.setOriginalLocatorValue(hostElement.getDefinition());
        hostInfo.setOriginalLocatorType(hostElement.getLocatorType());
        hostInfo.setHostType(hostElement.getHostType());
        autoHealedElement.getHostElements().add(hostInfo);
      }
    }
  }

  /**
   * The public entry point adds timing, and the body catches every exception, so a failed capture
   * is logged and never reaches the step.
   */
  @TimeIt(key = "Capturing element details with healed locator")
  public static void captureElementDetails(ElementPropertiesEntity elementProperties,
                                           AutoHealedElement autoHealedElement) {
    captureElementDetailsBody(elementProperties, autoHealedElement);
  }

  /**
   * Same as the four-argument form, using the default "ui-identifier" key.
   */
  public static void populateEventDetails(TestCaseStepResult stepResult,
                                          AutoHealActionType actionType,
                                          AutoHealType healType) {
    populateEventDetails(stepResult, actionType, healType, "ui-identifier");
  }

  /**
   * Expects initAutoHealedStepResult to have run, since the metadata object is dereferenced
   * directly; an unseeded key only logs a warning.
   */
  public static void populateEventDetails(TestCaseStepResult stepResult,
                                          AutoHealActionType actionType,
                                          AutoHealType healType, String elementKey) {
    if(stepResult == null){
      log.warn("Step result is null, skipping populating event details");
      return;
    }
    AutoHealedElement autoHealedElement = stepResult.getAutoHealMetadata().getHealedElements().get(elementKey);
    if(autoHealedElement == null){
      log.warn("Auto healed element details are null for key {}, skipping populating event details", elementKey);
      return;
    }
    log.debug("Populating event details for step: {}, step result: {}", stepResult.getUuid(), stepResult.getUuid());

    // Action and heal type are overwritten on every call, so the last reported event wins.
    autoHealedElement.setActionType(actionType);
    autoHealedElement.setHealType(healType);
    // Source, unlike the heal type, is set once: the first call whose heal type maps to a non-null
    // source fixes it, and later calls leave it alone.
    if(autoHealedElement.getSource() == null){
      LocatorSource source = LocatorSource.fromHealType(healType);
      if(source != null){
        autoHealedElement.setSource(source);
      }
    }
  }

  /**
   * Same as the four-argument form, using the default "ui-identifier" key.
   */
  public static void populateHealDetails(AutoHealedElement autoHealedElement,
      TestCaseStepResult stepResult, TestCaseStepEntity testStep) {
    populateHealDetails(autoHealedElement, stepResult, testStep, "ui-identifier");
  }

  /**
   * Gives the element its final status, attaches a one-time snapshot of the step result, then
   * refreshes the step-level status and the test case summary, in that order, because the summary
   * counts read the element statuses.
   */
  public static void populateHealDetails(AutoHealedElement autoHealedElement,
      TestCaseStepResult stepResult, TestCaseStepEntity testStep, String elementKey) {
    if(autoHealedElement == null || stepResult == null){
      log.warn("Auto healed element details or step result is null, skipping populate");
      return;
    }
    log.debug("Populating heal details for step: {}, step result: {}", testStep.getId(), stepResult.getUuid());

    // Condition steps are judged on their conditional result, not their main result: a condition
    // step with result SUCCESS but conditional result FAILURE is marked FAILURE.
    boolean isSuccess = testStep.isConditionStep() ? stepResult.getConditionalResult() == ResultConstant.SUCCESS : stepResult.getResult() == ResultConstant.SUCCESS;
    autoHealedElement.setStatus(isSuccess ? AutoHealStatus.SUCCESS : AutoHealStatus.FAILURE);

    AutoHealedStepResult autoHealedStepResult = stepResult.getAutoHealMetadata();
    // A null step UUID marks the first heal recorded for this step result; the DTO snapshot is
    // taken only then, so later edits to the step result are not reflected in it.
    if(autoHealedStepResult.getStepResultUuid() == null){
      autoHealedStepResult.setStepResultUuid(stepResult.getUuid());
      // For while-loop results the step number is copied from the step entity before conversion so
      // the snapshot carries it.
      if(StepResultType.WHILE_LOOP.equals(stepResult.getResultType())){
        stepResult.setStepNumber(testStep.getStepNumber());
      }
      autoHealedStepResult.setStepResult(StepResultDTOConversionService.convertStepResult(stepResult));
      stepResult.setAutoHealMetadata(autoHealedStepResult);
    }
    // Re-putting under the key means an element object other than the seeded one replaces it.
    autoHealedStepResult.getHealedElements().put(elementKey, autoHealedElement);
    updateStepHealStatus(autoHealedStepResult);
    incrementallyUpdateTestCaseHealResults(autoHealedStepResult);
  }

  /**
   * Replace-by-UUID keeps one entry per step result, so calling this again for the same step
   * updates rather than duplicates. Any exception is logged and swallowed, so bookkeeping failures
   * never fail the step.
   */
  private static void incrementallyUpdateTestCaseHealResults(AutoHealedStepResult stepResult) {
    try {
      TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
      if(testCaseResult == null){
        log.warn("Current test case result is null, cannot update heal results");
        return;
      }
      AutoHealTestCaseResult autoHealTestCaseResult = testCaseResult.getAutoHealTestCaseResult();
      if(autoHealTestCaseResult == null){
        autoHealTestCaseResult = new AutoHealTestCaseResult();
        testCaseResult.setAutoHealTestCaseResult(autoHealTestCaseResult);
      }

      autoHealTestCaseResult.getHealedStepResults().removeIf(existing -> existing.getStepResultUuid().equals(stepResult.getStepResultUuid()));
      autoHealTestCaseResult.getHealedStepResults().add(stepResult);
      recalculateHealResultCounts(testCaseResult);
      log.debug("Incrementally updated test case heal results for step: {}", stepResult.getStepResultUuid());
    } catch (Exception e) {
      log.error("Error incrementally updating test case heal results", e);
    }
  }

  /**
   * Any successful element makes the step SUCCESS: elements {SUCCESS, FAILURE} give SUCCESS. If no
   * element has either status, the step status is left unchanged.
   */
  private static void updateStepHealStatus(AutoHealedStepResult autoHealedStepResult) {
    boolean hasSuccess = false;
    boolean hasFailure = false;
    for(AutoHealedElement elementResult : autoHealedStepResult.getHealedElements().values()) {
      if(elementResult.getStatus() == AutoHealStatus.SUCCESS) {
        hasSuccess = true;
      } else if(elementResult.getStatus() == AutoHealStatus.FAILURE) {
        hasFailure = true;
      }
    }
    if(hasSuccess) {
      autoHealedStepResult.setStatus(AutoHealStatus.SUCCESS);
    } else if(hasFailure){
      autoHealedStepResult.setStatus(AutoHealStatus.FAILURE);
    }
  }

  /**
   * Removes the step's entry from the test case summary, recounts, and clears the step's metadata.
   * Without a summary or UUID, only the metadata is cleared. If an exception occurs, the metadata
   * is left in place.
   */
  public static void discardHealDataForStep(TestCaseStepResult stepResult) {
    if(stepResult == null) return;
    try {
      TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
      String uuid = stepResult.getUuid();
      if(testCaseResult == null || testCaseResult.getAutoHealTestCaseResult() == null || uuid == null){
        stepResult.setAutoHealMetadata(null);
        return;
      }

      AutoHealTestCaseResult summary = testCaseResult.getAutoHealTestCaseResult();
      summary.getHealedStepResults().removeIf(s -> uuid.equals(s.getStepResultUuid()));
      recalculateHealResultCounts(testCaseResult);
      stepResult.setAutoHealMetadata(null);
    } catch (Exception e) {
      log.warn("Failed to discard heal data for step {}: {}", stepResult.getUuid(), e.getMessage());
    }
  }

  /**
   * Counts elements, not steps, and total includes elements with neither status. Example: steps
   * with elements [SUCCESS, FAILURE] and [no status] give success 1, failure 1, total 3. The test
   * case metric's auto-healed count mirrors the success count.
   */
  private static void recalculateHealResultCounts(TestCaseResult testCaseResult) {
    AutoHealTestCaseResult autoHealTestCaseResult = testCaseResult.getAutoHealTestCaseResult();
    long successCount = 0, failureCount = 0, totalCount = 0;
    for(AutoHealedStepResult stepResult : autoHealTestCaseResult.getHealedStepResults()){
      for(AutoHealedElement elementResult : stepResult.getHealedElements().values()){
        totalCount++;
        if(elementResult.getStatus() == AutoHealStatus.SUCCESS){
          successCount++;
        } else if(elementResult.getStatus() == AutoHealStatus.FAILURE){
          failureCount++;
        }
      }
    }
    autoHealTestCaseResult.setSuccessCount(successCount);
    autoHealTestCaseResult.setFailureCount(failureCount);
    autoHealTestCaseResult.setTotalCount(totalCount);
    testCaseResult.getTestCaseResultMetric().setAutoHealedCount(successCount);
  }

  /**
   * Routes a finished test case's heal summary: step groups merge into their parent, after-test
   * results merge into their after-test parent, and any other result is posted with both results
   * and metrics.
   */
  public static void updateAutoHealTestCaseResult(TestCaseResult testCaseResult){
    AutoHealTestCaseResult autoHealTestCaseResult = testCaseResult.getAutoHealTestCaseResult();
    if(autoHealTestCaseResult == null) {
      log.debug("Auto heal result is null; scheduling direct analytics S3 flush only");
      // With no heal summary, a task is still posted with both upload flags false, so the
      // event-buffer handling in postTestCaseResult still runs.
      postTestCaseResult(testCaseResult, false, false);
      return;
    }
    // Outcome and run type are stamped before routing, so the summary carries them whichever
    // branch handles it.
    setTestCaseDetailsInAutoHealResult(testCaseResult);
    if(testCaseResult.getIsStepGroup()){
      updateStepGroupParentAutoHealTestCaseResult(testCaseResult);
      return;
    }
    if(testCaseResult.getAfterTestParentResult()!=null){
      updateAfterTestParentAutoHealTestCaseResult(testCaseResult);
      return;
    }
    log.info("Updating auto heal testcase result {} ",testCaseResult);
    postTestCaseResult(testCaseResult, true, true);
  }
  private static void setTestCaseDetailsInAutoHealResult(TestCaseResult testCaseResult) {
    AutoHealTestCaseResult healResult = testCaseResult.getAutoHealTestCaseResult();
    // The result must already be set here, since it is converted to a string without a null check.
    healResult.setTestCaseResult(testCaseResult.getResult().toString());
    RunType runType = getRunType();
    healResult.setRunType(runType.toString());
  }
  /**
   * Precedence is debugger first, then ad hoc run, then test plan; runner metadata is read only
   * when debug mode is off.
   */
  private static RunType getRunType(){
    if(TestDeviceRunner.isDebugMode()){
      return RunType.DEBUGGER;
    } else if(TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getIsAdHocRun()){
      return RunType.ADHOC;
    } else {
      return RunType.TEST_PLAN;
    }
  }
  private static void updateStepGroupParentAutoHealTestCaseResult(TestCaseResult testCaseResult) {
    TestCaseResult parentTestCaseResult = TestCaseStateService.getParentResult(testCaseResult.getId());
    if(parentTestCaseResult== null){
      log.warn("Parent test case result is null for step group result {},skipping auto heal summary update",
          testCaseResult.getId());
      return;
    }
    // The merged parent is stored back into state, so the parent sees the step group's heals when
    // it finishes; the step group itself posts metrics only.
    parentTestCaseResult = updateParentAutoHealTestCaseResult(testCaseResult, parentTestCaseResult, false);
    TestCaseStateService.setTestCaseResult(parentTestCaseResult.getId(), parentTestCaseResult);
    postTestCaseResult(testCaseResult, false, true);
  }

  private static void updateAfterTestParentAutoHealTestCaseResult(TestCaseResult testCaseResult) {
    TestCaseResult afterTestParentResult = testCaseResult.getAfterTestParentResult();
    if(afterTestParentResult == null){
      log.warn("Parent test case result is null for after test result {},skipping auto heal summary update}",
          testCaseResult.getId());
      return;
    }
    // The after-test parent is updated in place and posted with results but no metrics, then the
    // after-test result posts its metrics only, so each upload kind is sent once.
    afterTestParentResult= updateParentAutoHealTestCaseResult(testCaseResult, afterTestParentResult, true);
    log.info("Updating auto heal testcase result for after test parent result {} ", afterTestParentResult);
    postTestCaseResult(afterTestParentResult, true, false);
    //posting the After Test result
    postTestCaseResult(testCaseResult, false, true);
  }

  /**
   * Metrics are buffered synchronously on the calling thread before the upload task is queued, so
   * buffering is complete when this returns even though the upload runs later. All exceptions,
   * including submission failures, are logged and not rethrown.
   */
  private static void postTestCaseResult(TestCaseResult testCaseResult, boolean canUploadResults, boolean canUploadMetrics) {
    try {
      Long applicationVersionId = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationVersionId();
      List<TestCaseStepEntity> stepsList = TestStepStateService.getFlatStepsList(testCaseResult.getId());

      AnalyticsEventSpillBuffer buffer = TestDeviceRunner.getAnalyticsBuffer();
      AutoHealResultsAndMetricsUploadTask.bufferEventMetricsSync(testCaseResult, canUploadMetrics, buffer);

      AutoHealResultsAndMetricsUploadTask task = new AutoHealResultsAndMetricsUploadTask(
          applicationVersionId, testCaseResult, stepsList, canUploadResults, canUploadMetrics, buffer);

      ThreadPoolManager.execute("AUTO_HEAL_RESULT_UPLOAD", task);

      log.info("Submitted auto heal testcase result upload task for test case result ID: {}", testCaseResult.getId());
    } catch (Exception e) {
      log.error("Error while posting auto heal testcase result for test case result ID: {} - {}",
          testCaseResult.getId(), e.getMessage(), e);
    }
  }

  /**
   * For the first child merged into a parent with no summary, counts are copied and the child's
   * list is handed over: into the after-step list for after-test results, with an empty main list,
   * otherwise into the main list. Later children add their counts and append their steps.
   */
  private static TestCaseResult updateParentAutoHealTestCaseResult(TestCaseResult testCaseResult, TestCaseResult parentTestCaseResult,Boolean isAfterTestCaseResult) {
    AutoHealTestCaseResult autoHealTestCaseResult = testCaseResult.getAutoHealTestCaseResult();
    AutoHealTestCaseResult parentAutoHealTestCaseResult =parentTestCaseResult.getAutoHealTestCaseResult();
    if(parentAutoHealTestCaseResult == null) {
      parentAutoHealTestCaseResult = new AutoHealTestCaseResult();
      copyResultsToParent(parentAutoHealTestCaseResult, autoHealTestCaseResult);
      if(isAfterTestCaseResult){
        parentAutoHealTestCaseResult.setHealedAfterStepResults(autoHealTestCaseResult.getHealedStepResults());
        parentAutoHealTestCaseResult.setHealedStepResults(new ArrayList<>());
      }else{
        parentAutoHealTestCaseResult.setHealedStepResults(autoHealTestCaseResult.getHealedStepResults());
      }
      parentTestCaseResult.setAutoHealTestCaseResult(parentAutoHealTestCaseResult);
      populateResultMetric(parentTestCaseResult, autoHealTestCaseResult);
      return parentTestCaseResult;
    }
    incrementParentAutoHealTestCaseResultCounts(parentAutoHealTestCaseResult, autoHealTestCaseResult);
    // Counts are summed before the metric is set, so it reflects the total: parent success 2 plus
    // child success 3 gives 5 and an auto-healed count of 5.
    populateResultMetric(parentTestCaseResult,parentAutoHealTestCaseResult);
    if(isAfterTestCaseResult){
      parentAutoHealTestCaseResult.getHealedAfterStepResults().addAll(autoHealTestCaseResult.getHealedStepResults());
    }else{
      parentAutoHealTestCaseResult.getHealedStepResults().addAll(autoHealTestCaseResult.getHealedStepResults());
    }

    parentTestCaseResult.setAutoHealTestCaseResult(parentAutoHealTestCaseResult);
    return parentTestCaseResult;
  }

  /**
   * Field-wise sums, e.g. parent totals 4/2/2 plus child 3/1/2 give totals 7, success 3, failure
   * 4.
   */
  private static void incrementParentAutoHealTestCaseResultCounts(AutoHealTestCaseResult parentResult, AutoHealTestCaseResult result) {
    parentResult.setTotalCount(parentResult.getTotalCount() + result.getTotalCount());
    parentResult.setSuccessCount(parentResult.getSuccessCount() + result.getSuccessCount());
    parentResult.setFailureCount(parentResult.getFailureCount() + result.getFailureCount());
  }

  private static void copyResultsToParent(AutoHealTestCaseResult parentResult, AutoHealTestCaseResult result) {
    parentResult.setSuccessCount(result.getSuccessCount());
    parentResult.setFailureCount(result.getFailureCount());
    parentResult.setTotalCount(result.getTotalCount());
  }

  /**
   * The test case metric exposes only the success count as the auto-healed count.
   */
  private static void populateResultMetric(TestCaseResult testCaseResult, AutoHealTestCaseResult autoHealTestCaseResult) {
    testCaseResult.getTestCaseResultMetric().setAutoHealedCount(autoHealTestCaseResult.getSuccessCount());
  }

  private static void captureElementDetailsBody(ElementPropertiesEntity elementProperties,
                                                AutoHealedElement autoHealedElement) {
    // The driver is taken from DriverManager before the try, so only the capture call itself is
    // guarded.
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    log.debug("Capturing element details for locator {}:{}", elementProperties.getFindByType(), elementProperties.getUiIdentifierDefinition());
    try {
      ElementDetailsCaptureService.captureElementDetails(driver, elementProperties, autoHealedElement);
    } catch (Exception e) {
      log.error("Error capturing element details for healed locator {}:{}", elementProperties.getFindByType(), elementProperties.getUiIdentifierDefinition(), e);
    }
  }
}
