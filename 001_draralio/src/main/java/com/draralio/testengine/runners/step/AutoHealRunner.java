/*
 * Runs auto-healing for a UI step that failed to act on its element. processStep checks
 * eligibility first: the application type, the element's properties, learning mode, soft-condition
 * steps, error codes and dynamic locators. When pre-analysis is enabled, it then asks a remote
 * failure classifier whether the element can be healed, sending JSON context and a screenshot.
 * performAutoHeal caches page source in the shared AutoHealContext held by AutoHealStateService,
 * then runs the healers that service hands out until the step result reports success. In learning
 * mode, a successful heal is sent to the backend as a replacement locator, and the returned
 * element is written into the step and its step result. Classifier calls, evidence gathering and
 * analytics only log their errors and let the step go on.
 */
package com.draralio.testengine.runners.step;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.constants.ErrorCodes;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.AutohealSettings;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AutoHealAnalyticsData;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.entity.autoheal.AutohealFailureClassifierResponseEntity;
import com.draralio.testengine.entity.autoheal.AutohealLastSuccessStepResultsEntity;
import com.draralio.testengine.entity.autoheal.ElementScreenshotResponseEntity;
import com.draralio.testengine.entity.autoheal.LearningMode;
import com.draralio.testengine.entity.autoheal.TestStepElementReplaceRequestEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.keywords.DynamicLocatorTypes;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.autoheal.Healer;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.MobileEvidenceService;
import com.draralio.testengine.service.autoheal.SessionKeepAliveService;
import com.draralio.testengine.service.debugger.notification.DebuggerNotificationService;
import com.draralio.testengine.service.screenshot.tools.SeleniumPageSourceService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;
import org.openqa.selenium.Dimension;

/**
 * Step runner built on NlpStepRunner; it reads the inherited testStep and the current step result
 * through the parent's getters, and changes that result in place instead of returning a value.
 */
@Log4j2
public class AutoHealRunner extends NlpStepRunner {

  /**
   * Exception that made the step fail, possibly null. isElementHealable treats null as healable,
   * but isExceptionEligibleForAutoHeal treats null as ineligible, so outside learning mode a null
   * exception blocks healing.
   */
  protected final TestEngineException testEngineException;
  /**
   * Learning mode relaxes eligibility: it skips the canAutoHeal, soft-condition, error-code and
   * dynamic-locator checks. It is also passed to the healer lookup, marks the healed element as
   * learned and triggers the backend element replacement after a successful heal.
   */
  protected boolean isLearning = false;

  /**
   * Failure classifier output for this step, set by {@link #isElementHealable()}.
   * {@code null} until the classifier has answered.
   */
  private AutohealFailureClassifierResponseEntity classifierResponse;

  /**
   * Fixed multipart boundary set on both outgoing multipart requests, the classifier call and the
   * replace-element call.
   */
  private static final String REQUEST_BOUNDARY = "----tsagent-boundary";

  /**
   * Page sources longer than 1,500,000 characters are dropped from the classifier evidence
   * entirely, not truncated.
   */
  private static final int MAX_PAGE_SOURCE_CHARS = 1_500_000;

  /**
   * Non-learning runner; isLearning stays false.
   */
  public AutoHealRunner(TestCaseStepEntity testStep, TestEngineException testEngineException) {
    super(testStep);
    this.testEngineException = testEngineException;
  }

  /**
   * Same as the two-argument constructor but lets the caller turn on learning mode.
   */
  public AutoHealRunner(TestCaseStepEntity testStep, TestEngineException testEngineException,
                        boolean isLearning) {
    super(testStep);
    this.testEngineException = testEngineException;
    this.isLearning = isLearning;
  }

  @Override
  public void processStep() {
    log.debug("Performing auto healing on testCaseStep {}", testStep);
    // Eligibility is checked before the classifier, so no screenshot or HTTP call is made for
    // steps that could never be healed.
    if (!isEligibleForAutoHeal()) {
      log.debug("skip auto heal since isEligibleForAutoHeal is false");
      return;
    }
    /** check if element is healable or not */
    AutohealSettings autohealSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings();
    // Boolean.TRUE.equals treats a null setting as disabled.
    boolean isPreAnalysisEnabled = Boolean.TRUE.equals(autohealSettings.getIsAutohealPreAnalysisEnabled());
    // The classifier runs only with pre-analysis enabled; it returns false only when it answered
    // 200 with a body saying the element is not healable.
    if (isPreAnalysisEnabled && !isElementHealable()) {
      log.info("[AutohealFailureClassifier] Element is not healable, skipping auto heal for step {}", testStep.getId());
      return;
    }
    // classifierResponse is set only on the classifier's success path, so a null exception, a
    // non-200 status or an error leaves nothing to copy into the context.
    if (isPreAnalysisEnabled && classifierResponse != null && classifierResponse.getOutput() != null) {
      AutoHealStateService.getAutoHealContext().setAnalyzerResponse(classifierResponse.getOutput().toString());
    }
    // Note performAutoHeal enriched with @Metric annotation through AOP. Making it public or protected triggers AOP aspect
    performAutoHeal();
  }

  //Note: Method has been made protected due to limitation with AOP not targeting private methods
  @SneakyThrows
  @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
             @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
             @CustomAttribute(key = "autoheal.type", value = "AUTOHEAL")})
  protected void performAutoHeal() {
    // Keeps the driver session alive while the healers run
    try (SessionKeepAliveService keepAlive = SessionKeepAliveService.startForCurrentSession()) {
      // Caches the page source in the shared context before any healer runs; the call returns at
      // once when the classifier's evidence step already cached it.
      initAutoHealContext();
      // Creates the auto-heal metadata on the step result; setLearningFlagInStepResult and
      // afterExecute read the healed element under the "ui-identifier" key that this sets up.
      AutoHealService.initAutoHealedStepResult(getCurrentStepResult(), testStep);
      if (isLearning) {
        setLearningFlagInStepResult();
      }
      sendWebDebuggerAutoHealInProgressNotification();
      // Posts the step results now, so the in-progress state is published before the healers
      // start.
      StepResultUpdateService.forcePostStepResults();
      // Healers come one at a time from AutoHealStateService; the loop ends at the first healer
      // that leaves the step successful, or when the service returns null.
      Healer healer = nextHealer();
      while (healer != null) {
        healer.performAutoHeal();
        if (isResultSuccess()) {
          break;
        }
        healer = nextHealer();
      }
      if (isLearning) {
        // Only in learning mode; the replacement itself returns early unless the step ended
        // successful with a healed element.
        replaceHealedElementInStep();
      }
      // Runs after every healer path, so a result still RUNNING is always settled before the step
      // finishes.
      afterExecute(getCurrentStepResult());
      log.info("All healers executed for step");
      log.debug("Completed healing on testCaseStep {}", testStep);
    }
  }

  /**
   * Protected, so a subclass can supply its own healer sequence; the base version asks
   * AutoHealStateService, passing the learning flag.
   */
  protected Healer nextHealer() {
    return AutoHealStateService.getNextHealer(testStep, isLearning);
  }

  private void sendWebDebuggerAutoHealInProgressNotification() {
    // The live-result event is sent only when the runner is in debug mode.
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerNotificationService.addTestStepLiveResultEvent();
    }
  }

  /**
   * Condition steps are judged by their conditional result, all other steps by their main result.
   */
  private boolean isResultSuccess() {
    TestCaseStepResult result = getCurrentStepResult();
    return testStep.isConditionStep() ? ResultConstant.SUCCESS == result.getConditionalResult()
      : ResultConstant.SUCCESS == result.getResult();
  }

  /**
   * A RUNNING result means no healer finished the step, so it becomes FAILURE. A condition step
   * whose conditional result is FAILURE is then moved to SUCCESS. Metadata with no status means no
   * healer recorded an outcome, so failure details are filled in.
   */
  private void afterExecute(TestCaseStepResult result) {
    if (ResultConstant.RUNNING.equals(result.getResult())) {
      result.transitionResult(ResultConstant.FAILURE);
    }
    if (isConditionFailure(result)) {
      result.transitionResult(ResultConstant.SUCCESS);
    }
    AutoHealedStepResult autoHealMetadata = getCurrentStepResult().getAutoHealMetadata();
    if (autoHealMetadata != null && autoHealMetadata.getStatus() == null) {
      markAutoHealFailure();
    }
  }

  private boolean isConditionFailure(TestCaseStepResult result) {
    return testStep.isConditionStep() && result.getConditionalResult() == ResultConstant.FAILURE;
  }


  /**
   * Passes the healed element stored under "ui-identifier" to AutoHealService, which fills in the
   * heal details on the step result.
   */
  private void markAutoHealFailure() {
    TestCaseStepResult testCaseStepResult = getCurrentStepResult();
    AutoHealedElement autoHealedElement = testCaseStepResult.getAutoHealMetadata().getHealedElements().get("ui-identifier");
    AutoHealService.populateHealDetails(autoHealedElement, testCaseStepResult, testStep);

  }

  /**
   * Checks run in a fixed order. The application type must be web, mobile native or Salesforce,
   * and the element properties must pass. Learning mode then returns true at once. Otherwise the
   * step must not be a soft condition check, the error code must be a UI-identifier failure, and
   * the element must not use a dynamic locator. Example: a mobile-native step in learning mode
   * with a named element is eligible whatever its error code.
   */
  public boolean isEligibleForAutoHeal() {
    ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    if (!applicationType.isWeb() && !applicationType.isMobileNative() && !applicationType.isSalesforce()) {
      log.debug("Application type {} is not eligible for auto heal", applicationType);
      return false;
    }
    // The step's element properties are stored under the "ui-identifier" key and cast here; a
    // missing entry yields null, which the property check rejects.
    ElementPropertiesEntity elementPropertiesEntity = (ElementPropertiesEntity) testStep.getUiIdentifiersMap()
      .get("ui-identifier");
    if (!isElementPropertyEligibleForAutoHeal(elementPropertiesEntity)) {
      return false;
    }
    if (isLearning) {
      return true;
    }
    // skip heal for soft condition check steps
    if (testStep.isSoftConditionCheckStep()) {
      log.debug("Soft condition step is not eligible for auto heal, conditionType={}",
          testStep.getConditionType());
      return false;
    }

    if (!isExceptionEligibleForAutoHeal()) {
      return false;
    }
    return !isDynamicLocatorElement(elementPropertiesEntity);
  }

  /**
   * Every failure path returns true (no exception, non-200 status, null body, any thrown error),
   * so the classifier can veto healing only by answering successfully with is_element_healable
   * false.
   */
  private boolean isElementHealable() {
    try {
      if (testEngineException == null) {
        log.info("[AutohealFailureClassifier] No failure exception for step {} - skipping classification (healable=true)", testStep.getId());
        return true;
      }
      ElementPropertiesEntity elementPropertiesEntity = (ElementPropertiesEntity) testStep.getUiIdentifiersMap()
        .get("ui-identifier");
      Long elementId = elementPropertiesEntity.getUiIdentifierEntity().getId();
      // The screenshot is cached in the shared context; the replace-element request later reads
      // the same bytes back from there.
      byte[] screenshot = AIHealContextService.takeScreenshot();
      AutoHealStateService.getAutoHealContext().setScreenshot(screenshot);
      ElementScreenshotResponseEntity screenshots = AIHealContextService.fetchElementScreenshots(elementId);
      JSONObject context = new JSONObject();
      // A null action from AIHealContextService becomes an empty string, so the key is always
      // present.
      context.put("failedStepContext", AIHealContextService.getAction(testStep) != null ? AIHealContextService.getAction(testStep) : "");
      context.put("failedStepId", testStep.getId());
      JSONObject failedElementContext = new JSONObject();
      failedElementContext.put("message", failureEvidence());
      context.put("failedElement", failedElementContext);
      context.put("testSteps", AIHealContextService.constructTestStepResultsContext(testStep));
      // Get current test case result for fetching last success step results
      Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
      AutohealLastSuccessStepResultsEntity lastSuccessStepResults = AIHealContextService.fetchLastSuccessStepResults(
        currentTestCaseResultId
      );
      // The last-success fields are added only when a last-success id exists; the step results
      // list is added only when that is also non-null.
      if (lastSuccessStepResults != null && lastSuccessStepResults.getLastSuccessId() != null) {
        context.put("last_success_id", lastSuccessStepResults.getLastSuccessId());
        context.put("screen_shot_base_url", lastSuccessStepResults.getScreenShotBaseUrl());
        if (lastSuccessStepResults.getStepResults() != null) {
          context.put("success_step_results", lastSuccessStepResults.getStepResults());
        }
      }
      // Each recorder screenshot URL is added only when the service returned it.
      if (screenshots != null) {
        if (screenshots.getElementScreenshotPresignedUrl() != null) {
          context.put("recorderPageScreenshot", screenshots.getElementScreenshotPresignedUrl());
        }
        if (screenshots.getCroppedElementScreenshotPresignedUrl() != null) {
          context.put("recorderElementScreenshot", screenshots.getCroppedElementScreenshotPresignedUrl());
        }
      }
      // Failure evidence is best-effort: whatever could not be captured is left out.
      context.put("evidence", buildFailureEvidence(elementId, currentTestCaseResultId));
      // The action name tells the shared generation endpoint which operation to run on the
      // context.
      AlphaRequestEntity alphaRequest = new AlphaRequestEntity();
      alphaRequest.setAction("atto-autoheal-failure-classifier");
      alphaRequest.setContext(context);
      // Two parts are sent: "data" holds the JSON request and "files" holds the raw screenshot,
      // using the fixed boundary.
      MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
      multipartEntityBuilder.setMode(HttpMultipartMode.STRICT);
      multipartEntityBuilder.addTextBody("data", new ObjectMapperService().convertToJson(alphaRequest),
        ContentType.APPLICATION_JSON);
      multipartEntityBuilder.addBinaryBody("files", screenshot, ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
      multipartEntityBuilder.setBoundary(REQUEST_BOUNDARY);
      HttpEntity entity = multipartEntityBuilder.build();
      String url = CloudApiUrlBuilder.getAlphaGenerationUrl();
      List<Header> headers = AIHealContextService.getRequestHeaders();
      HttpResponse<AutohealFailureClassifierResponseEntity> response =
        TestDeviceRunner.getHttpClient().postFormData(
          url, entity,
          new TypeReference<AutohealFailureClassifierResponseEntity>() {},
          headers
        );
      // Any non-200 status counts as healable, so a classifier outage never blocks healing.
      if (response.getStatusCode() != HttpStatus.SC_OK) {
        log.warn("[AutohealFailureClassifier] Non-OK response status={}, defaulting to healable=true", response.getStatusCode());
        return true;
      }
      AutohealFailureClassifierResponseEntity responseBody = response.getResponseEntity();
      if (responseBody == null) {
        log.warn("[AutohealFailureClassifier] Null response, defaulting to healable=true");
        return true;
      }
      // Stored for processStep, which copies the output into the shared context.
      classifierResponse = responseBody;
      boolean healable = responseBody.isElementHealable();
      // Records the verdict as an analytics event before the heal itself runs.
      injectClassifierAnalyticsData(responseBody, elementPropertiesEntity, elementId, healable);
      log.info("[AutohealFailureClassifier] is_element_healable={} for step {}", healable, testStep.getId());
      return healable;
    } catch (Exception e) {
      log.error("[AutohealFailureClassifier] Error calling autoheal failure classifier, defaulting to healable=true", e);
      return true;
    }
  }

  /**
   * Evidence for the classifier: error code and message, platform and
   * application type, the failing element, the test case result ids, the run
   * id, the step result uuid, the page source, the runtime driver identity,
   * the viewport size and, for mobile sessions, the mobile state.
   *
   * <p>Best-effort: on any failure a warning is logged and whatever was
   * collected so far is returned.
   */
  private JSONObject buildFailureEvidence(Long elementId, Long currentTestCaseResultId) {
    // Fields are added in a fixed order inside one try, so if a later step throws, the keys put
    // before it are still returned.
    JSONObject evidence = new JSONObject();
    try {
      if (testEngineException != null) {
        evidence.put("error_code", testEngineException.getErrorCode());
        evidence.put("error_message", testEngineException.getMessage());
      }
      ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
      // A null application type is reported as WEB and leaves out application_type.
      boolean isMobile = applicationType != null && applicationType.isMobileNative();
      evidence.put("platform", isMobile ? "MOBILE" : "WEB");
      if (applicationType != null) {
        evidence.put("application_type", applicationType.name());
      }
      JSONObject element = new JSONObject();
      element.put("element_id", elementId);
      evidence.put("element", element);
      // Root result id; the current result id is sent separately only when it differs.
      Long newRoot = TestStepStateService.getRootTestCaseResultId();
      evidence.put("test_case_result_id", newRoot);
      // Example: root 10 with current 12 gives test_case_result_id 10 and
      // asset_test_case_result_id 12. If current is also 10, or is null, only test_case_result_id
      // is sent.
      if (currentTestCaseResultId != null && !currentTestCaseResultId.equals(newRoot)) {
        evidence.put("asset_test_case_result_id", currentTestCaseResultId);
      }
      evidence.put("run_id", TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
      TestCaseStepResult currentStepResult = TestStepStateService.getCurrentStepResult();
      if (currentStepResult != null && currentStepResult.getUuid() != null) {
        evidence.put("step_result_uuid", currentStepResult.getUuid());
      }
      // Page source and viewport catch their own errors, so their failure does not stop the later
      // evidence fields.
      addPageSourceEvidence(evidence);
      MobileEvidenceService.addRuntimeIdentityEvidence(evidence, applicationType);
      addViewportEvidence(evidence);
      // Mobile state is added only for mobile sessions, which is a separate check from the
      // mobile-native test used for platform.
      if (applicationType != null && applicationType.isMobileSession()) {
        evidence.put("mobile_state", MobileEvidenceService.buildMobileState());
      }
    } catch (Exception e) {
      log.warn("[AutohealFailureClassifier] Evidence build failed (analysis degrades gracefully): {}", e.getMessage());
    }
    return evidence;
  }

  /**
   * Adds the page source, reusing the one cached in the autoheal context or
   * capturing and caching it otherwise. Sources longer than
   * {@link #MAX_PAGE_SOURCE_CHARS} are left out; the source context is sent
   * along with the source.
   */
  private void addPageSourceEvidence(JSONObject evidence) {
    // Fetching here also seeds the context, so initAutoHealContext later finds the source cached
    // and does not capture it again.
    try {
      AutoHealContext context = AutoHealStateService.getAutoHealContext();
      String pageSource = context.getPageSource();
      if (pageSource == null) {
        pageSource = new SeleniumPageSourceService().getPageSource();
        // The driver context is stored with the source, and is sent back as page_source_context.
        context.setPageSource(pageSource, MobileEvidenceService.currentDriverContext());
      }
      // Example: a 2,000,000-character source stays cached, but neither page_source nor
      // page_source_context is added to the evidence.
      if (pageSource != null && pageSource.length() <= MAX_PAGE_SOURCE_CHARS) {
        evidence.put("page_source", pageSource);
        String sourceContext = context.getPageSourceContext();
        if (sourceContext != null) {
          evidence.put("page_source_context", sourceContext);
        }
      }
    } catch (Exception e) {
      log.warn("[AutohealFailureClassifier] Page source capture failed: {}", e.getMessage());
    }
  }

  /**
   * Adds the window size at failure time; skipped when the driver cannot
   * report one.
   */
  private void addViewportEvidence(JSONObject evidence) {
    try {
      // Reads the size from the remote web driver; any error is logged at debug level and the
      // viewport key is left out.
      Dimension size = DriverManager.getRemoteWebDriver().manage().window().getSize();
      evidence.put("viewport", new JSONObject().put("width", size.getWidth()).put("height", size.getHeight()));
    } catch (Exception e) {
      log.debug("[AutohealFailureClassifier] Viewport capture failed: {}", e.getMessage());
    }
  }

  /**
   * Adds the classifier's verdict as an analytics event on the current test
   * case result, creating the AutoHealTestCaseResult if it doesn't exist yet
   * (the classifier runs before performAutoHeal in processStep).
   */
  private void injectClassifierAnalyticsData(AutohealFailureClassifierResponseEntity response,
                                              ElementPropertiesEntity elementPropertiesEntity,
                                              Long elementId,
                                              boolean healable) {
    // Returns without adding anything when either the step result or the test case result is
    // missing; any error is logged and never reaches the classifier.
    try {
      TestCaseStepResult currentStepResult = getCurrentStepResult();
      TestCaseResult testCaseResult = getCurrentTestCaseResult();
      if (currentStepResult == null || testCaseResult == null) {
        return;
      }
      AutoHealAnalyticsData classifierData = new AutoHealAnalyticsData();
      classifierData.setElementId(elementId);
      classifierData.setElementName(elementPropertiesEntity.getUiIdentifierName());
      classifierData.setTenantId(Long.valueOf(TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId()));
      classifierData.setTestCaseResultId(currentStepResult.getTestCaseResultId());
      classifierData.setTestStepResultId(currentStepResult.getUuid());
      classifierData.setAutoHealType("FAILURE_CLASSIFIER");
      classifierData.setAutoHealAction("PERFORMED");
      // Here SUCCESS means the classifier judged the element healable and FAILURE means it did
      // not; it does not say whether a heal worked.
      classifierData.setStatus(healable ? AutoHealStatus.SUCCESS.name() : AutoHealStatus.FAILURE.name());
      classifierData.setLocatorType(elementPropertiesEntity.getFindByType());
      classifierData.setElementCreateType(elementPropertiesEntity.getUiIdentifierEntity().getCreatedType());
      classifierData.setErrorCode(testEngineException != null ? testEngineException.getErrorCode() : null);
      // One timestamp is used for both the heal time and the creation time, so they always match.
      long now = System.currentTimeMillis();
      classifierData.setAutoHealedAt(now);
      classifierData.setCreatedAtEpoch(now);
      // Ensure the metric field exists, then add classifier entry to the list.
      if (testCaseResult.getAutoHealTestCaseResult() == null) {
        testCaseResult.setAutoHealTestCaseResult(new AutoHealTestCaseResult());
      }
      testCaseResult.getAutoHealTestCaseResult().addEventMetric(classifierData);
      log.debug("[AutohealFailureClassifier] Injected classifier analytics data for element: {}", elementId);
    } catch (Exception e) {
      log.error("[AutohealFailureClassifier] Failed to inject classifier analytics data", e);
    }
  }

  /**
   * Order matters: a missing element, a blank name or a Salesforce field rejects the element even
   * in learning mode, while the canAutoHeal flag is checked only outside learning mode.
   */
  protected boolean isElementPropertyEligibleForAutoHeal(ElementPropertiesEntity elementPropertiesEntity) {
    if (elementPropertiesEntity == null || elementPropertiesEntity.getUiIdentifierEntity() == null) {
      log.debug("Step has no element details, skip auto heal");
      return false;
    }
    if (StringUtils.isBlank(elementPropertiesEntity.getUiIdentifierName())) {
      log.debug("Element has no name, skip auto heal");
      return false;
    }
    // Skip auto heal for SF field element type
    if (Boolean.TRUE.equals(elementPropertiesEntity.getIsSfField())) {
      log.info("skipping auto heal for SF field element: {}", elementPropertiesEntity.getUiIdentifierName());
      return false;
    }
    if (isLearning) {
      return true;
    }
    if (!elementPropertiesEntity.getUiIdentifierEntity().canAutoHeal()) {
      log.debug("Element canAutoHeal is false, skip auto heal");
      return false;
    }
    return true;
  }

  /**
   * An element is dynamic when its name contains the display text of any DynamicLocatorTypes value
   * followed by a colon; a null name is never dynamic.
   */
  protected boolean isDynamicLocatorElement(ElementPropertiesEntity elementPropertiesEntity) {
    for (DynamicLocatorTypes dynamicLocatorTypes : DynamicLocatorTypes.values()) {
      String uiIdentifierName = elementPropertiesEntity.getUiIdentifierName();
      if (uiIdentifierName != null && uiIdentifierName.contains(dynamicLocatorTypes.getDisplayText() + ":")) {
        return true;
      }
    }
    return false;
  }

  /**
   * Eligible only when the exception and its error code are both non-null and the code is in
   * ErrorCodes.uiIdentifierFailedList.
   */
  private boolean isExceptionEligibleForAutoHeal() {
    boolean eligible = testEngineException != null
      && testEngineException.getErrorCode() != null
      && ErrorCodes.uiIdentifierFailedList.contains(testEngineException.getErrorCode());
    if (!eligible) {
      log.debug("Error code {} is not eligible for auto heal",
        testEngineException == null ? null : testEngineException.getErrorCode());
    }
    return eligible;
  }

  /**
   * The failure text for the classifier: the engine's brief from the autoheal
   * context when present, otherwise the exception message.
   */
  private String failureEvidence() {
    // The context may be null here; a blank or missing brief falls back to the exception message,
    // and a null exception gives an empty string.
    AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
    String brief = autoHealContext == null ? null : autoHealContext.getSmartHealerBrief();
    if (brief != null && !brief.isBlank()) {
      log.info("[AutohealFailureClassifier] Using the engine's failure brief as evidence: {}", brief);
      return brief;
    }
    return testEngineException == null
      ? ""
      : testEngineException.getMessage();
  }

  /**
   * The page source is captured at most once per context; an already cached source, from the
   * classifier's evidence or elsewhere, is kept.
   */
  private void initAutoHealContext() {
    AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
    if (autoHealContext.getPageSource() != null) {
      return;
    }
    autoHealContext.setPageSource(getPageSource(), MobileEvidenceService.currentDriverContext());
  }

  private String getPageSource() {
    SeleniumPageSourceService pageSourceService = new SeleniumPageSourceService();
    String pageSource = pageSourceService.getPageSource();
    return pageSource;
  }


  /**
   * Marks the healed element as learned. Returns quietly when there is no metadata, the
   * healed-elements map is empty, or it has no "ui-identifier" entry.
   */
  private void setLearningFlagInStepResult() {
    AutoHealedStepResult autoHealedStepResult = getCurrentStepResult().getAutoHealMetadata();
    if (autoHealedStepResult == null) {
      return;
    }
    Map<String, AutoHealedElement> healedElements = autoHealedStepResult.getHealedElements();
    if (MapUtils.isEmpty(healedElements)) {
      return;
    }
    AutoHealedElement autoHealedElement = healedElements.get("ui-identifier");
    if (autoHealedElement != null) {
      autoHealedElement.setIsLearned(true);
    }
  }

  /**
   * Time is measured around the backend call and the step update, whether they succeed or fail.
   * The finally block adds it to the heal duration, and errors are only logged.
   */
  private void replaceHealedElementInStep() {
    long replacementStartTime = System.currentTimeMillis();
    try {
      ElementPropertiesEntity elementPropertiesEntity = replaceHealedElementInDBTestStep();
      if (elementPropertiesEntity != null) {
        replaceElementInStepResult(elementPropertiesEntity);
      }
    } catch (Exception e) {
      log.error("Error replacing healed element in step", e);
    } finally {
      long replacementTime = System.currentTimeMillis() - replacementStartTime;
      addElementReplacementTimeToHealDuration(replacementTime);
    }
  }

  private void addElementReplacementTimeToHealDuration(long replacementTime) {
    // Adds the elapsed replacement time to the healed element's existing heal duration; nothing is
    // added when there is no healed element.
    AutoHealedElement autoHealedElement = getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");
    if (autoHealedElement == null) {
      return;
    }
    autoHealedElement.setHealDuration(autoHealedElement.getHealDuration() + replacementTime);
  }

  private ElementPropertiesEntity replaceHealedElementInDBTestStep() {
    // Replacement happens only after a successful heal; a failed step or a missing healed element
    // returns null, and the step is left unchanged.
    if (!isResultSuccess()) {
      return null;
    }
    AutoHealedStepResult autoHealedStepResult = getCurrentStepResult().getAutoHealMetadata();
    AutoHealedElement autoHealedElement = autoHealedStepResult.getHealedElements().get("ui-identifier");
    if (autoHealedElement == null) {
      return null;
    }

    try {
      TestStepElementReplaceRequestEntity requestEntity = new TestStepElementReplaceRequestEntity();
      requestEntity.setTestStepId(testStep.getId());
      requestEntity.setLocatorType(autoHealedElement.getHealedLocatorType());
      requestEntity.setLocatorValue(autoHealedElement.getHealedLocatorValue());
      requestEntity.setElementId(autoHealedElement.getElementId());
      Long applicationVersionId = TestDeviceRunner.getRunnerEnvironmentEntity()
          .getApplicationVersionId();
      requestEntity.setApplicationVersionId(applicationVersionId);
      // The learningMode part is sent only when this value is non-null.
      LearningMode learningMode =
          isLearning ? LearningMode.COPILOT : null;
      Boolean isInsideHosts = isAutohealedElementInsideHosts();
      byte[] screenshot = AutoHealStateService.getAutoHealContext().getScreenshot();
      MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
      multipartEntityBuilder.setMode(HttpMultipartMode.STRICT);
      // Each field is sent as a plain-text part. The locator type is sent by its enum name, and
      // the step context is the step's action text.
      multipartEntityBuilder.addTextBody("applicationVersionId", String.valueOf(requestEntity.getApplicationVersionId()), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("testStepId", String.valueOf(requestEntity.getTestStepId()), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("elementId", String.valueOf(requestEntity.getElementId()), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("locatorType", requestEntity.getLocatorType().name(), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("locatorValue", requestEntity.getLocatorValue(), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("testSteps", AIHealContextService.constructTestStepsContext(testStep), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addTextBody("stepContext", testStep.getAction(), ContentType.TEXT_PLAIN);
      multipartEntityBuilder.addBinaryBody("screenshot", screenshot, ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
      if (learningMode != null) {
        multipartEntityBuilder.addTextBody("learningMode", learningMode.name(), ContentType.TEXT_PLAIN);
      }
      // A null isInsideHosts is sent as "false".
      multipartEntityBuilder.addTextBody("isInsideHosts", String.valueOf(Boolean.TRUE.equals(isInsideHosts)), ContentType.TEXT_PLAIN);
      // The hostElements part is added only when at least one host element got a healed locator.
      String hostElementsJson = serializeHostElementUpdates(autoHealedElement);
      if (hostElementsJson != null) {
        multipartEntityBuilder.addTextBody("hostElements", hostElementsJson, ContentType.APPLICATION_JSON);
      }
      multipartEntityBuilder.setBoundary(REQUEST_BOUNDARY);
      HttpEntity entity = multipartEntityBuilder.build();
      HttpClient httpClient = TestDeviceRunner.getHttpClient();
      String url = CloudApiUrlBuilder.getReplaceLearnedElementUrl();
      // The JWT API key from the runner environment is sent as a Bearer token.
      String authToken = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
      HttpResponse<ElementPropertiesEntity> httpResponse =
          httpClient.post(url, new TypeReference<ElementPropertiesEntity>() {}, authToken, entity);
      // Any non-200 status returns null, so replaceHealedElementInStep leaves the step as it is.
      if (httpResponse.getStatusCode() != HttpStatus.SC_OK) {
        return null;
      }
      return httpResponse.getResponseEntity();

    } catch (Exception e) {
      log.error("Error finding existing element with healed locator: {}:{}",
          autoHealedElement.getHealedLocatorType(), autoHealedElement.getHealedLocatorValue(), e);
      return null;
    }
  }

  /**
   * Missing element properties or a missing identifier entity give FALSE; otherwise the entity's
   * own value is returned, which may be null.
   */
  private Boolean isAutohealedElementInsideHosts() {
    ElementPropertiesEntity props = (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
    return props != null && props.getUiIdentifierEntity() != null
        ? props.getUiIdentifierEntity().getIsInsideHosts() : Boolean.FALSE;
  }

  /**
   * Builds the {@code hostElements} JSON for the replace-learned-element request: one entry
   * per host element ({@link AutoHealedElement.HostElementInfo}) that has a healed locator.
   * Returns null when no host was healed or serialization fails.
   */
  private String serializeHostElementUpdates(AutoHealedElement autoHealedElement) {
    // Example: hosts [null, host without a healed value, host healed to an XPATH value] give a
    // one-item JSON array with id, locatorType, locatorValue and, if set, hostType. A
    // LinkedHashMap keeps those keys in that order.
    if (autoHealedElement == null) {
      return null;
    }
    List<AutoHealedElement.HostElementInfo> hosts = autoHealedElement.getHostElements();
    if (hosts == null || hosts.isEmpty()) {
      return null;
    }
    List<Map<String, Object>> updates = new ArrayList<>(hosts.size());
    for (AutoHealedElement.HostElementInfo host : hosts) {
      if (host == null) {
        continue;
      }
      String healedValue = host.getHealedLocatorValue();
      LocatorType healedType = host.getHealedLocatorType();
      // Only hosts we actually healed (have a new locator) need a definition update.
      if (StringUtils.isBlank(healedValue) || healedType == null) {
        continue;
      }
      Map<String, Object> entry = new LinkedHashMap<>();
      entry.put("id", host.getId());
      entry.put("locatorType", healedType.name());
      entry.put("locatorValue", healedValue);
      if (host.getHostType() != null) {
        entry.put("hostType", host.getHostType().name());
      }
      updates.add(entry);
    }
    if (updates.isEmpty()) {
      return null;
    }
    try {
      return new ObjectMapperService().convertToJson(updates);
    } catch (Exception e) {
      log.warn("Failed to serialize host element updates: {}", e.toString());
      return null;
    }
  }

  /**
   * Writes the backend's element into the live step first, then into the current step result's
   * identifier and field definitions. Next it writes it into the step copy held in the result
   * metadata, when that metadata exists, so every copy shows the replaced element.
   */
  private void replaceElementInStepResult(ElementPropertiesEntity elementPropertiesEntity) {
    populateElementDetailsInStep(elementPropertiesEntity, testStep);
    TestCaseStepResult testCaseStepResult = TestStepStateService.getCurrentStepResult();
    testCaseStepResult.setUiIdentifier(elementPropertiesEntity.getUiIdentifierEntity());
    testCaseStepResult.setFieldDefinitionDetails(testStep.getUiIdentifiersMap());
    StepResultMetadataEntity metadata = testCaseStepResult.getMetadata();
    if (metadata != null) {
      TestCaseStepEntity metaDataTestStep = metadata.getTestStep();
      populateElementDetailsInStep(elementPropertiesEntity, metaDataTestStep);
    }
  }

  /**
   * Overwrites the "ui-identifier" map entry together with the step's identifier, definition and
   * name, so all four agree with the new element.
   */
  private void populateElementDetailsInStep(ElementPropertiesEntity elementPropertiesEntity, TestCaseStepEntity metaDataTestStep) {
    metaDataTestStep.getUiIdentifiersMap().put("ui-identifier", elementPropertiesEntity);
    metaDataTestStep.setUiIdentifier(elementPropertiesEntity.getUiIdentifierEntity());
    metaDataTestStep.setUiIdentifierDefinition(elementPropertiesEntity.getUiIdentifierDefinition());
    metaDataTestStep.setUiIdentifierName(elementPropertiesEntity.getUiIdentifierName());
  }
}
