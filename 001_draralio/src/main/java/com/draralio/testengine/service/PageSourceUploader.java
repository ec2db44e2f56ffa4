/*
 * Uploads the current test step's page source in the background when the step qualifies. The
 * public method is timed through ExecutionLogAspect, which runs the static body. The body asks
 * shouldSkipPageSourceUpload, then takes the page source from the auto-heal context or the live
 * driver. It builds a PageSourceUploadTaskRequest from the current step, test case, run and healed
 * element, and submits a PageSourceUploadTask to a named thread pool. All state is read through
 * state services at call time, and exceptions are logged rather than rethrown.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.aspect.ExecutionLogAspect;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.PageSourceUploadTaskRequest;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.tasks.PageSourceUploadTask;
import com.draralio.testengine.thread.ThreadPoolManager;

import lombok.extern.log4j.Log4j2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;
import org.openqa.selenium.WebDriverException;

@Log4j2
public class PageSourceUploader {
  /**
   * Static descriptor for uploadPageSourceForFailedStep. ajc$preClinit sets it when the class
   * loads, and each call uses it to build its join point.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$preClinit();
  }

  @TimeIt(key = "Uploading page source for failed step")
  public void uploadPageSourceForFailedStep() {
    try {
      // The body runs through ExecutionLogAspect so its execution time is measured
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
      ExecutionLogAspect aspect = ExecutionLogAspect.aspectOf();
      Object[] state = new Object[]{this, joinPoint};
      // The closure reads the state as this, then joinPoint. The aspect's return value is dropped
      // because the body is void.
      aspect.measureExecutionTime(new PageSourceUploader$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  private PageSourceUploadTaskRequest buildPageSourceUploadTaskRequest(String pageSource) {
    // The current step result and test case result must be set. Otherwise this throws, the body's
    // catch logs it, and nothing is uploaded.
    String stepResultUuid = TestStepStateService.getCurrentStepResult().getUuid();
    Long testCaseResultId = TestCaseStateService.getCurrentTestCaseResult().getId();

    Long elementId = getElementIdForStep();
    Long runId = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId();
    PageSourceUploadTaskRequest pageSourceUploadTaskRequest = new PageSourceUploadTaskRequest();
    pageSourceUploadTaskRequest.setPageSource(pageSource);
    pageSourceUploadTaskRequest.setStepResultUuid(stepResultUuid);
    pageSourceUploadTaskRequest.setTestCaseResultId(testCaseResultId);
    pageSourceUploadTaskRequest.setRunId(runId);
    pageSourceUploadTaskRequest.setElementId(elementId);
    AutoHealedElement healedElement = getHealedElement();
    // Both flags are false when no element was healed or when the flag is null, because
    // Boolean.TRUE.equals treats null as false.
    pageSourceUploadTaskRequest.setIsLearnedElement(
        healedElement != null && Boolean.TRUE.equals(healedElement.getIsLearned()));
    pageSourceUploadTaskRequest.setIsAgentHealed(
        healedElement != null && Boolean.TRUE.equals(healedElement.getIsAgentHealed()));
    // The locator details and the host chain DOM bundle are added only when both the healed
    // locator type and value exist. The type is sent by its enum name.
    if (healedElement != null && healedElement.getHealedLocatorType() != null
        && healedElement.getHealedLocatorValue() != null) {
      pageSourceUploadTaskRequest.setHealedLocatorType(healedElement.getHealedLocatorType().name());
      pageSourceUploadTaskRequest.setHealedLocatorValue(healedElement.getHealedLocatorValue());
      pageSourceUploadTaskRequest.setHostChainDomBundle(
          AutoHealStateService.getAutoHealContext().getHostChainDomBundle());
    }
    // Captured here, on the step's thread, because the request is later handed to a pool thread.
    pageSourceUploadTaskRequest.setThreadContextMap(ThreadContextService.getThreadContextMapForNewThread());
    // Sync the page source to the step's accessibility testing details, if present
    TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
    // Side effect: the current step's accessibility details receive the same page source
    // synchronously, so it is set even if the pool upload later fails.
    if (testStep.getAccessibilityTestingDetailsEntity() != null) {
      testStep.getAccessibilityTestingDetailsEntity().setPageSource(pageSource);
    }
    return pageSourceUploadTaskRequest;
  }

  /**
   * Rules are checked in order and the first match wins. Accessibility enabled means upload;
   * otherwise any auto-heal metadata means upload. Otherwise non-failures are skipped, and
   * failures upload only for web, mobile native or Salesforce apps. Example: a passed step with
   * accessibility enabled uploads, while a failed step of any other application type is skipped.
   */
  private boolean shouldSkipPageSourceUpload() {
    TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
    if (currentStepResult.getAccessibilityTestingDetailsEntity() != null
        && Boolean.TRUE.equals(currentStepResult.getAccessibilityTestingDetailsEntity().getAccessibilityEnabled())) {
      log.debug("Accessibility testing is enabled, upload pageSource to presigned url");
      return false;
    }
    // For autoheal executions, allow the upload
    if (currentStepResult.getAutoHealMetadata() != null) {
      return false;
    }
    // Skip for non-failure results
    if (currentStepResult.getResult() != ResultConstant.FAILURE) {
      return true;
    }
    // Skip for unsupported application types
    ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    if (supportsPageSourceUpload(applicationType)) {
      log.info("Uploading page source for failed step for {}", applicationType);
      return false;
    }
    log.debug("Skipping page source upload for application type {}", applicationType);
    return true;
  }

  private boolean supportsPageSourceUpload(ApplicationType applicationType) {
    return applicationType.isWeb()
        || applicationType.isMobileNative()
        || applicationType.isSalesforce();
  }

  /**
   * When auto-heal metadata is present, only the auto-heal context is used. A missing page source
   * there returns null and does not fall back to the driver.
   */
  private String  getPageSource() {
    // Check autoheal context first - it may have captured the page source
    if (hasAutoHealExecuted()) {
      AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
      String pageSource = autoHealContext.getPageSource();
      if (pageSource == null) {
        log.warn("Page source was not captured before auto-heal execution, skipping page source upload");
        return null;
      }
      return pageSource;
    }
    // Fall back to driver for non-autoheal failures
    if (DriverManager.getDriverManager() == null || DriverManager.getDriverManager().getDriver() == null) {
      log.warn("No active driver session, skipping page source upload for failed step");
      return null;
    }
    // Reading from the remote driver can throw WebDriverException, which the body's first catch
    // logs.
    return DriverManager.getDriverManager().getDriver().getRemoteWebDriver().getPageSource();
  }

  private boolean hasAutoHealExecuted() {
    TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
    return currentStepResult.getAutoHealMetadata() != null;
  }

  /**
   * Looks up the entry keyed ui-identifier in the healed elements map. It returns null when there
   * is no metadata, when the map is empty, or when that key is absent.
   */
  private AutoHealedElement getHealedElement() {
    TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
    if (currentStepResult.getAutoHealMetadata() != null && !currentStepResult.getAutoHealMetadata().getHealedElements().isEmpty()) {
      return (AutoHealedElement) currentStepResult.getAutoHealMetadata().getHealedElements().get("ui-identifier");
    }
    return null;
  }

  /**
   * Returns null when the step result has no UI identifier, so the request's element id may be
   * null.
   */
  private Long getElementIdForStep(){
    TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
    if(currentStepResult.getUiIdentifier() == null){
      return null;
    }
    return currentStepResult.getUiIdentifier().getId();
  }

  /**
   * Timed body. Every early exit and every caught exception returns without submitting a task, and
   * the caller gets no signal either way.
   */
  static final void uploadPageSourceForFailedStep_aroundBody0(PageSourceUploader ajc$this, JoinPoint joinPoint) {
    try {
      if (ajc$this.shouldSkipPageSourceUpload()) {
        return;
      }

      // getPageSource returns null when the auto-heal context lacks a captured source or no driver
      // session exists.
      String pageSource = ajc$this.getPageSource();
      if (pageSource == null) {
        log.warn("Page source is null, skipping upload for failed step");
        return;
      }
      PageSourceUploadTaskRequest request = ajc$this.buildPageSourceUploadTaskRequest(pageSource);

      String poolName = "FAILED_STEP_PAGE_SOURCE_UPLOAD";
      log.debug("Submitting PageSourceUploadTask to pool {}", poolName);
      // The request is handed to the pool named above; PageSourceUploadTask does the upload
      // itself.
      ThreadPoolManager.execute(poolName, new PageSourceUploadTask(request));
    } catch (WebDriverException e) {
      // WebDriverException is a subclass of Exception, so it is caught first to get its own log
      // message. It covers driver failures such as reading the page source.
      log.error("Failed to get page source for failed step", e);
    } catch (Exception e) {
      log.error("Failed to upload failed step page source", e);
    }
  }

  /**
   * Builds the single static descriptor from the method name, declaring class and void return
   * type. The public method's join point reads it.
   */
  private static void ajc$preClinit() {
    Factory factory = new Factory("PageSourceUploader.java", PageSourceUploader.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "uploadPageSourceForFailedStep",
            "com.draralio.testengine.service.PageSourceUploader", "", "", "", "void"), 33);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so any throwable passes through
    // undeclared. The return type only lets the caller write throw.
    throw (T) thrown;
  }
}
