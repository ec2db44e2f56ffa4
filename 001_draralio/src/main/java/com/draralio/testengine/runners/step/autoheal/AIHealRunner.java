package com.draralio.testengine.runners.step.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AlphaRequestEntity;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.autoheal.AIHealContextRequestEntity;
import com.draralio.testengine.entity.autoheal.AIHealElementContext;
import com.draralio.testengine.entity.autoheal.AIHealResponseEntity;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.autoheal.AIHealContextService;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.PreviousAIHealContextUploadTask;
import com.draralio.testengine.service.autoheal.computeruse.LocatorTypeOrderResolver;
import com.draralio.testengine.service.screenshot.tools.SeleniumScreenshotCaptureService;
import com.draralio.testengine.thread.ThreadPoolManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

@Log4j2
public class AIHealRunner extends NlpStepRunner implements Healer<AIHealResponseEntity> {
  private static final String REQUEST_BOUNDARY = "----tsagent-boundary";
  private final List<String> successfulXpaths = new ArrayList<>();
  private final List<LocatorType> successfulLocatorTypes = new ArrayList<>();
  private final List<String> failedXpaths = new ArrayList<>();
  private final List<AIHealElementContext> previousHealContext = new ArrayList<>();
  private boolean isHealComplete = false;
  private long healDuration = 0;
  private final boolean isLearning;
  private Integer originalWaitTime;

  public AIHealRunner(TestCaseStepEntity testStep) {
    this(testStep, false);
  }

  public AIHealRunner(TestCaseStepEntity testStep, boolean isLearning) {
    super(testStep);
    this.isLearning = isLearning;
  }

  @Override
  public void performAutoHeal() {
    log.debug("[AutoHeal] Performing AI auto heal");

    try {
      // Waits are zeroed so that probing the generated locator fails immediately instead of
      // waiting on the implicit timeout. The finally block always restores them.
      removeTimeouts();
      ElementPropertiesEntity elementPropertiesEntity = findElement();
      // A null element falls through to generation. Later calls such as
      // executeStepWithGeneratedLocator would then fail on it, and that failure is caught below.
      if (elementPropertiesEntity != null && elementPropertiesEntity.isInsideHostElement()) {
        log.debug("Element is inside host element, skipping AI healing");
        return;
      }
      long startTime = System.currentTimeMillis();
      AIHealResponseEntity responseEntity = generateAILocator();
      // This must run before isDataFetched, because it is the only place a response with an empty
      // locator gets its context entry.
      initCurrentResponseInPreviousHealContext(responseEntity);

      if (!isDataFetched(responseEntity)) {
        log.info("No response received from AI locator generation service");
        return;
      }

      validateGeneratedLocator(responseEntity);
      // Only the request and validation time is added to healDuration. The retried step run is not
      // included.
      healDuration += System.currentTimeMillis() - startTime;

      if (!isDataValid()) {
        log.debug("No valid AI locator generated");
        return;
      }

      performHeal();
    } catch (Exception e) {
      log.error("[AutoHeal] Failed to perform auto heal using AI", e);
      // Any exception marks the step as FAILURE, even if the retry had already succeeded.
      this.getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
    } finally {
      // This is set in every path, including early returns, so callers can tell that the healer
      // ran regardless of its outcome.
      isHealComplete = true;
      resetTimeoutsToOriginal();
      log.debug("[AutoHeal] Completed AI auto heal");
    }
  }

  @Metric(type = MetricEventType.AUTO_HEAL,
          attributes = {
                  @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
                  @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL")
          })
  private void performHeal() {
    this.populatePerformedEventDetails(this.getCurrentStepResult(), AutoHealType.GEN_AI_AUTOHEAL);
    executeStepWithGeneratedLocator();
  }

  @Override
  public boolean isHealComplete() {
    return isHealComplete;
  }

  @Override
  @Metric(type = MetricEventType.AUTO_HEAL,
          attributes = {
                  @CustomAttribute(key = "autoheal.action", value = "DATA_FETCH"),
                  @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL")
          })
  public boolean isDataFetched(AIHealResponseEntity fetchedData) {
    this.populateDataFetchEventDetails(this.getCurrentStepResult(), AutoHealType.GEN_AI_AUTOHEAL);
    return fetchedData != null;
  }

  @Override
  @Metric(type = MetricEventType.AUTO_HEAL,
          attributes = {
                  @CustomAttribute(key = "autoheal.action", value = "DATA_VALIDATION"),
                  @CustomAttribute(key = "autoheal.type", value = "GEN_AI_AUTOHEAL")
          })
  public boolean isDataValid() {
    this.populateDataValidationEventDetails(this.getCurrentStepResult(), AutoHealType.GEN_AI_AUTOHEAL);
    // A heal is valid only when at least one generated locator matched exactly one element.
    return !successfulXpaths.isEmpty();
  }

  private void initCurrentResponseInPreviousHealContext(AIHealResponseEntity aiHealResponseEntity) {
    if (aiHealResponseEntity == null) {
      return;
    }

    if (StringUtils.isEmpty(aiHealResponseEntity.getKey())) {
      return;
    }

    AIHealElementContext currentContext = new AIHealElementContext();
    currentContext.setKey(aiHealResponseEntity.getKey());
    currentContext.setLocatorValue(aiHealResponseEntity.getLocatorValue());
    currentContext.setReasoning(aiHealResponseEntity.getResponse());
    // Every response with a key gets a context entry, even one that is later rejected, so the
    // server receives the full attempt history.
    previousHealContext.add(currentContext);

    // A response without a locator will not reach the retry, so its entry is closed here.
    // getCurrentStepResult() still holds the original failure at this point, so the entry is
    // recorded as FAILURE.
    if (StringUtils.isEmpty(aiHealResponseEntity.getLocatorValue())) {
      updateCurrentResultInPreviousHealContext();
    }
  }

  /**
   * Executes the step with the AI generated locator.
   * <p>
   * The locator definition and find-by type of the step's {@link ElementPropertiesEntity} are temporarily
   * replaced with the healed ones; after the step has run, the original values are restored.
   * <p>
   * This way the step is retried during AI auto-healing without permanently modifying the original element data.
   */
  private void executeStepWithGeneratedLocator() {
    ElementPropertiesEntity elementPropertiesEntity = findElement();
    AutoHealedElement elementDetails = (AutoHealedElement) getCurrentStepResult().getAutoHealMetadata()
            .getHealedElements()
            .get("ui-identifier");
    FindByType oldFindByType = elementPropertiesEntity.getFindByType();
    String oldDefinition = elementPropertiesEntity.getUiIdentifierDefinition();

    // Only the first validated locator is used. isDataValid() has already guaranteed that this
    // list is non-empty, and successfulLocatorTypes is filled at the same index, so the two lists
    // stay aligned.
    String newDefinition = successfulXpaths.get(0);
    LocatorType newLocatorType = successfulLocatorTypes.get(0);
    FindByType newFindByType = FindByType.getType(newLocatorType);

    elementPropertiesEntity.setUiIdentifierDefinition(newDefinition);
    elementPropertiesEntity.setFindByType(newFindByType);
    captureElementDetails(elementPropertiesEntity, elementDetails);
    log.info("Executing step with AI healed locator {}", newDefinition);
    executeStep(true);
    log.debug("Executed step with healed locator. Result: {}", getCurrentStepResult().getResult());
    // The outcome of the retried step is recorded on the newest context entry and uploaded. A
    // condition step is judged by its conditional result rather than its plain result.
    updateCurrentResultInPreviousHealContext();
    AutoHealService.populateHealDetails(elementDetails, getCurrentStepResult(), testStep);

    // The original definition and find-by type are restored only when executeStep returns
    // normally. If it throws, the entity keeps the healed values, because there is no finally
    // block here.
    elementPropertiesEntity.setUiIdentifierDefinition(oldDefinition);
    elementPropertiesEntity.setFindByType(oldFindByType);
  }


  private void captureElementDetails(ElementPropertiesEntity elementPropertiesEntity, AutoHealedElement autoHealedElement) {
    AutoHealService.captureElementDetails(elementPropertiesEntity, autoHealedElement);
    if (autoHealedElement.getHealedLocatorValue() == null) {
      return;
    }
    // The duration and heal type are only recorded when a healed locator value was captured.
    autoHealedElement.addHealDuration(healDuration);
    autoHealedElement.setHealType(AutoHealType.GEN_AI_AUTOHEAL);
  }

  private void updateCurrentResultInPreviousHealContext() {
    if (ListUtil.isEmpty(previousHealContext)) {
      return;
    }
    AIHealElementContext currentContext = previousHealContext.get(previousHealContext.size() - 1);

    TestCaseStepResult stepResult = this.getCurrentStepResult();
    boolean isSuccess = testStep.isConditionStep()
            ? stepResult.getConditionalResult() == ResultConstant.SUCCESS
            : stepResult.getResult() == ResultConstant.SUCCESS;

    currentContext.setResult(isSuccess ? AutoHealStatus.SUCCESS : AutoHealStatus.FAILURE);
    uploadPreviousHealContext();
  }

  private void uploadPreviousHealContext() {
    try {
      ElementPropertiesEntity elementPropertiesEntity = findElement();
      ElementEntity elementEntity = elementPropertiesEntity.getUiIdentifierEntity();

      // A snapshot copy of the context is handed to the background task, so later additions on
      // this thread do not change what is uploaded.
      PreviousAIHealContextUploadTask task = new PreviousAIHealContextUploadTask(
              elementEntity.getApplicationVersionId(),
              testStep.getId(),
              elementEntity.getId(),
              new ArrayList<>(previousHealContext)
      );

      ThreadPoolManager.execute("AI_HEAL_CONTEXT_UPLOAD", task);
      log.info("Submitted AI heal context upload task for test step ID: {}", testStep.getId());

    } catch (Exception e) {
      // Upload problems are logged and swallowed, so they never change the heal result.
      log.error("Error while posting AI heal context upload task for test step ID: {} - {}", testStep.getId(), e.getMessage(), e);
    }
  }

  private void validateGeneratedLocator(AIHealResponseEntity responseEntity) {
    Integer confidenceScore = responseEntity.getConfidenceData() != null
            ? responseEntity.getConfidenceData().getConfidenceScore()
            : null;

    populateAiResponseDetails(confidenceScore, responseEntity.getIsKeyNotFoundInContext());

    // When the cascade is aborted, the response is neither counted as successful nor as failed.
    // isDataValid() then sees an empty success list, and no retry happens.
    if (shouldAbortCascade(responseEntity)) {
      AutoHealStateService.getAutoHealContext().setAbortRemainingHealers(true);
      log.info("[AutoHeal] Aborting heal cascade (outcome={}, key={}). Reasoning: {}",
              responseEntity.getOutcome(), responseEntity.getKey(), responseEntity.getResponse());
      return;
    }

    if (StringUtils.isEmpty(responseEntity.getLocatorValue())) {
      log.info("No AI locator found in response");
      return;
    }
    boolean healed = false;
    Integer confidenceThreshold = TestDeviceRunner.getRunnerEnvironmentEntity()
            .getEnvSettings()
            .getAutohealSettings()
            .getAutohealAIConfidenceThreshold();

    // A missing confidence score is treated as passing. With a threshold of 70, a score of 69
    // skips the DOM check and counts as a failed locator. A null threshold combined with a
    // non-null score would throw on unboxing.
    if (confidenceScore == null || confidenceScore >= confidenceThreshold) {
      log.debug("Validating healed locator with confidence score: {}", confidenceScore);
      healed = isElementPresent(responseEntity.getLocatorValue(), responseEntity.getLocatorType());
    }

    if (healed) {
      successfulXpaths.add(responseEntity.getLocatorValue());
      successfulLocatorTypes.add(responseEntity.getLocatorType());
      return;
    }
    failedXpaths.add(responseEntity.getLocatorValue());
    updateCurrentResultInPreviousHealContext();
  }

  private void populateAiResponseDetails(Integer confidenceScore, Boolean isKeyFoundInContext) {
    TestCaseStepResult stepResult = this.getCurrentStepResult();
    AutoHealedElement healedElement = (AutoHealedElement) stepResult.getAutoHealMetadata()
            .getHealedElements()
            .get("ui-identifier");
    healedElement.setAiConfidenceScore(confidenceScore);
    // The parameter named isKeyFoundInContext carries the response's isKeyNotFoundInContext flag
    // and is stored as that same flag.
    healedElement.setIsKeyNotFoundInContext(isKeyFoundInContext);
  }

  private boolean isElementPresent(String locatorValue, LocatorType locatorType) {
    log.debug("Finding element by healed locator: {}:{}", locatorType, locatorValue);
    List<WebElement> elements = findElement(locatorValue, locatorType);
    // Only an exact single match counts as healed. Zero matches also fall through to the
    // "multiple" log message and count as a failure.
    if (elements.size() == 1) {
      log.debug("Unique element found for locator {}", locatorValue);
      return true;
    }
    log.debug("Multiple elements found for locator {}", locatorValue);
    return false;
  }


  @TimeIt(key = "Generate locator for auto-healing using Gen AI")
  private AIHealResponseEntity generateAILocator() {
    HttpEntity requestEntity = constructRequestEntity();
    String url = CloudApiUrlBuilder.getAlphaGenerationUrl();
    List<Header> headers = getRequestHeaders();
    AIHealResponseEntity responseEntity = null;
    try {
      HttpResponse response =
              TestDeviceRunner.getHttpClient()
                      .postFormData(url, requestEntity, new TypeReference<AIHealResponseEntity>() {}, headers, 0, 0);

      // Any status other than 200 yields null, which isDataFetched reports as "no response".
      // Exceptions are logged and also yield null.
      if (response.getStatusCode() == 200) {
        responseEntity = (AIHealResponseEntity) response.getResponseEntity();
      } else {
        log.error("Could not fetch AI healed locator, response={}", response);
      }
    } catch (Exception e) {
      log.error("Error fetching AI locators", e);
    }
    return responseEntity;
  }

  /**
   * Constructs a multipart HTTP request entity including the screenshot and healing context.
   * <p>
   * The screenshot of the current page is always attached next to the serialized request.
   *
   * @return an HttpEntity containing the image bytes and serialized context as multipart data
   */
  @TimeIt(key = "Preparing context for Gen AI locator generation")
  private HttpEntity constructRequestEntity() {
    byte[] screenshot = takeScreenshot();
    AIHealContextRequestEntity requestEntity = constructContext();
    JSONObject context = new JSONObject(requestEntity);
    // Build AlphaRequestEntity
    AlphaRequestEntity request = new AlphaRequestEntity();
    // Learning runs and heal runs send different action names to the same generation endpoint.
    request.setAction(isLearning ? "copilot-learn-test-step" : "auto-heal-by-context");
    request.setContext(context);

    MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
    entityBuilder.setMode(HttpMultipartMode.STRICT);
    entityBuilder.addTextBody("data", new ObjectMapperService().convertToJson(request), ContentType.APPLICATION_JSON);
    entityBuilder.addBinaryBody("files", screenshot, ContentType.APPLICATION_OCTET_STREAM, "screenshot.png");
    // The boundary is fixed so that it matches the Content-Type header built in getRequestHeaders.
    // Changing one without the other breaks parsing on the server.
    entityBuilder.setBoundary(REQUEST_BOUNDARY);

    return entityBuilder.build();
  }

  private AIHealContextRequestEntity constructContext() {
    AIHealContextRequestEntity requestEntity = new AIHealContextRequestEntity();
    AIHealContextService.populateContext(requestEntity, testStep, isLearning);
    // Locator type preference depends on whether this is a learning run or an auto-heal of the failed locator.
    requestEntity.setPreferredLocatorTypes(isLearning
            ? LocatorTypeOrderResolver.forLearn()
            : LocatorTypeOrderResolver.forAutoheal(originalFindByType()));
    List<AIHealElementContext> previousHealContext = requestEntity.getPreviousHealContext();
    if (ListUtil.isNotEmpty(previousHealContext)) {
      // This replaces any history collected by an earlier call on this runner with the server's
      // history, so entries are not duplicated.
      if (!this.previousHealContext.isEmpty()) {
        log.debug("Previous AI heal context found with {} entries", previousHealContext.size());
        this.previousHealContext.clear();
      }
      // Only the last three server-provided entries are kept. For example, with five entries the
      // indexes 2 to 4 are kept. The local list is replaced by them, so the current response is
      // later appended as the fourth entry.
      final int keepCount = 3;
      List<AIHealElementContext> trimmed = previousHealContext.size() > keepCount
              ? previousHealContext.subList(previousHealContext.size() - keepCount, previousHealContext.size())
              : previousHealContext;
      this.previousHealContext.addAll(trimmed);
      // Only the most recent entries are sent in the request
      requestEntity.setPreviousHealContext(new ArrayList<>(trimmed));
    }
    return requestEntity;
  }

  /**
   * Captures a screenshot of the current page and stores it in the AutoHealContext.
   * <p>
   * The screenshot is saved in the AutoHealContext for later use in the AI healing process.
   *
   * @return byte array containing the screenshot data
   */
  private byte[] takeScreenshot() {
    SeleniumScreenshotCaptureService screenshotCaptureService = new SeleniumScreenshotCaptureService();
    byte[] screenshot = screenshotCaptureService.takeScreenshot();
    AutoHealContext autoHealContext = AutoHealStateService.getAutoHealContext();
    // The screenshot is kept in the shared heal context so that later steps of the heal process
    // can reuse the same image.
    autoHealContext.setScreenshot(screenshot);
    return screenshot;
  }

  private List<Header> getRequestHeaders() {
    List<Header> headers = new ArrayList<>();
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    headers.add(new BasicHeader("Authorization", "Bearer " + envSettings.getJwtApiKey()));
    headers.add(new BasicHeader("Content-Type", "multipart/form-data; boundary=" + REQUEST_BOUNDARY));
    return headers;
  }

  /**
   * Sets the implicit wait timeout and step-specific timeout.
   *
   * @param implicitTimeout the value to use for implicit waits, in seconds
   * @param stepTimeout     the wait time to use for this step
   */
  private void setTimeout(int implicitTimeout, Integer stepTimeout) {
    WebDriver driver = DriverManager.getRemoteWebDriver();
    driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
    testStep.setWaitTime(stepTimeout);
  }

  /**
   * Sets implicit timeout and step timeout to 0 before performing an AI auto-heal.
   */
  private void removeTimeouts() {
    log.debug("Removing implicit timeout and step timeout before auto healing operation");
    // Setting both waits to zero means each findElement call in validation returns at once.
    originalWaitTime = testStep.getWaitTime();
    setTimeout(0, 0);
  }

  /**
   * Restores the implicit timeout from the execution settings and the step's wait time saved by removeTimeouts().
   * Used after AI auto-heal is complete.
   */
  private void resetTimeoutsToOriginal() {
    log.debug("Restoring implicit timeout and step timeout after auto healing operation");
    ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
    // The implicit wait is restored from the execution settings' step timeout. The step's wait
    // time is the one it had before removeTimeouts() set it to zero.
    setTimeout(executionSettings.getStepTimeOut(), originalWaitTime);
  }

  /**
   * All element lookups use the fixed "ui-identifier" key, which is the same key used for the
   * healed-element metadata.
   */
  private ElementPropertiesEntity findElement() {
    return (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
  }

  /**
   * Whether the failed element is marked as being inside a host element.
   */
  private boolean isFailedElementHosted() {
    ElementPropertiesEntity ep = findElement();
    return ep != null && ep.isInsideHostElement();
  }

  /**
   * Whether this AI response should abort the rest of the heal cascade: a page mismatch, or an absent
   * element that is not inside a host element. Without an outcome, the response key decides.
   */
  private boolean shouldAbortCascade(AIHealResponseEntity r) {
    String outcome = r.getOutcome();
    // Without an outcome, NOT_APPLICABLE always aborts, and NOT_FOUND aborts only for an element
    // that is not hosted.
    if (outcome == null) {
      // No outcome: fall back to the key
      return "NOT_APPLICABLE".equals(r.getKey())
              || ("NOT_FOUND".equals(r.getKey()) && !isFailedElementHosted());
    }
    return switch (outcome) {
      case "PAGE_MISMATCH" -> true;
      // For a hosted element, an absent result leaves the cascade running, so other healers may
      // still try.
      case "ELEMENT_ABSENT" -> !isFailedElementHosted();
      // Any unrecognised outcome keeps the cascade going.
      default -> false;
    };
  }

  private FindByType originalFindByType() {
    ElementPropertiesEntity failed = findElement();
    // This returns null when the step has no ui-identifier entry. That null is passed on to
    // LocatorTypeOrderResolver.forAutoheal.
    return failed == null ? null : failed.getFindByType();
  }
}
