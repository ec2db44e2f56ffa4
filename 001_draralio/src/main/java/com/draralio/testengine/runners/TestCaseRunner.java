/*
 * Runs one test case, one step group nested inside a running case, or one data-driven iteration,
 * and produces its TestCaseResult. run() first builds a result that defaults to SUCCESS.
 * beforeExecute then registers that result and the entity in the shared TestCaseStateService
 * stacks and maps and sets the log4j ThreadContext keys. execute loads step details from the
 * server, may open a driver session, runs each step through StepRunnerFactory and folds each step
 * result into the case result; its finally block then runs after-test, after-suite,
 * expected-to-fail evaluation and resource release. afterExecute posts the result, ends the
 * session, restores the parent's logging context and removes state, so the three phases must run
 * in that order on one thread.
 */
package com.draralio.testengine.runners;

import com.proto.agent.ExecuteActionRequest;
import com.proto.agent.ExecuteActionResponse;
import com.proto.agent.ExecuteActionTypes;
import com.draralio.apiautomator.service.CookieManager;
import com.draralio.customfunc.entity.PhoneNumberStatus;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.communication.TestCaseResultCommunicationService;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.constants.ErrorCodes;
import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AfterSuiteConfigEntity;
import com.draralio.testengine.entity.AfterSuiteFailActionType;
import com.draralio.testengine.entity.AfterSuiteRunType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultMetricEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.entity.VisualTestRequest;
import com.draralio.testengine.enums.PreRequisiteRunType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.logging.ExecutionLogContext;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.service.GraceFulExecutionTransferService;
import com.draralio.testengine.service.MailBoxService;
import com.draralio.testengine.service.PhoneNumberService;
import com.draralio.testengine.service.TestCaseCommunicationService;
import com.draralio.testengine.service.VisualTestCommunicationService;
import com.draralio.testengine.service.VisualTestingService;
import com.draralio.testengine.service.accessibility_testing.AccessibilityTestExtensionService;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.BackupLocatorExecutionResultUploadService;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;
import com.draralio.testengine.service.executionlog.ExecutionLogUploader;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;
import com.draralio.testengine.service.stepresult.StepResultService;
import com.draralio.testengine.service.stepresult.StepResultUpdateService;
import com.draralio.testengine.utilities.ErrorUtil;
import com.draralio.testengine.utilities.ListUtil;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.logging.log4j.ThreadContext;

/**
 * The same class runs a plain case and a nested step group. stepGroupStepEntity and
 * stepGroupStepResult are null for a plain case and describe the parent's step-group step
 * otherwise. Session, visual-test and after-suite checks branch on
 * testCaseEntity.getIsStepGroup(), while clearTestStepState branches on stepGroupStepEntity being
 * null.
 */
@Log4j2
@RequiredArgsConstructor
public class TestCaseRunner {
  /**
   * Separate execution logger used here only to write step group creation failures into the
   * execution log, alongside the log4j error.
   */
  private static final ExecutionLogger elog = ExecutionLogger.create(TestCaseRunner.class);
  /**
   * Retry budget passed to createStepGroupResultWithRetries. A value of 3 allows one first attempt
   * plus three retries, so four server calls in the worst case.
   */
  private static final int STEP_GROUP_RESULT_RETRIES = 3;
  /**
   * Base delay that backoffBeforeRetry doubles on each retry. With a budget of 3 the waits are
   * 1000, 2000 and 4000 ms.
   */
  private static final long STEP_GROUP_RESULT_BACKOFF_BASE_MS = 1000L;
  /**
   * Skip message given to steps for which isConditionalStepNotToRun returns true.
   */
  public static final String CONDITIONAL_STEP_SKIP_MESSAGE = "This step is part of a conditional IF, ELSE IF or ELSE statement and could not be executed since the primary condition required for it to execute was FALSE";

  /**
   * Mutated while the runner works: createStepGroupResult replaces its result id, loadTestCase
   * copies server data into it, and afterExecute marks it completed.
   */
  protected final TestCaseEntity testCaseEntity;

  /**
   * Unboxed in execute and getStepSkipReason, so it must be non-null. When true, execute marks the
   * case FAILURE without running any step.
   */
  protected final Boolean skipExecutionOnTestCasePreReqFailed;

  /**
   * Unboxed in execute, so it must be non-null. It takes precedence over the test-case flag for
   * the skip message in handleSkipExecutionOnPreReqFailed.
   */
  protected final Boolean skipExecutionOnSuitePreReqFailed;

  /**
   * The parent case's step that invokes this step group. Being non-null also stops
   * clearTestStepState from wiping the parent's step stacks.
   */
  protected final TestCaseStepEntity stepGroupStepEntity;

  /**
   * Result of the parent's step-group step. It receives the created group result id and uuid, and
   * its NOT_EXECUTED state makes every child step skip.
   */
  protected final TestCaseStepResult stepGroupStepResult;

  /**
   * Resolved by bean name from the application context when the runner is constructed, so
   * TestDeviceRunner's context must exist before any runner is created.
   */
  private final TestCaseResultCommunicationService testCaseResultCommunicationService =
      (TestCaseResultCommunicationService) TestDeviceRunner.getApplicationContext()
          .getBean("testCaseResultCommunicationService");

  /**
   * Entry point. It returns the result object with its final status, or null when the thread was
   * interrupted during the session transfer. Exceptions from beforeExecute or execute become a
   * FAILURE result instead of propagating, and afterExecute always runs from the finally block.
   */
  @TimeIt(key = "Execute test case with TestCaseRunner")
  @Metric(type = MetricEventType.TEST_CASE_RUNNER)
  public TestCaseResult run() {
    // Built before the try block so that handleException always has a result to mark as failed,
    // even when beforeExecute throws.
    TestCaseResult testCaseResult = constructTestCaseResult();
    try {
      handleGracefulExecutionTransfer();
      // Returning here still runs the finally block, but afterExecute checks the interrupt flag
      // itself and does nothing. No result is posted and no state is pushed or cleaned up in that
      // case.
      if (Thread.currentThread().isInterrupted()) {
        return null;
      }
      beforeExecute(testCaseResult);
      execute(testCaseResult);
    } catch (Exception e) {
      handleException(testCaseResult, e);
    } finally {
      afterExecute();
    }
    return testCaseResult;
  }


  /**
   * Seeds the result from the entity, the runner environment and the current suite, and defaults
   * it to SUCCESS. Later stages only overwrite the status. The id set here can be replaced twice:
   * createStepGroupResult replaces it for a non-data-driven step group, and
   * populateTestCaseResultData re-syncs it after loading.
   */
  protected TestCaseResult constructTestCaseResult() {
    TestCaseResult testCaseResult = new TestCaseResult();
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    TestCaseGroupEntity testSuiteEntity = TestSuiteStateService.getTestSuiteEntity();
    testCaseResult.setId(testCaseEntity.getTestCaseResultId());
    testCaseResult.setGroupResultId(testCaseEntity.getGroupResultId());
    testCaseResult.setExecutionResultId(environmentEntity.getExecutionRunId());
    testCaseResult.setEnvRunId(environmentEntity.getEnvironmentResultId());
    testCaseResult.setTestCaseId(testCaseEntity.getId());
    testCaseResult.setGroupId(testSuiteEntity.getId());
    testCaseResult.setParentId(testCaseEntity.getParentId());
    testCaseResult.setTestCaseName(testCaseEntity.getTestCaseName());
    testCaseResult.setIsStepGroup(testCaseEntity.getIsStepGroup());
    testCaseResult.setConsiderVisualTestResult(testCaseEntity.getConsiderVisualTestResult());
    testCaseResult.setLastCaseResultInSuite(testSuiteEntity.getLastTestCaseResultInSuite());
    testCaseResult.setResult(ResultConstant.SUCCESS);
    testCaseResult.setMessage("Test Case executed successfully");
    // Resolved now, while this case is not yet pushed, so for a step group
    // getCurrentTestCaseResult still returns the parent.
    testCaseResult.setAfterTestParentResult(getAfterTestParentResult());
    testCaseResult.setAfterSuiteHostCaseResult(testSuiteEntity.getAfterSuiteHostCaseResult());
    testCaseResult.setDataDriven(testCaseEntity.getIsDataDriven());
    testCaseResult.setTestDataId(testCaseEntity.getTestDataId());
    testCaseResult.setTestDataSetName(testCaseEntity.getTestDataSetName());
    log.debug("Constructed test case result: {}", testCaseResult);
    return testCaseResult;
  }

  /**
   * Finds the result this case runs as an after-test for. An explicit host result id is looked up
   * in the state map. Otherwise a step group inherits its parent's after-test parent from the
   * current top-of-stack result. A plain case without a host id gets null.
   */
  private TestCaseResult getAfterTestParentResult() {
    Long afterTestHostCaseResultId = testCaseEntity.getAfterTestHostCaseResultId();
    if (afterTestHostCaseResultId != null) {
      return TestCaseStateService.getTestCaseResult(afterTestHostCaseResultId);
    } else if (testCaseEntity.getIsStepGroup()) {
      TestCaseResult currentTestCaseResult = TestCaseStateService.getCurrentTestCaseResult();
      return currentTestCaseResult.getAfterTestParentResult();
    }
    return null;
  }

  /**
   * Hands the entity to a new GraceFulExecutionTransferService before any state is registered.
   * run() checks the interrupt flag right after this call returns.
   */
  private void handleGracefulExecutionTransfer() {
    GraceFulExecutionTransferService service = new GraceFulExecutionTransferService();
    service.handleSwitchAgentSession(testCaseEntity);
  }

  /**
   * The order matters. The timing context is pushed first so later logs carry it. The step group
   * result must exist before setTestcaseState, because that call keys the state map by the
   * entity's result id, which createStepGroupResult may replace. Thread context keys are reset
   * before being repopulated and snapshotted.
   */
  @TimeIt(key = "TestCase before-execute actions")
  protected void beforeExecute(TestCaseResult testCaseResult) {
    log.debug("Starting TestCaseRunner for {}", testCaseEntity.getTestCaseResultId());
    pushTimingLogContext();
    createStepGroupResult(testCaseResult);
    setTestcaseState(testCaseResult);
    clearTestStepState();
    resetThreadContextData();
    populateThreadContextData();
  }

  /**
   * Pushes a label such as "TestCase42-Login" for result id 42 and name Login. afterExecute pops
   * it through popTimingLogContext, so the two calls must stay paired.
   */
  private void pushTimingLogContext() {
    Long testCaseResultId = testCaseEntity.getTestCaseResultId();
    String testCaseName = testCaseEntity.getTestCaseName();
    ExecutionLogContext.push("TestCase%s-%s", testCaseResultId, testCaseName);
  }

  /**
   * Only a step group that is not an after-test gets a server-side group result. Plain cases and
   * after-test step groups return immediately and keep their existing result id.
   */
  protected void createStepGroupResult(TestCaseResult testCaseResult) {
    log.debug("Creating step group result");
    if (!testCaseEntity.getIsStepGroup()) {
      return;
    }
    if (testCaseEntity.getIsAfterTest() != null && testCaseEntity.getIsAfterTest()) {
      return;
    }
    // A data-driven step group reuses its existing result id instead of creating one. It only
    // flags the parent step result and links itself under the current top-of-stack result, which
    // is still the parent here.
    if (testCaseEntity.getIsDataDriven()) {
      stepGroupStepResult.setIsStepGroupDataDriven(true);
      Long testCaseResultId = testCaseEntity.getTestCaseResultId();
      TestCaseResult currentResult = TestCaseStateService.getCurrentTestCaseResult();
      TestCaseStateService.setTestCaseResultParentHierarchy(testCaseResultId, currentResult);
      TestCaseStateService.setDebuggingTestCaseResultParentHierarchy(testCaseResultId, currentResult);
      return;
    }
    log.debug("Creating step group result for {}", testCaseEntity);
    // Throws RuntimeException after four failed attempts, which run() turns into a FAILURE result.
    // The id returned here becomes the key for all later state lookups.
    StepGroupResultEntity entity = createStepGroupResultWithRetries(STEP_GROUP_RESULT_RETRIES);
    Long testCaseResultId = entity.getId();
    testCaseEntity.setTestCaseResultId(testCaseResultId);
    testCaseEntity.setMessage(null);
    testCaseEntity.setTestDataSetName(entity.getTestDataSetName());
    // Copied from the case currently on top of the entity stack, the parent, because this group
    // has not pushed itself yet.
    testCaseEntity.setConsiderVisualTestResult(TestCaseStateService
        .getCurrentTestCase()
        .getConsiderVisualTestResult());
    testCaseResult.setId(testCaseResultId);
    stepGroupStepResult.setStepGroupTestCaseResultId(testCaseResultId);
    TestCaseResult currentTestCaseResult = TestCaseStateService.getCurrentTestCaseResult();
    // Stores the after-test result returned with the group, keyed by the parent step result's
    // uuid.
    TestCaseStateService.setTestCaseComponentResult(stepGroupStepResult.getUuid(), entity.getAfterTestCaseResultEntity());
    TestCaseStateService.setTestCaseResultParentHierarchy(testCaseResultId, currentTestCaseResult);
    TestCaseStateService.setDebuggingTestCaseResultParentHierarchy(testCaseResultId, currentTestCaseResult);
  }

  /**
   * Recursive retry. Each TestEngineException logs an error, sleeps through backoffBeforeRetry and
   * calls itself with one less retry. Any other exception type escapes at once. Trace with 3:
   * attempts run at budgets 3, 2, 1 and 0, and the failure at 0 throws RuntimeException with the
   * last message.
   */
  private StepGroupResultEntity createStepGroupResultWithRetries(int retryCount) {
    TestCaseCommunicationService service = new TestCaseCommunicationService();
    try {
      Long stepGroupStepId = stepGroupStepEntity.getId();
      Long testCaseResultId = stepGroupStepResult.getTestCaseResultId();
      String stepGroupStepResultUuid = stepGroupStepResult.getUuid();
      return service.createStepGroupResult(
          testCaseEntity,
          stepGroupStepId,
          testCaseResultId,
          stepGroupStepResultUuid);
    } catch (TestEngineException e) {
      log.error("Failed to create step group result", e);
      elog.tserror("Failed to create step group result {}", e.getMessage());
      if (retryCount > 0) {
        backoffBeforeRetry(retryCount);
        return createStepGroupResultWithRetries(retryCount - 1);
      }
      log.error("Exhausted creating step group results retries", e);
      throw new RuntimeException("Failed to create step group results - " + e.getMessage());
    }
  }

  private void backoffBeforeRetry(int retryCount) {
    // The shift grows as the remaining budget shrinks: budget 3 gives 1000 << 0 = 1000 ms, budget
    // 2 gives 2000 ms, budget 1 gives 4000 ms.
    long waitMs = STEP_GROUP_RESULT_BACKOFF_BASE_MS * (1L << (STEP_GROUP_RESULT_RETRIES - retryCount));
    log.info("Retrying step group result creation in {} ms, {} attempts left", waitMs, retryCount);
    try {
      Thread.sleep(waitMs);
    } catch (InterruptedException interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Registers the result by id in the map and pushes both the result and the entity onto their
   * stacks. From here on, getCurrentTestCaseResult returns this case. cleanupStates removes the
   * stack entries.
   */
  private void setTestcaseState(TestCaseResult testCaseResult) {
    TestCaseStateService.setTestCaseResult(testCaseEntity.getTestCaseResultId(), testCaseResult);
    TestCaseStateService.pushTestCaseResultToStack(testCaseResult);
    TestCaseStateService.pushTestCaseToStack(testCaseEntity);
    TestCaseStateService.addToTestCaseEntityMap(testCaseEntity.getId(), testCaseEntity);
  }

  /**
   * Only a top-level case clears the step stacks. A nested step group must keep its parent's step
   * state, because the parent resumes its loop afterwards.
   */
  private void clearTestStepState() {
    if (stepGroupStepEntity != null) {
      return;
    }
    TestStepStateService.clearStepResultStack();
    TestStepStateService.clearTestStepStack();
    clearDebuggerStepStates();
  }

  /**
   * Clears the debugger's collected step results and pending events, but only when the device
   * runner is in debug mode.
   */
  private void clearDebuggerStepStates() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggingService.getDebugStepResults().clear();
      DebuggerStateService.clearPendingEvents();
    }
  }

  /**
   * Blanks every key this runner manages, sets the default log path, and leaves EXECUTION_LOG_NAME
   * empty for the following populate step. afterExecute calls it again before restoring the
   * parent's values.
   */
  private void resetThreadContextData() {
    ThreadContext.put("TEST_CASE", "");
    ThreadContext.put("TEST_CASE_RESULT", "");
    ThreadContext.put("EXECUTION_LOG_NAME", "");
    ThreadContext.put("EXECUTION_LOG_PATH", "DefaultExecutionLog");
    ThreadContext.put("LOG_LEVEL", "");
  }

  /**
   * Sets the log4j context keys for this case and then saves a snapshot of them.
   * restorePreviousThreadContextData uses that snapshot stack to return to the parent's values
   * when a nested run ends.
   */
  private void populateThreadContextData() {
    ThreadContext.put("TEST_CASE", String.valueOf(testCaseEntity.getId()));
    ThreadContext.put("TEST_CASE_RESULT", String.valueOf(testCaseEntity.getTestCaseResultId()));
    ThreadContext.put("EXECUTION_LOG_PATH", getExecutionLogPathWithoutExtension());
    ThreadContext.put("LOG_LEVEL", TestDeviceRunner.getRunnerEnvironmentEntity().getLogLevel());
    saveCurrentThreadContextData();
  }

  /**
   * For example, tenant 12, run 345 and result 678 give
   * "execution-logs/12/run-345/test-case-result-678". The result id must already be final, which
   * is why this runs after createStepGroupResult.
   */
  private String getExecutionLogPathWithoutExtension() {
    return String.format(
        "execution-logs/%s/run-%s/test-case-result-%s",
        TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId(),
        TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId(),
        testCaseEntity.getTestCaseResultId()
    );
  }

  /**
   * Copies the five managed keys in a fixed insertion order onto the thread-context stack. A key
   * unset in ThreadContext is copied as null.
   */
  private void saveCurrentThreadContextData() {
    LinkedHashMap<String, String> currentThreadContextMap = new LinkedHashMap<>();
    currentThreadContextMap.put("TEST_CASE", ThreadContext.get("TEST_CASE"));
    currentThreadContextMap.put("TEST_CASE_RESULT", ThreadContext.get("TEST_CASE_RESULT"));
    currentThreadContextMap.put("EXECUTION_LOG_NAME", ThreadContext.get("EXECUTION_LOG_NAME"));
    currentThreadContextMap.put("EXECUTION_LOG_PATH", ThreadContext.get("EXECUTION_LOG_PATH"));
    currentThreadContextMap.put("LOG_LEVEL", ThreadContext.get("LOG_LEVEL"));
    TestCaseStateService.pushThreadContextState(currentThreadContextMap);
  }

  /**
   * Execute particular test case.
   *
   * @param testCaseResult testcase result instance
   * @throws TestEngineException
   */
  @TimeIt(key = "Executing test case")
  protected void execute(TestCaseResult testCaseResult) throws TestEngineException {
    // Recorded before the stopped and skip checks, so stopped and skipped cases still get both
    // timestamps from the finally block.
    setStartTime(testCaseResult);
    try {
      if (TestDeviceRunner.isStopped()) {
        handleStoppedExecution(testCaseResult);
        return;
      }
      // Either pre-requisite flag ends the run here, yet the finally block still runs the
      // after-test and after-suite hooks and the resource release.
      if (skipExecutionOnSuitePreReqFailed || skipExecutionOnTestCasePreReqFailed) {
        handleSkipExecutionOnPreReqFailed(testCaseResult);
        return;
      }
      // A failure in loadTestCase skips the session, the debugger and the steps, but not the
      // finally block. The steps need the list that loadTestCase copies from the server.
      loadTestCase(testCaseResult);
      startSession();
      initializeDebugger();
      runTestSteps();
      initiateVisualTestIfConsidered();
    } finally {
      // End time is taken before the after-test and after-suite hooks, so their time is not
      // counted. The expected-to-fail evaluation runs after after-suite, so it sees any FAILURE
      // that after-suite set. An exception thrown here replaces one already in flight from the try
      // block.
      setEndTime(testCaseResult);
      updateAutoHealResult(testCaseResult);
      updateBackupExecutionResults(testCaseResult);
      runAfterTest(testCaseResult);
      runAfterSuite(testCaseResult);
      setDataDrivenEtfResult(testCaseResult);
      checkAndReleaseMailboxAndPhoneNumber(testCaseResult);
      markMailBoxAliasMessageAsProcessed();
    }
  }

  private void setStartTime(TestCaseResult testCaseResult) {
    testCaseResult.setStartTime(new Timestamp(System.currentTimeMillis()));
  }

  private void setEndTime(TestCaseResult testCaseResult) {
    testCaseResult.setEndTime(new Timestamp(System.currentTimeMillis()));
  }

  /**
   * The stopped status has priority over every other outcome because execute checks it first.
   */
  private void handleStoppedExecution(TestCaseResult testCaseResult) {
    log.debug("Execution is stopped for {}", testCaseResult.getId());
    testCaseResult.setResult(ResultConstant.STOPPED);
    testCaseResult.setMessage("User stopped the Test Plan from Agent");
  }

  /**
   * No steps run on this path, so the step result upload is marked complete right away. When both
   * flags are true, the suite message wins.
   */
  private void handleSkipExecutionOnPreReqFailed(TestCaseResult testCaseResult) {
    testCaseResult.setResult(ResultConstant.FAILURE);
    testCaseResult.setStepResultsUploadCompleted(true);
    if (skipExecutionOnSuitePreReqFailed) {
      log.debug(
          "Skip execution on testsuite pre-req failure for {}",
          testCaseEntity.getTestCaseResultId());
      testCaseResult.setMessage("Test Suite pre-requisite failed");
    } else if (skipExecutionOnTestCasePreReqFailed) {
      log.debug(
          "Skip execution on testcase pre-req failure for {}",
          testCaseEntity.getTestCaseResultId());
      testCaseResult.setMessage("Test Case pre-requisite failed");
    }
  }

  /**
   * Loads test case from api and handles after loading errors
   *
   * @param testCaseResult test case result entity
   */
  @TimeIt(key = "Load normal test case")
  @Metric(attributes = @CustomAttribute("Load normal test case"))
  protected void loadTestCase(TestCaseResult testCaseResult) throws TestEngineException {
    // Fetches the full entity for this case and copies it into the runner's entity and result. Any
    // exception is rethrown as TEST_CASE_DETAILS_FETCH_FAILED. A null fetch passes the stopped
    // check but fails in populateTestCaseEntityData, and that failure is rethrown the same way.
    try {
      TestCaseEntity testCase = new TestCaseCommunicationService()
          .fetchEntity(testCaseEntity, testCaseResult);
      populateIfExecutionIsStopped(testCase);
      populateTestCaseEntityData(testCase);
      populateTestCaseResultData(testCaseResult);
    } catch (Exception e) {
      handleLoadTestCaseException(e);
    } finally {
      // Runs even after the catch has thrown. If checkError also throws, its exception replaces
      // the fetch-failure one, following Java's finally semantics.
      handleLoadTestCaseError();
    }
  }

  /**
   * If the loaded test case result is STOPPED marks the status in TestDeviceRunner
   *
   * @param loadedTestCase loaded test case
   */
  private void populateIfExecutionIsStopped(TestCaseEntity loadedTestCase) {
    // Marks the whole device runner as stopped when the server reports this case as STOPPED. Later
    // checks in startSession and execute then see it.
    if (loadedTestCase == null) {
      log.error("Loaded test case is null, skipping stopped-execution check");
      return;
    }
    if (loadedTestCase.getResult() == ResultConstant.STOPPED) {
      log.debug("Marking test device runner as stopped for testcase {}", loadedTestCase.getId());
      TestDeviceRunner.setStoppedStatus();
    }
  }

  /**
   * Copies only the listed fields; all other entity fields keep their constructor values. The
   * highlight flag comes from the environment settings, not from the loaded case.
   */
  private void populateTestCaseEntityData(TestCaseEntity loadedTestCase) {
    log.debug("Populating testcase entity from loaded testcase {}", loadedTestCase.getId());
    testCaseEntity.setTestSteps(loadedTestCase.getTestSteps());
    testCaseEntity.setExpectedToFail(loadedTestCase.getExpectedToFail());
    testCaseEntity.setErrorCode(loadedTestCase.getErrorCode());
    testCaseEntity.setMessage(loadedTestCase.getMessage());
    testCaseEntity.setTestDataSetName(loadedTestCase.getTestDataSetName());
    testCaseEntity.setParentIteration(loadedTestCase.getParentIteration());
    testCaseEntity.setRecentNavigatedUrl(loadedTestCase.getRecentNavigatedUrl());
    testCaseEntity.setTestDataProfileEntity(loadedTestCase.getTestDataProfileEntity());
    testCaseEntity.setTestDataIndex(loadedTestCase.getTestDataIndex());
    testCaseEntity.setExecutionLogUploadUrl(loadedTestCase.getExecutionLogUploadUrl());
    testCaseEntity.setTestStepId(loadedTestCase.getTestStepId());
    testCaseEntity.setPhoneNumberId(loadedTestCase.getPhoneNumberId());
    testCaseEntity.setMailBoxId(loadedTestCase.getMailBoxId());
    final EnvironmentSettings envSettings =
        TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    testCaseEntity.setCaseEligbleForHighlight(envSettings.getIsHighLightEnabled());
    testCaseEntity.setApplicationVersionId(loadedTestCase.getApplicationVersionId());
    testCaseEntity.setEtfIgnoredStepIds(loadedTestCase.getEtfIgnoredStepIds());
    testCaseEntity.setTestStepResultsAnalyticsUploadUrl(loadedTestCase.getTestStepResultsAnalyticsUploadUrl());
  }

  /**
   * Re-syncs the result with the entity after loading and adds the ad hoc and rerun flags from the
   * run metadata.
   */
  private void populateTestCaseResultData(TestCaseResult testCaseResult) {
    log.debug("Populating testcase result from testcase entity {}", testCaseEntity.getId());
    testCaseResult.setId(testCaseEntity.getTestCaseResultId());
    testCaseResult.setTestDataSetName(testCaseEntity.getTestDataSetName());
    testCaseResult.setTestDataId(testCaseEntity.getTestDataId());
    testCaseResult.setTestCaseId(testCaseEntity.getId());
    testCaseResult.setGroupResultId(testCaseEntity.getGroupResultId());
    testCaseResult.setIsStepGroup(testCaseEntity.getIsStepGroup());
    testCaseResult.setDataDriven(testCaseEntity.getIsDataDriven());
    testCaseResult.setIsAdHocRun(TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getIsAdHocRun());
    testCaseResult.setIsReRun(TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData().getIsReRun());
  }

  /**
   * Logs the cause and always throws, so loadTestCase never completes normally after an exception
   * in the fetch or copy.
   */
  private void handleLoadTestCaseException(Exception e) throws TestEngineException {
    log.error(
        "Problem while loading test case {} : {}",
        testCaseEntity.getId(),
        e.getMessage(),
        e
    );
    int errorCode = ErrorCodes.TEST_CASE_DETAILS_FETCH_FAILED;
    String errorMessage =
        "Error while fetching test case details - " + e.getMessage();
    throw new TestEngineException(errorCode, errorMessage);
  }

  /**
   * Uses the error code and message that populateTestCaseEntityData copied from the server.
   * createStepGroupResult clears the message for new step groups before this point.
   */
  private void handleLoadTestCaseError() throws TestEngineException {
    ErrorUtil errorUtil = new ErrorUtil();
    errorUtil.checkError(testCaseEntity.getErrorCode(), testCaseEntity.getMessage());
  }

  /**
   * Opens or reuses a driver session only for a top-level, non-after-test case that runs while not
   * stopped. Data-driven iterations whose sessions are not created per iteration are also skipped.
   * A new session clears the REST cookies first. Otherwise the existing session is reused, with
   * its details stored when there is a pre-requisite.
   */
  @TimeIt(key = "Start driver session if configured at test case level")
  protected void startSession() throws TestEngineException {
    if (TestDeviceRunner.isStopped()) {
      log.debug("Skip creating testcase level session: Execution is already stopped");
      return;
    }
    if (testCaseEntity.getIsAfterTest()) {
      log.debug("Skip creating testcase level session: After test case execution");
      return;
    }
    if (testCaseEntity.getIsStepGroup()) {
      log.debug("Skip creating testcase level session: Step group");
      return;
    }
    if (canCreateSessionOnDataDrivenTestCaseLevel()) {
      log.debug("Skip creating testcase level session: Data Driven test case level session");
      return;
    }
    Long testCaseResultId = testCaseEntity.getTestCaseResultId();
    if (shouldCreateNewDriverSession()) {
      log.debug("Starting new session at test case level for result id {}", testCaseResultId);
      clearRestCookieManager();
      createNewDriverSession();
    } else {
      log.debug("Restarting new session at test case level for result id {}", testCaseResultId);
      handleUseExistingDriverSessionTasks();
    }
  }

  /**
   * True for an iteration entity when the environment does not create sessions per iteration. Both
   * startSession and shouldEndSessionNow then skip their session work.
   */
  private boolean canCreateSessionOnDataDrivenTestCaseLevel() {
    log.debug("Checking if driver session can be skipped at iteration level");
    return testCaseEntity.getIsIterationEntity() &&
        !TestDeviceRunner.getRunnerEnvironmentEntity().getCreateSessionAtIterationLevel();
  }

  /**
   * A new session needs case-level sessions or a parallel suite, and also one of: no
   * pre-requisite, a pre-requisite run only on failure, or no live driver. For example, with
   * case-level sessions on, a pre-requisite present, a non-ONLY_FAILURE run type and a live
   * driver, it returns false and the existing session is reused.
   */
  private boolean shouldCreateNewDriverSession() {
    boolean canCreateSessionOnTestCaseLevel = canCreateSessionOnTestCaseLevel();
    boolean isNotContainsPreRequisite = testCaseEntity.getPreRequisite() == null;
    boolean isPreRequisiteRunSkipped =
        testCaseEntity.getPreRequisiteRunType() == PreRequisiteRunType.ONLY_FAILURE;
    boolean isDriverUnavailable =
        DriverManager.getDriverManager() == null
            || DriverManager.getDriverManager().getDriver() == null;
    return canCreateSessionOnTestCaseLevel
        && (isNotContainsPreRequisite || isPreRequisiteRunSkipped || isDriverUnavailable);
  }

  /**
   * True when the environment resets the session after each case or the suite runs its cases in
   * parallel.
   */
  private boolean canCreateSessionOnTestCaseLevel() {
    boolean resetSessionAfterEachTestCase = TestDeviceRunner.getRunnerEnvironmentEntity().getCreateSessionAtCaseLevel();
    boolean runTestCasesInParallel = TestSuiteStateService.getTestSuiteEntity().getRunTestCasesInParallel();
    return resetSessionAfterEachTestCase || runTestCasesInParallel;
  }

  /**
   * The four-argument getDriverManager call is made for its effect of setting up a session tagged
   * with this result id. Its return value is not kept.
   */
  private void createNewDriverSession() throws TestEngineException {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    ApplicationType applicationType = environmentEntity.getApplicationType();
    Platform os = environmentEntity.getEnvSettings().getOs();
    Long testCaseResultId = testCaseEntity.getTestCaseResultId();
    DriverSessionType sessionType = DriverSessionType.TEST_CASE_SESSION;
    DriverManager.getDriverManager(applicationType, os, testCaseResultId, sessionType);
  }

  /**
   * Windows UFT runs and the case where no driver manager exists skip this work. With a
   * pre-requisite, the current session is recorded under this result id so the reuse is tracked.
   */
  private void handleUseExistingDriverSessionTasks() {
    if (TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType()
        == ApplicationType.WINDOWS_UFT) {
      log.debug("Skip driver session tasks: Windows UFT application");
      return;
    }
    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager == null) {
      log.debug("Skip driver session tasks: Driver manager is null");
      return;
    }
    boolean hasPreRequisite = testCaseEntity.getPreRequisite() != null;
    if (hasPreRequisite) {
      log.debug("Pre-requisite present for current testcase: storing the session details in webapp");
      DriverSessionType sessionType = DriverSessionType.TEST_CASE_SESSION;
      Long testCaseResultId = testCaseEntity.getTestCaseResultId();
      driverManager.storeSessionDetails(sessionType, testCaseResultId);
    }
    log.debug("Completed handling use of existing driver session tasks");
  }

  /**
   * Does nothing in this class. It is protected and called between startSession and runTestSteps.
   */
  protected void initializeDebugger() {
  }

  /**
   * The finally block makes sure the final step result post happens even when a step runner
   * throws.
   */
  protected void runTestSteps() {
    beforeExecuteTestSteps();
    try {
      executeTestSteps();
    } finally {
      afterExecuteTestSteps();
    }
  }

  /**
   * Before test step execution hook
   */
  private void beforeExecuteTestSteps() {
    // Accessibility setup runs before the forced post, and both run before the first step.
    initializeURLBasedAccessibilityTest();
    postTestStepResultBeforeExecution();
  }

  private void initializeURLBasedAccessibilityTest() {
    new AccessibilityTestExtensionService().initialize();
  }

  private void postTestStepResultBeforeExecution() {
    StepResultUpdateService.forcePostStepResults();
  }

  /**
   * Execute steps in Test Case.
   */
  protected void executeTestSteps() {
    // Walks the steps by index. Each step gets its skip decision, runs, gets its hierarchy and
    // group uuid, folds into the case status, and is appended to the stored result. A failure in
    // one step is not caught here, so the rest of the loop ends and runTestSteps' finally block
    // still posts results.
    List<TestCaseStepEntity> testSteps = testCaseEntity.getTestSteps();
    log.debug("Executing test steps, total count: {}", testSteps.size());
    for (int i = 0; i < testSteps.size(); i++) {
      TestCaseStepEntity testStep = testSteps.get(i);
      handleSkipTestStep(testStep);
      TestCaseStepResult stepResult = runTestStep(testStep);
      setStepHierarchy(testStep, stepResult);
      setStepGroupResultUuid(stepResult);
      updateTestCaseResultFromStepResult(testStep, stepResult);
      addTestStepResultToList(stepResult);
      // In debug mode the list is fetched again after each step, so steps changed during debugging
      // are seen. The index keeps counting from its current position.
      if (TestDeviceRunner.isDebugMode()) {
        testSteps = testCaseEntity.getTestSteps();
      }
    }
  }

  /**
   * Writes the decision onto the step entity itself. The step runner and
   * canSetTestCaseResultFromStepResult read it from there.
   */
  protected void handleSkipTestStep(TestCaseStepEntity testStep) {
    Optional<String> skipReason = getStepSkipReason(testStep);
    testStep.setSkipStepExecution(skipReason.isPresent());
    testStep.setSkipStepMessage(skipReason.orElse(null));
  }

  /**
   * The checks run in order and the first match gives the message. For example, an invalid step
   * inside a case that already had a major failure gets "Major Test step failed .", not the
   * invalid-step message.
   */
  private Optional<String> getStepSkipReason(TestCaseStepEntity stepEntity) {
    if (skipExecutionOnTestCasePreReqFailed) {
      return Optional.of("Test Case pre-requisite failed");
    }
    // Looks up this case's result by id in the state map, so it must already be registered by
    // setTestcaseState.
    if (TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId()).getIsMajorStepFailed()
        || isStepGroupChildStepAndStepGroupStepNotExecuted()) {
      return Optional.of("Major Test step failed .");
    }
    if (stepEntity.getIsInvalid()) {
      return Optional.of("Step is Invalid. Please correct it to run Successfully");
    }
    if (isConditionalStepNotToRun(stepEntity)) {
      return Optional.of(CONDITIONAL_STEP_SKIP_MESSAGE);
    }
    if (TestStepStateService.isNestedStepAndParentStepNotExecuted(stepEntity)
        || TestStepStateService.isNestedForStepAndParentConditionalStepFailed(stepEntity)
        || TestStepStateService.isNestedBlockAndParentConditionalStepFailed(stepEntity)) {
      return Optional.of("Unable to execute step because parent step has failed");
    }
    if (TestStepStateService.isStepPreRequisiteFailed(stepEntity)) {
      return Optional.of("A prerequisite step failed or was not executed.");
    }
    return Optional.empty();
  }

  /**
   * Whether the step lies in an IF, ELSE IF or ELSE branch that its condition does not run.
   */
  public static boolean isConditionalStepNotToRun(TestCaseStepEntity stepEntity) {
    return TestStepStateService.isNestedStepAndParentConditionalStepFailed(stepEntity)
        || TestStepStateService.isElseStepAndParentConditionalStepSucceeded(stepEntity)
        || TestStepStateService.isElseIfStepAndParentConditionalStepSucceeded(stepEntity);
  }

  /**
   * When the parent's step-group step ended NOT_EXECUTED, every child step of this group is
   * skipped as a major failure.
   */
  private boolean isStepGroupChildStepAndStepGroupStepNotExecuted() {
    return stepGroupStepResult != null
        && stepGroupStepResult.getResult() == ResultConstant.NOT_EXECUTED;
  }

  /**
   * The factory picks the runner for the step type. Skipped steps are still passed to it, carrying
   * their skip flag and message.
   */
  protected TestCaseStepResult runTestStep(TestCaseStepEntity step) {
    return StepRunnerFactory.getStepRunner(step)
        .run();
  }

  protected void setStepHierarchy(TestCaseStepEntity testStep, TestCaseStepResult stepResult) {
    stepResult.setStepHierarchy(testStep.getStepHierarchy());
  }

  /**
   * Tags each child result with the parent step's uuid. Plain cases leave the field untouched.
   */
  protected void setStepGroupResultUuid(TestCaseStepResult stepResult) {
    if (stepGroupStepResult != null) {
      stepResult.setStepGroupResultUuid(stepGroupStepResult.getUuid());
    }
  }

  /**
   * update test case result entity after each test step.
   */
  protected void updateTestCaseResultFromStepResult(TestCaseStepEntity testStep,
      TestCaseStepResult stepResult) {
    if (!canSetTestCaseResultFromStepResult(testStep, stepResult)) {
      return;
    }
    // Reads the status from the top-of-stack result but writes to the entry mapped by this case's
    // result id. These are the same entry while this case is on top of the stack.
    ResultConstant currentTestCaseResult = TestCaseStateService
        .getCurrentTestCaseResult().getResult();
    ResultConstant maxResult = getMaxResult(currentTestCaseResult, stepResult.getResult());
    TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId()).setResult(maxResult);
  }

  /**
   * FAILURE is sticky. SUCCESS or RUNNING take the latest step result, and every other current
   * status becomes NOT_EXECUTED. For example, SUCCESS then a FAILURE step gives FAILURE; after
   * that, a SUCCESS step still gives FAILURE; a STOPPED status gives NOT_EXECUTED whatever the
   * step returned.
   */
  private ResultConstant getMaxResult(
      ResultConstant testCaseResult,
      ResultConstant latestStepResult
  ) {
    ResultConstant constant;
    switch (testCaseResult) {
      case FAILURE -> constant = ResultConstant.FAILURE;
      case SUCCESS, RUNNING -> constant = latestStepResult;
      default -> constant = ResultConstant.NOT_EXECUTED;
    }
    return constant;
  }

  /**
   * Steps flagged to ignore their result, and steps skipped by handleSkipTestStep, never change
   * the case status.
   */
  protected boolean canSetTestCaseResultFromStepResult(final TestCaseStepEntity testStep,
      final TestCaseStepResult stepResult) {
    if (testStep.getStepDetails().getIgnoreStepResult()) {
      return false;
    }
    if (testStep.getSkipStepExecution()) {
      return false;
    }
    return carriesResultForTestCase(testStep);
  }

  /**
   * checks if the test step can propagate its result to the test case result
   */
  protected boolean carriesResultForTestCase(final TestCaseStepEntity testStep) {
    final ConditionType conditionType = testStep.getConditionType();
    if (conditionType == null || conditionType == ConditionType.NOT_USED) {
      return true;
    }
    return conditionType == ConditionType.LOOP_FOR || conditionType == ConditionType.LOOP_WHILE;
  }

  /**
   * add TestCaseStepResult to TestCaseResult
   */
  protected void addTestStepResultToList(TestCaseStepResult stepResult) {
    TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId());
    testCaseResult.getTestCaseStepResults().add(stepResult);
  }

  /**
   * Final post after the loop, paired with the forced post made before the first step.
   */
  private void afterExecuteTestSteps() {
    postTestStepResultAfterExecution();
  }

  private void postTestStepResultAfterExecution() {
    StepResultUpdateService.finalPostStepResults();
  }

  /**
   * Handle visual testing if considered as part of test case result.
   */
  private void initiateVisualTestIfConsidered() throws TestEngineException {
    if (testCaseEntity.getIsStepGroup()) {
      return;
    }
    if (testCaseEntity.getConsiderVisualTest()) {
      VisualTestingService service = new VisualTestingService();
      initiateVisualTesting(service);
      TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId());
      service.waitUntilVisualTestCompleted(testCaseEntity, testCaseResult);
    }
  }

  /**
   * Handle visual testing if not considered as part of test case result.
   */
  private void initiateVisualTestIfNotConsidered() {
    if (testCaseEntity.getIsStepGroup()) {
      return;
    }
    if (!testCaseEntity.getConsiderVisualTest()) {
      VisualTestingService service = new VisualTestingService();
      try {
        initiateVisualTesting(service);
      } catch (TestEngineException e) {
        log.error("Failed to initiate visual testing {}", e.getMessage(), e);
      }
    }
  }

  /**
   * Initiate visual testing service call.
   */
  @TimeIt(key = "(API) Initiate visual testing, if configured")
  protected void initiateVisualTesting(VisualTestingService service) throws TestEngineException {
    Long testCaseResultId = testCaseEntity.getTestCaseResultId();
    VisualTestRequest visualTestRequest = service.createVisualTestRequest(testCaseResultId);
    new VisualTestCommunicationService().triggerVisualTesting(testCaseResultId, visualTestRequest);
  }

  /**
   * Run after test - if it is present in the test case result
   */
  private void runAfterTest(TestCaseResult result) {
    AfterTestCaseRunner runner = new AfterTestCaseRunner(testCaseEntity, result, skipExecutionOnTestCasePreReqFailed,
        skipExecutionOnSuitePreReqFailed, stepGroupStepEntity, stepGroupStepResult);
    runner.run();
  }

  /**
   * Run after suite - if it is present in the test case group entity.
   */
  private void runAfterSuite(TestCaseResult testCaseResult) {
    if (!canRunAfterSuiteOnEveryTestCase()) {
      log.debug("TestCase don't have any AfterSuite, Skipping AfterSuite Run");
      return;
    }
    String failureMessage = "AfterTest suite run failed.";
    ResultConstant result;
    try {
      TestCaseGroupEntity testCaseGroupEntity = TestSuiteStateService.getTestSuiteEntity();
      AfterTestSuiteRunner afterTestSuiteRunner = new AfterTestSuiteRunner(testCaseGroupEntity, testCaseResult);
      result = afterTestSuiteRunner.run();
    } catch (Exception e) {
      log.error("Error While Running After Suite in TestCaseRunner.. - {}", e.getMessage(), e);
      failureMessage = "Error while running AfterTest Suite: " + e.getMessage();
      result = ResultConstant.FAILURE;
    }
    if (result == ResultConstant.FAILURE && shouldConsiderAfterSuiteResultFailure()) {
      testCaseResult.setResult(ResultConstant.FAILURE);
      testCaseResult.setMessage(failureMessage);
    }
  }

  /**
   * Requires a suite with an after-suite of type RUN_AFTER_EACH_CASE. Step groups and cases
   * running as another case's pre-requisite are excluded. A missing suite or no after-suite
   * returns false.
   */
  private boolean canRunAfterSuiteOnEveryTestCase() {
    TestCaseGroupEntity testCaseGroupEntity = TestSuiteStateService.getTestSuiteEntity();
    if (testCaseGroupEntity != null && testCaseGroupEntity.getHasAfterSuite()) {
      AfterSuiteRunType afterSuiteRunType = testCaseGroupEntity.getAfterTestSuiteConfig().getAfterSuiteRunType();
      if (afterSuiteRunType != AfterSuiteRunType.RUN_AFTER_EACH_CASE) {
        log.debug("Skipping after testcase run since type is {}", afterSuiteRunType);
        return false;
      }
      if (testCaseEntity.getIsStepGroup()) {
        log.debug("Skipping after testcase run since {} is stepgroup", testCaseEntity.getId());
        return false;
      }
      if (isRunningAsPreRequisiteTestCase()) {
        log.debug("Skipping after testcase run since {} is prerequisite", testCaseEntity.getId());
        return false;
      }
      log.debug("Can run after suite on every testcase is true");
      return true;
    }
    return false;
  }

  /**
   * True only for the FAIL action type. Any other type leaves the case result unchanged after an
   * after-suite failure.
   */
  private boolean shouldConsiderAfterSuiteResultFailure() {
    TestCaseGroupEntity testCaseGroupEntity = TestSuiteStateService.getTestSuiteEntity();
    AfterSuiteConfigEntity afterSuiteConfig = testCaseGroupEntity.getAfterTestSuiteConfig();
    boolean shouldFail =
        afterSuiteConfig.getAfterSuiteFailActionType() == AfterSuiteFailActionType.FAIL;
    log.debug(
        "After suite fail action type: {}. Should fail test case on after suite failure: {}",
        afterSuiteConfig.getAfterSuiteFailActionType(), shouldFail);
    return shouldFail;
  }

  /**
   * Expected-to-fail handling. Steps whose ids are in the ignored set are excluded from the
   * evaluation. If a failing step, or a failing group's major child, is in that ignored set, the
   * status stays as it is. Otherwise a FAILURE caused by an evaluated step becomes SUCCESS, and a
   * SUCCESS becomes FAILURE.
   */
  protected void setDataDrivenEtfResult(TestCaseResult result) {
    if (!testCaseEntity.getExpectedToFail()) {
      log.debug("ETF not enabled, skipping evaluation");
      return;
    }
    log.debug("Evaluating ETF result for test case result {}", result.getId());
    List<TestCaseStepResult> allStepResults = result.getTestCaseStepResults();
    Set<Long> ignoredStepIds = testCaseEntity.getEtfIgnoredStepIds();
    // A null ignored set keeps every step. For example, with ignored ids {7} and results for steps
    // 5 and 7, only step 5 is evaluated.
    List<TestCaseStepResult> etfSteps = allStepResults.stream()
        .filter(step -> ignoredStepIds == null || !ignoredStepIds.contains(step.getTestCaseStepId()))
        .toList();
    log.debug("Found {} steps to evaluate for ETF out of {} total steps", etfSteps.size(), allStepResults.size());
    // When every step is ignored there is nothing to evaluate, so the status is left unchanged.
    if (etfSteps.isEmpty()) {
      log.warn("No steps configured for ETF evaluation for test case result {}", testCaseEntity.getTestCaseResultId());
      return;
    }
    // Scans all results, ignored ones included. For a failed step group, the id of its major
    // failed child is used when present. The first failure whose id is in the ignored set stops
    // the scan.
    boolean hasRealFailure = false;
    for (TestCaseStepResult stepResult : allStepResults) {
      if (stepResult.getResult() == ResultConstant.FAILURE) {
        Long failedStepId;
        if (stepResult.getTestCaseStepType() == TestStepType.STEP_GROUP) {
          failedStepId = stepResult.getStepGroupMajorFailedStepId();
          if (failedStepId != null) {
            log.debug("Step group failed due to child step {}, checking if child is ignored", failedStepId);
          } else {
            failedStepId = stepResult.getTestCaseStepId();
          }
        } else {
          failedStepId = stepResult.getTestCaseStepId();
        }
        if (failedStepId != null && ignoredStepIds != null && ignoredStepIds.contains(failedStepId)) {
          hasRealFailure = true;
          log.debug("Ignored step {} caused failure, treating as real failure", failedStepId);
          break;
        }
      }
    }
    if (hasRealFailure) {
      log.debug("Real failure detected, not applying ETF logic for {}", testCaseEntity.getTestCaseResultId());
      return;
    }
    boolean anyEtfStepFailed = etfSteps.stream().anyMatch(
        step -> step.getResult() == ResultConstant.FAILURE);
    log.debug("ETF evaluation: anyStepFailed={}, currentResult={}", anyEtfStepFailed, result.getResult());
    // Trace with ignored {7}: step 5 FAILURE and step 7 SUCCESS give a FAILURE case, which becomes
    // SUCCESS. If step 7 had also failed, the scan above would return first and the case would
    // stay FAILURE. STOPPED and other statuses fall through both branches unchanged.
    if (result.getResult() == ResultConstant.FAILURE && anyEtfStepFailed) {
      log.debug("Expected failure occurred, marking as SUCCESS {}", testCaseEntity.getTestCaseResultId());
      result.setResult(ResultConstant.SUCCESS);
      result.setMessage(
          "Test Case executed successfully");
    } else if (result.getResult() == ResultConstant.SUCCESS) {
      log.debug(
          "Expected failure did not occur, marking as FAILURE {}",
          testCaseEntity.getTestCaseResultId());
      result.setResult(ResultConstant.FAILURE);
      result.setMessage(
          "Test Case execution failed. Check step results for more details");
    }
  }

  /**
   * Copies the reserved phone number and mailbox ids onto the result and releases them. The phone
   * number goes back as AVAILABLE under this result id, and the mailbox is released with the
   * environment's JWT key. If the phone call throws, the mailbox is not released.
   */
  private void checkAndReleaseMailboxAndPhoneNumber(TestCaseResult testCaseResult)
      throws TestEngineException {
    Long phoneNumberId = testCaseEntity.getPhoneNumberId();
    if (phoneNumberId != null) {
      testCaseResult.setPhoneNumberId(phoneNumberId);
      new PhoneNumberService().setPhoneNumberStatus(phoneNumberId, testCaseResult.getId(), PhoneNumberStatus.AVAILABLE);
    }
    Long mailBoxId = testCaseEntity.getMailBoxId();
    if (mailBoxId != null) {
      testCaseResult.setMailBoxId(mailBoxId);
      String authKey =
          TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
      new MailBoxService()
          .releaseEmail(mailBoxId, authKey);
    }
  }

  /**
   * Only non-step-group runs mark the device runner's mail aliases as processed, one call per
   * alias. A null or empty alias set does nothing.
   */
  private void markMailBoxAliasMessageAsProcessed() throws TestEngineException {
    if (testCaseEntity.getIsStepGroup()) {
      return;
    }
    HashSet<String> mailAliases = TestDeviceRunner.getRunnerMailBoxAliasMap();
    if (mailAliases == null || mailAliases.isEmpty()) {
      return;
    }
    for (String mailBoxAlias : mailAliases) {
      String authKey =
          TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getJwtApiKey();
      new MailBoxService()
          .markMessageAsProcessed(mailBoxAlias, authKey);
    }
  }

  /**
   * Handle TestCase exception
   *
   * @param e an exception from caller test runner which was thrown during execution
   */
  protected void handleException(TestCaseResult testCaseResult, Exception e) {
    log.error(
        "Problem while running TestCaseRunner for {}",
        testCaseEntity.getTestCaseResultId(),
        e
    );
    testCaseResult.setResult(ResultConstant.FAILURE);
    testCaseResult.setMessage(e.getMessage());
    setStepResultsUploadCompleted(testCaseResult);
    setEndTime(testCaseResult);
    // Registers the result when beforeExecute failed before setTestcaseState. Without this,
    // postTestCaseResult in afterExecute would find no result for this id.
    if (TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId()) == null) {
      setTestcaseState(testCaseResult);
    }
  }

  /**
   * Marks the upload as complete only when no flat steps are recorded for this result id, since
   * there is nothing to upload.
   */
  protected void setStepResultsUploadCompleted(TestCaseResult result) {
    if (ListUtil.isEmpty(TestStepStateService.getFlatStepsList(result.getId()))) {
      result.setStepResultsUploadCompleted(Boolean.TRUE);
    }
  }

  /**
   * Unless the thread is interrupted, ends the test case level session, posts the result,
   * uploads execution logs and cleans up the state of the test case.
   * Called after all catch blocks have been executed.
   */
  @TimeIt(key = "Test case after-execute actions")
  protected void afterExecute() {
    if (Thread.currentThread().isInterrupted()) {
      return;
    }
    try {
      endSession();
    } catch (Exception e) {
      log.error("Failed to end session {}", e.getMessage(), e);
    }
    closeWindowsAdvancedApplication();
    testCaseEntity.setIsExecutionCompleted(true);
    // A budget of 3 allows up to four post attempts.
    postTestCaseResult(3);
    initiateVisualTestIfNotConsidered();
    uploadExecutionLogs();
    popTimingLogContext();
    resetThreadContextData();
    restorePreviousThreadContextData();
    cleanupStates();
  }

  /**
   * Re-reads the result from the state map by this case's id on each attempt and retries right
   * away, with no delay, until the budget reaches 0. Attempts run at budgets 3, 2, 1 and 0, and
   * after that the failure is only logged.
   */
  protected void postTestCaseResult(int retryCount) {
    try {
      TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId());
      testCaseResultCommunicationService.postTestCaseResult(testCaseResult);
    } catch (Exception exception) {
      log.error("Problem while posting test case result", exception);
      if (retryCount != 0) {
        postTestCaseResult(retryCount - 1);
      } else {
        log.error("Exhausted posting test case result retries :::", exception);
      }
    }
  }

  /**
   * Uploads logs only for Hybrid lab runs, and any failure is logged at debug level only.
   */
  private void uploadExecutionLogs() {
    try {
      EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
      if (environmentEntity.getExecutionLabType() == ExecutionLabType.Hybrid) {
        new ExecutionLogUploader().uploadExecutionLogs();
      }
    } catch (Exception e) {
      log.debug("Upload execution logs failed {}", e.getMessage(), e);
    }
  }

  protected void popTimingLogContext() {
    ExecutionLogContext.pop();
  }

  /**
   * Pops this case's snapshot, then re-applies the snapshot now on top, which belongs to the
   * parent run. If that snapshot is empty, the blank values set by resetThreadContextData stay in
   * place.
   */
  private void restorePreviousThreadContextData() {
    TestCaseStateService.popThreadContextState();
    LinkedHashMap<String, String> threadContextStateMap = TestCaseStateService.getCurrentThreadContextState();
    if (threadContextStateMap.isEmpty()) {
      return;
    }
    for (Map.Entry<String, String> entry : threadContextStateMap.entrySet()) {
      ThreadContext.put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Always pops this case's result and entity from the stacks. Only the root case goes on to
   * remove the per-result step and case state for every result id under it. Any failure here is
   * logged and not rethrown.
   */
  protected void cleanupStates() {
    try {
      Long currentTcrId = TestStepStateService.getCurrentTestCaseResultId();
      Long rootTcrId = TestStepStateService.getRootTestCaseResultId();
      TestCaseStateService.removeCurrentTestCaseResultFromStack();
      TestCaseStateService.removeCurrentTestCaseFromStack();
      // Nested step groups stop here so that the root case can still reach their step results,
      // which it removes together with its own.
      if (!Objects.equals(currentTcrId, rootTcrId)) {
        log.debug("Skipping cleaning up step result states as this is not root test case, currentTcrId={}", currentTcrId);
        return;
      }
      List<Long> allTcrIds = StepResultService.fetchAllTestCaseResultIds(currentTcrId);
      for (Long tcrId : allTcrIds) {
        log.debug("Removing flatStepResults for testCaseResultId={}", tcrId);
        TestStepStateService.removeFlatResultList(tcrId);
        log.debug("Removing stepResults for testCaseResultId={}", tcrId);
        TestStepStateService.removeStepResults(tcrId);
        log.debug("Removing flatSteps for testCaseResultId={}", tcrId);
        TestStepStateService.clearFlatStepsList(tcrId);
        log.debug("Removing test case result from map for testCaseResultId={}", tcrId);
        TestCaseStateService.removeTestCaseResult(tcrId);
        log.debug("Removing test case result parent hierarchy for testCaseResultId={}", tcrId);
        TestCaseStateService.removeParentResult(tcrId);
        log.debug("Removing related fields entity map for testCaseResultId={}", tcrId);
        TestCaseStateService.removeRelatedFieldsEntityMap(tcrId);
        log.debug("Removing step result page urls for testCaseResultId={}", tcrId);
        TestCaseStateService.removeStepResultPageUrls(tcrId);
      }
      log.debug("Cleaning up test case entity map");
      TestCaseStateService.removeCompletedTestCases();
      log.debug("Cleaning up thread context stack");
      // A second pop, made by the root case only, on top of the one in
      // restorePreviousThreadContextData.
      TestCaseStateService.popThreadContextState();
    } catch (Exception e) {
      log.error("Error while cleaning states - {}", e.getMessage(), e);
    }
  }

  /**
   * Ends the session only where startSession could have opened one at case level. Step groups,
   * after-tests, per-iteration data-driven sessions, debug mode, non-case-level sessions and
   * pre-requisite runs all keep it open.
   */
  private boolean shouldEndSessionNow() {
    TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    if (testCaseEntity.getIsStepGroup()) {
      log.debug("Skip ending testcase level session: step group");
      return false;
    }
    if (testCaseEntity.getIsAfterTest()) {
      log.debug("Skip ending testcase level session: after testcase");
      return false;
    }
    if (canCreateSessionOnDataDrivenTestCaseLevel()) {
      log.debug("Skip ending testcase level session: data driven level session");
      return false;
    }
    if (TestDeviceRunner.getRunnerEnvironmentEntity().isDebugMode()) {
      log.debug("Skip ending testcase level session: debug mode");
      return false;
    }
    if (!canCreateSessionOnTestCaseLevel()) {
      log.debug("Skip ending testcase level session: not testcase level session");
      return false;
    }
    if (isRunningAsPreRequisiteTestCase()) {
      log.debug("Skip ending testcase level session: pre-requisite");
      return false;
    }
    return true;
  }

  /**
   * Ends the case-level session in this order: REST cookies are cleared, accessibility checks are
   * awaited, and then the driver session is ended if a driver manager exists.
   */
  @TimeIt(key = "End session if started at test case level")
  private void endSession() throws TestEngineException, InterruptedException {
    if (!shouldEndSessionNow()) {
      return;
    }
    clearRestCookieManager();
    // Waits on this case's result metric, so the accessibility test finishes before its driver
    // session ends.
    waitForAccessibilityTestToComplete();
    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager != null) {
      log.debug("Ending testcase level driver session");
      driverManager.endSession();
      log.debug("Ended testcase level driver session");
    }
  }

  /**
   * Only for Windows advanced applications, and not in debug mode, for step groups, after-tests or
   * pre-requisite runs. It asks the Windows execution gRPC client to close the current
   * application. Every failure is logged as a warning and never changes the case result.
   */
  private void closeWindowsAdvancedApplication() {
    try {
      EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
      if (environmentEntity.getApplicationType() != ApplicationType.WINDOWS_ADVANCED) {
        return;
      }
      if (environmentEntity.isDebugMode()) {
        log.debug("Skip closing windows application: debug mode");
        return;
      }
      if (testCaseEntity.getIsStepGroup()) {
        log.debug("Skip closing windows application: step group");
        return;
      }
      if (testCaseEntity.getIsAfterTest()) {
        log.debug("Skip closing windows application: after-test case");
        return;
      }
      if (isRunningAsPreRequisiteTestCase()) {
        log.debug("Skip closing windows application: prerequisite test case");
        return;
      }
      log.debug("Closing windows application after test case completion");
      ExecuteActionRequest executeActionRequest = ExecuteActionRequest.newBuilder()
          .setAction(ExecuteActionTypes.CLOSE_CURRENT_APPLICATION)
          .build();
      WindowsExecutionGrpcClient windowsExecutionGrpcClient = TestDeviceRunner.getApplicationContext()
          .getBean(WindowsExecutionGrpcClient.class);
      ExecuteActionResponse response = windowsExecutionGrpcClient.executeAction(executeActionRequest);
      // A null response and an unsuccessful response are treated the same, apart from the message
      // logged.
      if (response == null || !response.getSuccess()) {
        log.warn(
            "Closing windows application after test case did not succeed: {}",
            response == null ? "no response" : response.getMessage());
      }
    } catch (Exception e) {
      log.warn(
          "Failed to close windows application after test case (no app open, or WTA unreachable): {}",
          e.getMessage());
    }
  }

  /**
   * Reads the metric from the stored result, so the result must still be in the state map.
   * endSession runs before cleanupStates, which keeps this true.
   */
  private void waitForAccessibilityTestToComplete() throws TestEngineException, InterruptedException {
    Long testCaseResultId = testCaseEntity.getTestCaseResultId();
    TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(testCaseResultId);
    TestCaseResultMetricEntity metric = testCaseResult.getTestCaseResultMetric();
    new AccessibilityTestExtensionService().waitForAccessibilityTestToComplete(metric);
  }

  /**
   * True when the dependent pre-requisite result id equals the result id of any case in the
   * current suite. A null id returns false without looking at the suite.
   */
  private boolean isRunningAsPreRequisiteTestCase() {
    Long dependentTestCaseResultId = testCaseEntity.getDependentPrerequisiteCaseResultId();
    if (dependentTestCaseResultId == null) {
      return false;
    }
    return TestSuiteStateService.getTestSuiteEntity().getTestCases().stream()
        .anyMatch(entity -> Objects.equals(dependentTestCaseResultId, entity.getTestCaseResultId()));
  }

  /**
   * Cleared both before opening a new case-level session and before ending one, so REST cookies do
   * not leak between cases.
   */
  private void clearRestCookieManager() {
    log.debug("Clearing rest cookie manager at testcase level.");
    CookieManager.clear();
  }

  /**
   * Passes the result to AutoHealService only when it carries an auto-heal result.
   */
  private void updateAutoHealResult(TestCaseResult testCaseResult) {
    if (testCaseResult.getAutoHealTestCaseResult() == null) {
      log.debug("Auto heal result is null, not updating.");
      return;
    }
    AutoHealService.updateAutoHealTestCaseResult(testCaseResult);
  }

  /**
   * Called for every case from execute's finally block, whatever the case status.
   */
  private void updateBackupExecutionResults(TestCaseResult testCaseResult) {
    BackupLocatorExecutionResultUploadService.flush(testCaseResult);
  }
}
