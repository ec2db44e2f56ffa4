/*
 * Runs one test case group on the calling thread: run calls beforeExecute, then execute, and
 * afterExecute in a finally block, turning any exception from the first two into FAILURE.
 * beforeExecute registers the group with the suite state service, clears leftover test case
 * stacks, tags log4j2 thread context and may open or record a suite-level driver session, based on
 * environment settings read from TestDeviceRunner. execute runs the cases in list order, deciding
 * per case whether its prerequisite failure should skip it, and keeps the result with the highest
 * id. afterExecute ends the suite session, runs the after-suite when configured and may hard reset
 * a hybrid iOS app session. lastSessionResetTime is the one mutable field, shared by the hourly
 * and end-of-suite reset paths.
 */
package com.draralio.testengine.runners;

import com.draralio.apiautomator.service.CookieManager;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.communication.PreRequisiteResultCommunicationClient;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AfterSuiteRunType;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.Platform;
import com.draralio.testengine.entity.PreRequisiteAction;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.runners.service.HardResetSessionService;
import com.draralio.testengine.service.TestCaseCommunicationService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestSuiteStateService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.apache.logging.log4j.ThreadContext;

@Log4j2
public class TestSuiteRunner {
  /**
   * Supplies the test cases, prerequisite data, after-suite config and result id that the session,
   * skip and after-suite decisions read.
   */
  protected final TestCaseGroupEntity testSuiteEntity;
  /**
   * Handed to each test case runner and read by isSuitePrereqPassedIfPresent; it is unboxed there
   * only when the group has a prerequisite, so it must be non-null in that case.
   */
  protected final Boolean skipExecutionOnSuitePreReqFailed;
  /*
   * This is used in case of perform hard restart at suite level
   * Captures the last timestamp the hard reset was performed
   * */
  private long lastSessionResetTime;
  /**
   * 3,600,000 ms; hardResetSessionOnElapsedTime compares the time since the last reset against it.
   */
  private static final long ONE_HOURS_IN_MS = 60 * 60 * 1000;

  public TestSuiteRunner(
    TestCaseGroupEntity testSuiteEntity,
    Boolean skipExecutionOnSuitePreReqFailed
  ) {
    this.testSuiteEntity = testSuiteEntity;
    this.skipExecutionOnSuitePreReqFailed = skipExecutionOnSuitePreReqFailed;
  }


  public ResultConstant run() {
    try {
      log.info("Starting TestSuiteRunner for {}", testSuiteEntity.getGroupResultId());
      beforeExecute();
      return execute();
    } catch (Exception e) {
      log.error("Problem while running TestSuiteRunner for {}", e.getMessage(), e);
      return ResultConstant.FAILURE;
    } finally {
      afterExecute();
    }
  }

  /**
   * Sets the test suite state, clears the previous test case state,
   * prepares the thread context data and starts the test suite level session
   *
   * @throws TestEngineException
   */
  protected void beforeExecute() throws TestEngineException {
    // The reset timestamp is taken before startSession, so the hourly hard-reset interval counts
    // from the start of this suite.
    setTestSuiteState();
    clearPreviousTestCaseState();
    resetLastSessionResetTime();
    resetThreadContextData();
    populateThreadContextData();
    startSession();
  }

  private void setTestSuiteState() {
    TestRunTestSuiteStateService.setTestSuiteEntity(testSuiteEntity);
  }

  /**
   * Clears the test case state from the previous test case.
   * This will be called at the start of the test suite level
   */
  private void clearPreviousTestCaseState() {
    // An after-suite group has a host suite result id; it leaves the case and result stacks from
    // the host suite untouched instead of clearing them.
    if (testSuiteEntity.getAfterSuiteHostSuiteResultId() != null) {
      log.debug("Skip clearing previous testcase state: current testcase is after testcase");
      return;
    }
    TestRunTestCaseStateService.clearTestCaseStack();
    TestRunTestCaseStateService.clearTestCaseResultStack();
  }

  private void resetLastSessionResetTime() {
    lastSessionResetTime = System.currentTimeMillis();
  }

  /**
   * Reset the thread context data related to test suite
   * This is used in log4j2 to append the data in logs
   */
  private void resetThreadContextData() {
    ThreadContext.put("TEST_SUITE", "");
    ThreadContext.put("TEST_SUITE_RESULT", "");
  }

  /**
   * Populate the thread context data related to test suite
   */
  private void populateThreadContextData() {
    ThreadContext.put("TEST_SUITE", String.valueOf(testSuiteEntity.getId()));
    ThreadContext.put("TEST_SUITE_RESULT", String.valueOf(testSuiteEntity.getGroupResultId()));
  }

  /**
   * Starts a new driver session at the testsuite level
   * or stores the details of a restarted existing session
   */
  private void startSession() throws TestEngineException {
    // A globally stopped execution gets no session, and the method returns without error.
    if (TestDeviceRunner.isStopped()) {
      log.debug("Skip creating testsuite level session: Execution is already stopped");
      return;
    }

    // When this check fails, no session is created or recorded, although the test cases still run
    // afterwards.
    if (!isSuitePrereqPassedIfPresent()) {
      log.debug("Skip creating testsuite level session: pre-requisite failed");
      return;
    }

    // A new session takes priority; the restart branch is reached only when suite-level management
    // holds but no new session is required. Cookies are cleared first so REST calls in the new
    // session start with none.
    if (shouldCreateNewDriverSession()) {
      clearRestCookieManager();
      createNewDriverSession();
    } else if (canRestartCurrentSession()) {
      handleUseExistingDriverSessionTasks();
    }

  }

  /**
   * Passes unless the group has a prerequisite and skipping is enabled, in which case only SUCCESS
   * passes. Example: prerequisite set, flag true, result FAILURE gives true && true, so it returns
   * !true || false = false.
   */
  private boolean isSuitePrereqPassedIfPresent() {

    boolean skipSuiteWhenSuitePrereqFails = testSuiteEntity.getPreRequisite() != null
      && skipExecutionOnSuitePreReqFailed;

    return !skipSuiteWhenSuitePrereqFails || ResultConstant.SUCCESS == testSuiteEntity.getPreRequisiteResult();
  }

  /**
   * Session management at testsuite level happens when following conditions are met
   * 1. reset session at case level is disabled. (If it is enabled, then session management will be at testcase level)
   * 2. test case parallel is disabled (If it is enabled, then session management will be at testcase level)
   *
   * @return true if session management is test suite level
   */
  private boolean isSessionManagementAtSuiteLevel() {
    // Returns false if either case-level sessions or parallel cases are enabled. The parallel flag
    // comes from the environment's first test suite only, so that list must not be empty.
    log.debug("Checking if session management is in suite level");
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    if (environmentEntity.getCreateSessionAtCaseLevel()) {
      log.debug("Not test suite level session: Reset session at each test case is enabled");
      return false;
    }
    if (environmentEntity.getTestSuites().get(0).getRunTestCasesInParallel()) {
      log.debug("Not test suite level session: Test case parallel is enabled");
      return false;
    }
    return true;
  }

  private boolean shouldCreateNewDriverSession() {
    if (!isSessionManagementAtSuiteLevel()) return false;
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    DriverManager driverManager = DriverManager.getDriverManager();

    // Example: suites not parallel, suite-level reset on and a manager already present gives false
    // || (true && false) = false, so startSession falls through to the restart branch.
    boolean isParallelSuitesExecution = environmentEntity.getRunTestSuitesInParallel();
    boolean canResetSessionAtCaseOrSuiteLevel =
      (environmentEntity.getResetSessionAtSuiteLevel() && driverManager == null);
    return isParallelSuitesExecution || canResetSessionAtCaseOrSuiteLevel;
  }

  private void createNewDriverSession() throws TestEngineException {
    log.debug("Starting new session at testsuite level for result id {}", testSuiteEntity.getGroupResultId());
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    ApplicationType applicationType = environmentEntity.getApplicationType();
    Platform platform = environmentEntity.getEnvSettings().getOs();
    // The returned manager is not kept here; later steps get it again through the no-argument
    // getDriverManager.
    DriverManager.getDriverManager(applicationType, platform, testSuiteEntity.getGroupResultId(), DriverSessionType.TEST_SUITE_SESSION);
  }

  /**
   * It repeats the first check of shouldCreateNewDriverSession, so in startSession's else branch
   * it is true only when suite-level management holds but a new session is not needed.
   */
  private boolean canRestartCurrentSession() {
    return isSessionManagementAtSuiteLevel();
  }

  /**
   * Session details are stored only if a manager exists, it reports a restart and it has a restart
   * session id; otherwise it only logs.
   */
  private void handleUseExistingDriverSessionTasks() {
    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager == null) {
      log.debug("Skip restarting testsuite level session: driver manager is null");
      return;
    }
    if (!driverManager.isRestart()) {
      log.debug("Skip restarting testsuite level session: driver manager is not restart");
      return;
    }
    if (driverManager.getRestartSessionId() == null) {
      log.debug("Skip restarting testsuite level session: restartSessionId is null");
      return;
    }
    log.debug("Driver session restarted during test suite execution: storing the session details in webapp");
    driverManager.storeSessionDetails(DriverSessionType.TEST_SUITE_SESSION, testSuiteEntity.getGroupResultId());
  }

  @Metric(type = MetricEventType.TEST_SUITE_RUNNER)
  protected ResultConstant execute() {
    return runTestCases();
  }

  /**
   * Runs all the test cases in this TestSuite
   *
   * @return test suite result
   */
  protected ResultConstant runTestCases() {
    // Starting at SUCCESS means an empty case list yields SUCCESS.
    ResultConstant suiteResult = ResultConstant.SUCCESS;
    // Keyed by test case id so later cases can find their prerequisite's result without a server
    // call.
    Map<Long, TestCaseResult> testcaseResultMap = new HashMap<>();
    List<TestCaseEntity> testCases = testSuiteEntity.getTestCases();
    for (TestCaseEntity testCaseEntity : testCases) {
      TestCaseResult testCaseResult = runTestCase(testCaseEntity, testcaseResultMap);

      // Checked after the case runs: on interrupt that case's result is dropped from both the map
      // and the suite result, and the result so far is returned.
      if (Thread.currentThread().isInterrupted()) {
        break;
      }
      testcaseResultMap.put(testCaseEntity.getId(), testCaseResult);
      suiteResult = getMaxResult(testCaseResult, suiteResult);

      // Runs between cases, so a timed reset never interrupts a running case.
      hardResetSessionOnElapsedTime();
    }
    return suiteResult;
  }

  private TestCaseResult runTestCase(TestCaseEntity testCaseEntity, Map<Long, TestCaseResult> testcaseResultMap) {
    // The skip decision is only computed here; the case runner receives it and handles the skip
    // itself.
    boolean skipTestCaseExecution = canSkipOnTestCasePreReqFailure(testCaseEntity, testcaseResultMap);
    if (testCaseEntity.getIsDataDriven()) {
      return runDataDrivenTestCase(testCaseEntity, skipTestCaseExecution);
    } else {
      return runNormalTestCase(testCaseEntity, skipTestCaseExecution);
    }
  }

  /**
   * Returns true, meaning skip, only if the case has a positive prerequisite id, is not a step
   * group, the configured action is not Continue, and the prerequisite result is missing or not
   * SUCCESS.
   */
  protected boolean canSkipOnTestCasePreReqFailure(TestCaseEntity testCaseEntityToRun, Map<Long, TestCaseResult> testcaseResultMap) {
    if (!hasPreRequisite(testCaseEntityToRun)) {
      log.debug("Test case does not have a pre-requisite");
      return false;
    }
    if (testCaseEntityToRun.getIsStepGroup()) {
      log.debug("Test case is step group");
      return false;
    }

    ExecutionSettingEntity executionSettingEntity = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
    PreRequisiteAction preRequisiteAction = executionSettingEntity.getOnTestcasePreRequisiteFail();
    if (preRequisiteAction == PreRequisiteAction.Continue) {
      log.debug("Pre-requisite action is continued");
      return false;
    }

    // A missing or data-driven in-memory result is replaced by a server fetch keyed by the running
    // case's own result id, not by the prerequisite's id.
    TestCaseResult preRequisiteTestCaseResult = testcaseResultMap.get(testCaseEntityToRun.getPreRequisite());
    if (preRequisiteTestCaseResult == null || preRequisiteTestCaseResult.getDataDriven()) {
      preRequisiteTestCaseResult = fetchPreRequisiteTestCaseResult(testCaseEntityToRun.getTestCaseResultId());
    }
    log.debug("Found pre-requisite result {}", preRequisiteTestCaseResult);

    // A result still null after the fetch counts as a failure, so the case is skipped.
    return preRequisiteTestCaseResult == null || preRequisiteTestCaseResult.getResult() != ResultConstant.SUCCESS;
  }

  private TestCaseResult fetchPreRequisiteTestCaseResult(Long TestCaseResultId) {
    log.debug("Couldn't find pre-requisite result for {}, fetching by api call", TestCaseResultId);
    PreRequisiteResultCommunicationClient preRequisiteResultClient = new PreRequisiteResultCommunicationClient();
    return preRequisiteResultClient.fetchPreRequisiteTestCaseResult(TestCaseResultId);
  }

  private TestCaseResult runDataDrivenTestCase(TestCaseEntity testCaseEntityToRun, boolean skipExecutionOnTestCasePreReqFailure) {
    DataDrivenTestCaseRunner dataDrivenTestCaseRunner = new DataDrivenTestCaseRunner(testCaseEntityToRun,
      skipExecutionOnTestCasePreReqFailure, skipExecutionOnSuitePreReqFailed, null, null);
    return dataDrivenTestCaseRunner.run();
  }

  private TestCaseResult runNormalTestCase(TestCaseEntity testCaseEntityToRun, boolean skipExecutionOnTestCasePreReqFailure) {
    TestCaseRunner testCaseRunner = new TestCaseRunner(testCaseEntityToRun,
      skipExecutionOnTestCasePreReqFailure, skipExecutionOnSuitePreReqFailed, null, null);
    return testCaseRunner.run();
  }


  /**
   * The higher id wins, and a tie takes the case's result. Example: suite id 2 and case id 3 gives
   * the case result; a null case result leaves the suite result unchanged.
   */
  private ResultConstant getMaxResult(TestCaseResult testCaseResult, ResultConstant suiteResult) {
    if (testCaseResult.getResult() != null) {
      if (suiteResult.getId() <= testCaseResult.getResult().getId()) return testCaseResult.getResult();
    }
    return suiteResult;
  }


  /**
   * Only positive ids count as a prerequisite; zero is logged as an error and negative ids are
   * silently ignored.
   */
  private boolean hasPreRequisite(TestCaseEntity testCaseEntityToRun) {
    boolean hasPreReq = false;
    if (testCaseEntityToRun.getPreRequisite() != null) {
      if (testCaseEntityToRun.getPreRequisite() > 0) {
        hasPreReq = true;
      } else if (testCaseEntityToRun.getPreRequisite() == 0) {
        log.error("Test Case entity found with 0 as value for prerequisite");
      }
    }
    return hasPreReq;
  }

  /**
   * Performs the following tasks
   * Stops session at this testsuite level if started
   */
  protected void afterExecute() {
    // An interrupted thread skips all cleanup, including the after-suite and clearing the suite
    // state.
    if (Thread.currentThread().isInterrupted()) return;
    try {
      endSession();
    } catch (TestEngineException e) {
      log.error("Failed to end session {}", e.getMessage(), e);
    }
    resetThreadContextData();
    // The group is marked complete before the after-suite runs.
    testSuiteEntity.setIsExecutionCompleted(true);
    runAfterSuite();
    hardResetSessionOnSuiteCompletion();
    // Cleared last because the after-suite and hard reset steps run while the suite state is still
    // set.
    TestRunTestSuiteStateService.clearTestSuiteEntity();
  }

  private void endSession() throws TestEngineException {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();

    // Debug mode keeps the session open, and case-level sessions are closed by the case runners.
    if (environmentEntity.isDebugMode()) {
      log.debug("Skip stopping testsuite level session: debug mode");
      return;
    }

    if (environmentEntity.getCreateSessionAtCaseLevel()) {
      // at this point browser would be closed
      log.debug("Skip stopping testsuite level session: test case level session");
      return;
    }

    // These are the same two settings that let shouldCreateNewDriverSession open a session, so a
    // session ends only in the modes where one was opened at suite level.
    boolean shouldEndSessionAtSuiteLevel =
      (environmentEntity.getRunTestSuitesInParallel()
        || environmentEntity.getResetSessionAtSuiteLevel()
      );

    if (!shouldEndSessionAtSuiteLevel) return;

    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager != null) {
      log.debug("Ending testsuite level session");
      driverManager.endSession();
    }
    // Cookies are cleared even when no driver manager exists, provided suite-level ending applies.
    clearRestCookieManager();
  }


  protected void runAfterSuite() {

    // Only RUN_AFTER_SUITE triggers here; any other run type or a missing flag returns early.
    if (!shouldRunAfterSuite()) {
      log.info("Skip after suite run: testsuite doesn't have after suite");
      return;
    }

    // A TestEngineException from the server check or from the after-suite runner is logged and not
    // propagated, so afterExecute continues with the hard reset and state clearing.
    try {
      if (shouldExecuteAfterSuiteNow()) {
        new AfterTestSuiteRunner(this.testSuiteEntity, null).run();
      }
    } catch (TestEngineException ex) {
      log.error("Error while running after suite", ex);
    }
  }

  /**
   * With parallel cases, the after-suite runs only if the server reports that this group holds the
   * suite's last case; sequential suites run it at once.
   */
  private boolean shouldExecuteAfterSuiteNow() throws TestEngineException {
    if (testSuiteEntity.getRunTestCasesInParallel()) {
      if (isLastCaseInSuite()) return true;
      log.info("Skip after suite run: some testcases which are pending");
    } else {
      log.info("Test suite is not sequential and this is end of suite, so running after suite");
      return true;
    }
    return false;
  }

  /**
   * Checks whether the current suite has an after suite configured to run after the suite
   *
   * @return true if the after suite should run
   */
  private Boolean shouldRunAfterSuite() {
    // A null flag counts as no after-suite; when the flag is true, getAfterTestSuiteConfig must
    // not be null.
    boolean shouldAfterSuite = testSuiteEntity.getHasAfterSuite() == Boolean.TRUE;
    if (!shouldAfterSuite) return false;
    AfterSuiteRunType currentSuiteRunType = testSuiteEntity.getAfterTestSuiteConfig().getAfterSuiteRunType();
    return currentSuiteRunType == AfterSuiteRunType.RUN_AFTER_SUITE;
  }

  private Boolean isLastCaseInSuite() throws TestEngineException {
    log.debug("Checking if the current suite entity contains the last testcase");
    List<TestCaseEntity> testCases = testSuiteEntity.getTestCases();
    // One case is taken directly; with several, the main case is the first one that no other case
    // names as its prerequisite. Example: case 5 with no prerequisite and case 7 with prerequisite
    // 5 gives {5}, so case 7 is chosen. An empty list throws at get(0).
    final TestCaseEntity testCase = testCases.size() > 1 ? getMainTestCase(testCases) : testCases.get(0);
    Long currentLastTestCaseResultId = testCase.getTestCaseResultId();
    log.debug("Last testcase result in the current suite entity {}", currentLastTestCaseResultId);
    TestCaseCommunicationService testCaseCommunicationService = new TestCaseCommunicationService();
    return testCaseCommunicationService.isLastCaseInSuite(currentLastTestCaseResultId);
  }

  private TestCaseEntity getMainTestCase(List<TestCaseEntity> testCases) {
    Set<Long> preRequisiteIds = testCases.stream()
      .map(TestCaseEntity::getPreRequisite)
      .filter(Objects::nonNull)
      .collect(Collectors.toSet());
    return testCases.stream().filter(testCaseEntity -> !preRequisiteIds.contains(testCaseEntity.getId()))
      .findFirst().orElse(null);
  }

  /**
   * Hard resets the device session once an hour has elapsed since the last reset
   * when sessions are created at test case level
   * This is applicable for iOS mobile app only(hybrid)
   */
  private void hardResetSessionOnElapsedTime() {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // Applies only with case-level sessions on an eligible environment. Example: 3,700,000 ms
    // since the last reset is not below 3,600,000, so a reset runs and the timer restarts.
    if (!environmentEntity.getCreateSessionAtCaseLevel() || !isEligibleForHardReset()) return;
    long msSinceLastSessionReset = System.currentTimeMillis() - lastSessionResetTime;
    if (msSinceLastSessionReset < ONE_HOURS_IN_MS) return;
    log.info("Performing timed session reset, elapsed {}ms of {}ms", msSinceLastSessionReset, ONE_HOURS_IN_MS);
    hardResetSession();
  }

  /**
   * Hard resets the device session on suite completion if reset suite session enabled
   * This is applicable for iOS mobile app only(hybrid)
   */
  private void hardResetSessionOnSuiteCompletion() {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // The end-of-suite reset is gated by the suite-level reset setting and uses the same hybrid
    // iOS eligibility check.
    if (!environmentEntity.getResetSessionAtSuiteLevel() || !isEligibleForHardReset()) return;
    log.debug("Resetting test suite session {}", testSuiteEntity.getId());
    hardResetSession();
  }

  private boolean isEligibleForHardReset() {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // Eligible only for the Hybrid lab running an iOS mobile app.
    if (environmentEntity.getExecutionLabType() != ExecutionLabType.Hybrid) return false;
    if (!isIosNativeApplication()) return false;
    return true;
  }

  private void hardResetSession() {
    log.debug("Hard resetting session at suite level");
    // Failures are only logged. The finally block restarts the timer even after a failure, so a
    // failing reset is tried again only after another hour.
    try {
      HardResetSessionService.performHardReset();
    } catch (Exception e) {
      log.error("Exception while resetting session {}", e.getMessage(), e);
    } finally {
      resetLastSessionResetTime();
    }
  }

  private boolean isIosNativeApplication() {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    // This check reads the platform from getPlatform, while createNewDriverSession uses getOs from
    // the same settings.
    return ApplicationType.isMobileApp(environmentEntity.getApplicationType())
      && environmentEntity.getEnvSettings().getPlatform() == Platform.iOS;
  }

  private void clearRestCookieManager() {
    log.debug("Clearing rest cookie manager at testsuite level.");
    // Called on both session start and session end, so a suite-level session always begins and
    // ends with empty REST cookies.
    CookieManager.clear();
  }

}
