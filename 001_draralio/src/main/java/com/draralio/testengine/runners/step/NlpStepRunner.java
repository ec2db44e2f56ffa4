package com.draralio.testengine.runners.step;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.constants.ErrorCodes;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.metric.event.ElementMetricEvent;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.NlpSnippetStepExecutor;
import com.draralio.testengine.runners.processor.ElementTestDataProcessor;
import com.draralio.testengine.runners.processor.TestDataProcessor;
import com.draralio.testengine.runners.processor.TestDataStringReplacementService;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.service.PageSourceUploader;
import com.draralio.testengine.service.accessibility_testing.AccessibilityTestingTriggerService;
import com.draralio.testengine.service.autoheal.BackupLocatorExecutionResultsStateService;
import com.draralio.testengine.service.autoheal.PageReadinessGate;
import com.draralio.testengine.service.screenshot.ScreenshotServiceFactory;
import com.draralio.testengine.service.screenshot.apps.ScreenshotService;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

@Log4j2
public class NlpStepRunner extends StepRunner {
  private final ScreenshotServiceFactory screenshotServiceFactory = TestDeviceRunner.getApplicationContext().getBean(ScreenshotServiceFactory.class);

  private static final String AI_EMPTY_ELEMENT_DEF_PREFIX = "copilot-placeholder-";
  private static final String AI_EMPTY_ELEMENT_DEF = "//atto";
  private static final long DEFAULT_PAGE_TIMEOUT_SECONDS = 30L;

  public NlpStepRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void processStep() throws Exception {
    super.processStep();
    TestCaseStepResult testStepResult = getCurrentStepResult();
    try {
      // Healer stack and auto-heal context are cleared first so state left by an earlier step
      // cannot leak into this step's healing.
      AutoHealStateService.clearHealerStack();
      AutoHealStateService.clearAutoHealContext();
      // Test data is resolved before the step runs; the finally block inside records the test data
      // map even when resolution throws.
      setTestDataDetails(testStepResult);
      testStepResult.setFieldDefinitionDetails(testStep.getUiIdentifiersMap());
      executeStep();

      // Metadata is set here and again in the finally block, because maskPasswordData runs after
      // it and the catch path skips this line.
      setMetaData();
      testStepResult.setEndTime(new Timestamp(System.currentTimeMillis()));
      takeScreenshot();
      new PageSourceUploader().uploadPageSourceForFailedStep();
      if (testStepResult.considerStepLevelAccessibilityTesting()) {
        AccessibilityTestingTriggerService.initiateAccessibilityTesting(testStepResult, testStep);
      }
      consolidateFinalStepStatus();
    } catch (Exception ex) {
      log.error(ex, ex);
      testStepResult.transitionResult(ResultConstant.FAILURE);
      testStepResult.setMessage(ex.getMessage());
    } finally {
      maskPasswordData();
      setMetaData();
    }
  }

  private void setTestDataDetails(TestCaseStepResult testStepResult) throws TestEngineException {
    try {
      setTestDataValue();
    } finally {
      testStepResult.setTestDataDetails(testStep.getTestDataMap());
    }
  }

  protected void setTestDataValue() throws TestEngineException {
    new TestDataProcessor().setTestDataValues();
  }

  @Metric(type = MetricEventType.TEST_STEP_RESULT_METRIC, attributes = @CustomAttribute("screen-shot-duration"))
  private void takeScreenshot() {
    // Determine which service to use
    ScreenshotService screenshotService = screenshotServiceFactory.getScreenshotService();
    // A null service means this app type has no screenshot support, so the step goes on without
    // one.
    if (screenshotService == null) return; // No screenshot support for this app type

    // Check if we should take screenshot asynchronously
    boolean canTakeAsync = TestDeviceRunner.isDebugMode()
            && getCurrentStepResult().getResult() != ResultConstant.FAILURE;

    if (canTakeAsync) {
      screenshotService.takeScreenshotAsync();
    } else {
      screenshotService.takeScreenshot();
    }
  }

  protected void executeStep() {
    executeStep(false);
  }

  /**
   * When test data substitution fails, the step is marked failed and never executed.
   */
  protected void executeStep(boolean isTriggeredByHealer) {
    try {
      processTestDataValueInElementDefinition();
      processTestDataValue();
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      TestCaseStepResult testStepResult = getCurrentStepResult();
      testStepResult.transitionResult(ResultConstant.FAILURE);
      testStepResult.setMessage(e.getMessage());
      return;
    }
    execute(isTriggeredByHealer);
    abortAutoHealIfRemoteSessionLost(isTriggeredByHealer);
  }

  /**
   * If an auto-heal attempt ran while the remote session was already lost, the remaining healers
   * would fail the same way against the same session. Abort them instead so the step fails fast.
   */
  private void abortAutoHealIfRemoteSessionLost(boolean isTriggeredByHealer) {
    // A healer-triggered run that ended with skip-exe set marks the remaining healers to be
    // aborted, since they would hit the same lost session.
    if (isTriggeredByHealer && Boolean.TRUE.equals(getCurrentStepResult().getSkipExe())) {
      log.warn("[AutoHeal] Remote session unavailable during heal; aborting remaining heal attempts for step {}", testStep);
      AutoHealStateService.getAutoHealContext().setAbortRemainingHealers(true);
    }
  }

  private void processTestDataValueInElementDefinition() throws TestEngineException {
    new ElementTestDataProcessor().processTestDataValueInElementDefinition();
  }

  private void processTestDataValue() throws TestEngineException {
    if (testStep.getTestDataMap() == null) return;
    TestDataStringReplacementService testDataStringProcessor = new TestDataStringReplacementService();
    for (TestDataPropertiesEntity testData : testStep.getTestDataMap().values()) {
      String testDataValue = testData.getTestDataValue();
      if (StringUtils.isNotBlank(testDataValue)) {
        testData.setTestDataValue(testDataStringProcessor.handleTestDataStringReplacement(testDataValue));
      }
      testStep.setTestDataValue(testData.getTestDataValue());
    }
  }

  private void execute(){
    execute(false);
  }

  private void execute(boolean isTriggeredByHealer) {
    if (!isEligibleForExecution()) {
      log.debug("Test step not eligible for execution {}", testStep);
      return;
    }
    log.debug("Starting execution of NLP Step");
    TestCaseStepResult testStepResult = getCurrentStepResult();
    try {
      // The flag is stored on the runner so that executeAutoHealRunner can refuse to start a
      // nested heal from inside a heal.
      this.isTriggeredByHealer = isTriggeredByHealer;
      // Steps with AI placeholder locators are learned through auto-heal instead of run directly,
      // since their locators are not real yet.
      if (hasAIPlaceholderElements(testStep)) {
        learnElementsByAutoHeal();
      } else {
        callExecutor();
        handleSuccessfulExecution(testStepResult);
      }
    } catch (IllegalAccessException e) {
      handleIllegalAccessException(testStepResult, e);
    } catch (IllegalArgumentException e) {
      handleIllegalArgumentException(testStepResult, e);
    } catch (NlpSnippetException e) {
      handleNLPSnippetException(testStepResult, e);
    } catch (InvocationTargetException e) {
      handleInvocationTargetException(testStepResult, e);
    } catch (NoSuchMethodException e) {
      handleNoSuchMethodException(testStepResult, e);
    } catch (SecurityException e) {
      handleSecurityException(testStepResult, e);
    } catch (TestEngineException e) {
      handleUnknownTestEngineException(testStepResult, e);
    } catch (Exception e) {
      handleGenericException(testStepResult, e);
    }
    log.debug("Completed executing NLP step");
  }

  private boolean isEligibleForExecution() {
    // A LOOP_FOR condition with no snippet class is skipped without running; every other step is
    // eligible.
    if (testStep.getSnippetClass() == null && testStep.getConditionType() == ConditionType.LOOP_FOR) {
      log.debug("There is no snippet class associated. skipping execution");
      return false;
    }
    return true;
  }

  protected void callExecutor() throws IllegalAccessException, IllegalArgumentException,
    InvocationTargetException, SecurityException, NoSuchMethodException, TestEngineException, ClassNotFoundException, InstantiationException, IOException, NoSuchFieldException{
    log.debug("Running NlpSnippetStepExecutor");
    NlpSnippetStepExecutor nlpSnippetStepExecutor = new NlpSnippetStepExecutor(envDetails);
    nlpSnippetStepExecutor.execute();
    log.debug("Completed running NlpSnippetStepExecutor");
  }

  private void handleSuccessfulExecution(TestCaseStepResult testStepResult) {
    log.debug("Handling successful execution of test step");
    testStepResult.transitionResult(ResultConstant.SUCCESS);
    recordPrimaryLocatorSuccess();
    // The success text goes to the step, not to its test case. A message the step's executor
    // already set (a snippet's or an add-on's own) is kept.
    if (StringUtils.isNotBlank(testStepResult.getMessage())) return;
    testStepResult.setMessage("Test Step executed successfully");
  }

  private void handleIllegalAccessException(TestCaseStepResult testStepResult, IllegalAccessException e) {
    log.error("Handling illegal access exception", e);
    Throwable cause = e.getCause()!=null?e.getCause():e;
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.ILLEGAL_ACCESS);
    testStepResult.setMessage(cause.getMessage());
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(cause));
  }

  private void handleIllegalArgumentException(TestCaseStepResult testStepResult, IllegalArgumentException e) {
    log.error("Handling illegal argument exception", e);
    Throwable cause = e.getCause()!=null?e.getCause():e;
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.INVALID_ARGUMENT);
    // A NumberFormatException from random test data generation gets a fixed help message in place
    // of the raw parser text.
    if(cause instanceof NumberFormatException) {
      testStepResult.setMessage("Invalid integer provided to generate random test data string. Refer <a href=\"https://draralio.com/docs/test-data/types/random/\" target=\"_blank\">https://draralio.com/docs/test-data/types/random/</a> to know the valid integer range and learn more about random test data");
    } else {
      testStepResult.setMessage(cause.getMessage());
    }
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(cause));
  }

  private void handleNLPSnippetException(TestCaseStepResult testStepResult, NlpSnippetException e) {
    log.debug("Handling NLP snippet exception",e);
    executeAutoHealRunner(e);
  }

  private void handleInvocationTargetException(TestCaseStepResult testStepResult, InvocationTargetException e) {
    log.debug("Handling invocation target exception",e);
    // Any cause other than a TestEngineException, a wrapped Error too, is handled as other.
    if(e.getCause() instanceof TestEngineException ex) {
      handleTestEngineInvocationTargetException(testStepResult, ex);
    } else {
      handleOtherInvocationTargetException(testStepResult, e);
    }
  }

  private void handleTestEngineInvocationTargetException(
    TestCaseStepResult testStepResult, TestEngineException e) {
    log.debug("Handling test-engine invocation target exception",e);
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(e.getErrorCode());
    testStepResult.setMessage(e.getMessage());
    testStepResult.setWebDriverException(e.getRootMsg());
    executeAutoHealRunner(e);
  }

  private void handleOtherInvocationTargetException(
    TestCaseStepResult testStepResult, InvocationTargetException e) {
    log.debug("Handling non test-engine invocation target exception",e);
    Throwable cause = e.getCause()!=null?e.getCause():e;
    ObjectMapperService mapperService = new ObjectMapperService();
    // The step's fields, as a map, are merged over the existing result metadata, so step values
    // win on duplicate keys, and the result is converted back to the metadata entity.
    Map<String, Object> metadata = mapperService.convertValue(testStep, Map.class);
    Map<String, Object> oldMetadata = mapperService.convertValue(testStepResult.getMetadata(), Map.class);
    oldMetadata.putAll(metadata);
    StepResultMetadataEntity metadataEntity = mapperService.convertValue(oldMetadata, StepResultMetadataEntity.class);
    testStepResult.setMetadata(metadataEntity);
    testStepResult.getMetadata().setTestStep(testStep);
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.INVOCATION_TARGET);
    testStepResult.setMessage(cause.getMessage());
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(cause));
  }

  private void handleNoSuchMethodException(TestCaseStepResult testStepResult, NoSuchMethodException e) {
    log.error("Handling no such method exception", e);
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.INVALID_METHOD);
    testStepResult.setMessage("No implementation found for this template");
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(e));
  }

  private void handleSecurityException(TestCaseStepResult testStepResult, SecurityException e) {
    log.error("Handling security exception", e);
    Throwable cause = e.getCause()!=null?e.getCause():e;
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.INVALID_CREDENTIALS);
    testStepResult.setMessage(cause.getMessage());
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(e));
  }

  private void handleUnknownTestEngineException(TestCaseStepResult testStepResult, TestEngineException e) {
    log.error("Handling test-engine unknown problem exception", e);
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.UNKNOWN_PROBLEM);
    testStepResult.setMessage(e.getMessage());
    testStepResult.setWebDriverException(e.getRootMsg());
  }

  private void handleGenericException(TestCaseStepResult testStepResult, Exception e) {
    log.error("Handling generic exception", e);
    testStepResult.transitionResult(ResultConstant.FAILURE);
    testStepResult.setErrorCode(ErrorCodes.UNKNOWN_PROBLEM);
    testStepResult.setMessage(e.getMessage());
    testStepResult.setRootMsg(ExceptionUtils.getStackTrace(e));
  }

  private void executeAutoHealRunner(TestEngineException e) {
    log.info("Executing AutoHealRunner for test step id={}", testStep.getId());
    log.debug("Auto-heal step entity: {}", testStep);
    // Healing is never started from a run that a healer itself triggered, which stops recursive
    // healing.
    if(isTriggeredByHealer) return;
    // The classic locator analyser setting selects AutoHealRunnerV2; otherwise the original runner
    // is used.
    AutoHealRunner autoHealRunner = (AutoHealStateService.isLocatorAnalyserClassicEnabled())?new AutoHealRunnerV2(testStep, e):new AutoHealRunner(testStep, e);
    pushElementFailureEvent(autoHealRunner.isEligibleForAutoHeal());
    autoHealRunner.processStep();
  }

  private void pushElementFailureEvent(Boolean isEligibleForAutoHeal){
    // A failure event and primary locator failure are recorded only when no healer is active, so
    // retries during healing do not count as primary failures.
    if(AutoHealStateService.getHealerStack().isEmpty()){
      ElementPropertiesEntity elementPropertiesEntity =
              (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
      TestDeviceRunner.getApplicationContext()
        .publishEvent(new ElementMetricEvent(elementPropertiesEntity, isEligibleForAutoHeal));
      recordPrimaryLocatorFailure(elementPropertiesEntity);
    }
  }

  /**
   * Records the primary-locator failure in the per-test-case backup locator state.
   *
   * <p>Best-effort: any exception here is logged and swallowed so the normal step error path
   * continues unchanged.
   */
  private void recordPrimaryLocatorFailure(final ElementPropertiesEntity elementPropertiesEntity) {
    try {
      if (elementPropertiesEntity == null
          || elementPropertiesEntity.getUiIdentifierEntity() == null) {
        return;
      }
      ElementEntity uiElement = elementPropertiesEntity.getUiIdentifierEntity();
      final TestCaseResult testCaseResult =
          getCurrentTestCaseResult();
      // A missing test case result passes a null id on to the state service.
      final Long testCaseResultId = testCaseResult == null ? null : testCaseResult.getId();
      final Long elementId = uiElement.getId();
      BackupLocatorExecutionResultsStateService.recordPrimaryOutcome(
          testCaseResultId, elementId, false);
    } catch (Exception ex) {
      log.error("Failed to record primary locator failure", ex);
    }
  }

  /**
   * Records the primary-locator success in the per-test-case backup locator state.
   *
   * <p>Best-effort: any exception here is logged and swallowed.
   */
  private void recordPrimaryLocatorSuccess() {
    try {
      if (testStep.getUiIdentifiersMap() == null) return;
      ElementPropertiesEntity elementPropertiesEntity =
          (ElementPropertiesEntity) testStep.getUiIdentifiersMap().get("ui-identifier");
      if (elementPropertiesEntity == null
          || elementPropertiesEntity.getUiIdentifierEntity() == null) {
        return;
      }
      ElementEntity uiElement = elementPropertiesEntity.getUiIdentifierEntity();
      // Skip redundant writes when the entity already says SUCCESS.
      if ("SUCCESS".equalsIgnoreCase(uiElement.getLastRunStatus())) {
        return;
      }
      final TestCaseResult testCaseResult =
          getCurrentTestCaseResult();
      final Long testCaseResultId = testCaseResult == null ? null : testCaseResult.getId();
      final Long elementId = uiElement.getId();
      BackupLocatorExecutionResultsStateService.recordPrimaryOutcome(
          testCaseResultId, elementId, true);
    } catch (Exception ex) {
      log.error("Failed to record primary locator success", ex);
    }
  }

  @Override
  protected void afterExecute() {
    setMetaData();
    super.afterExecute();
  }

  /**
   * Checks if the test step contains elements with AI-generated placeholder element definitions.
   * These placeholders either start with "copilot-placeholder-" or equal "//atto".
   *
   * @param testStep The test step to check
   * @return true if AI placeholder elements are found, false otherwise
   */
  private boolean hasAIPlaceholderElements(TestCaseStepEntity testStep) {
    try {
      // Placeholders are only looked for in ad-hoc runs
      Boolean isAdHocRun = TestDeviceRunner.getRunnerEnvironmentEntity()
          .getRunMetaData()
          .getIsAdHocRun();

      // A null ad-hoc flag counts as false, so placeholders are looked for only in runs that are
      // explicitly ad hoc.
      if(isAdHocRun == null || !isAdHocRun){
        return false;
      } else {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        Boolean isGenAIAutohealEnabled = envSettings.getAutohealSettings().getIsGenAIAutohealFeatureEnabled();
        // Check if the placeholder is present or not and if the Environment Feature Flag is ON
        if(isGenAIAutohealEnabled != null && isGenAIAutohealEnabled) {
          if (testStep.getUiIdentifiersMap() == null || testStep.getUiIdentifiersMap().isEmpty()) {
            return false;
          }
          for (ElementPropertiesEntity elementProperties : testStep.getUiIdentifiersMap().values()) {
            String locatorValue = elementProperties.getUiIdentifierDefinition();
            // The first element whose definition starts with the prefix or equals the fixed
            // placeholder is enough; any other element is ignored.
            if (locatorValue != null && (locatorValue.startsWith(AI_EMPTY_ELEMENT_DEF_PREFIX)
                    || locatorValue.equals(AI_EMPTY_ELEMENT_DEF))) {
              log.debug("Found placeholder locator {}", locatorValue);
              return true;
            }
          }
          return false;
        } else {
          return false;
        }
      }
    } catch (Exception e) {
      log.error("Error checking for AI placeholder elements", e);
      return false;
    }
  }

  /**
   * Learns element locators by running the step in learn mode via AutoHealRunner.
   * This is called when the step contains AI-generated placeholder element definitions.
   * If the step result is not completed afterwards, the step is marked as failed.
   */
  private void learnElementsByAutoHeal() {
    long pageLoad = pageLoadGateSeconds();
    // The page gets twice the page-load timeout before learning; with the 30 second default that
    // is 60 seconds.
    PageReadinessGate.waitOrWarn(DriverManager.getRemoteWebDriver(), pageLoad * 2L);

    // Execute in learn mode to discover locators
    AutoHealRunner learnRunner = (AutoHealStateService.isLocatorAnalyserClassicEnabled())
        ? new AutoHealRunnerV2(testStep, null, true)
        : new AutoHealRunner(testStep, null, true);
        learnRunner.processStep();

    // After learning, check if execution was successful
    TestCaseStepResult stepResult = getCurrentStepResult();
    // If learning leaves the result unfinished, it is forced to FAILURE, and for condition steps
    // the condition result fails too.
    if (!stepResult.getResult().isCompleted()) {
      log.warn("Step result is {} after learning, check for errors", stepResult.getResult());
      // Mark as failure if learning didn't complete the result
      stepResult.transitionResult(ResultConstant.FAILURE);
      stepResult.setMessage("Could not learn element locator. Ensure that this step is valid for the application state.");
      if(testStep.isConditionStep()){
        stepResult.transitionConditionResult(ResultConstant.FAILURE);
      }
    }
  }

  private long pageLoadGateSeconds() {
    try {
      Integer t = TestDeviceRunner.getRunnerEnvironmentEntity()
          .getEnvSettings().getPageloadTimeout();
      // A missing, zero or negative timeout falls back to 30 seconds; any lookup error does the
      // same.
      return (t == null || t <= 0) ? DEFAULT_PAGE_TIMEOUT_SECONDS : t.longValue();
    } catch (Exception e) {
      return DEFAULT_PAGE_TIMEOUT_SECONDS;
    }
  }
}
