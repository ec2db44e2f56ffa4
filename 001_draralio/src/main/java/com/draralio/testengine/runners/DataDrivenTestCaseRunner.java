package com.draralio.testengine.runners;

import com.draralio.apiautomator.service.CookieManager;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.communication.TestCaseResultCommunicationService;
import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.AfterTestCaseConfigEntity;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.enums.PreRequisiteRunType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.TestCaseCommunicationService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

@Log4j2
@AllArgsConstructor
public class DataDrivenTestCaseRunner {

  private final TestCaseEntity testCaseEntity;
  private final Boolean skipExecutionOnTestCasePreReqFailed;
  private final Boolean skipExecutionOnSuitePreReqFailed;

  private final TestCaseStepEntity stepGroupStepEntity;
  private final TestCaseStepResult stepGroupStepResult;

  private static final int STEP_GROUP_RESULT_RETRIES = 3;

  private static final long STEP_GROUP_RESULT_BACKOFF_BASE_MS = 1000;

  private final TestCaseResultCommunicationService testCaseResultCommunicationService = (TestCaseResultCommunicationService) TestDeviceRunner.getApplicationContext()
      .getBean("testCaseResultCommunicationService");


  public TestCaseResult run() {
    log.debug("Running data driven testcase {}", testCaseEntity.getId());
    TestCaseResult testCaseResult = constructTestCaseResult();
    try {
      beforeExecute(testCaseResult);
      execute(testCaseResult);
    } catch (TestEngineException e) {
      handleException(testCaseResult, e);
    } finally {
      afterExecute();
    }
    return testCaseResult;
  }

  /**
   * Starts as SUCCESS. Only the failure, stop and skip paths in this class overwrite it; iteration
   * outcomes are consolidated elsewhere.
   */
  private TestCaseResult constructTestCaseResult() {
    TestCaseResult testCaseResult = new TestCaseResult(testCaseEntity.getId());
    TestCaseGroupEntity testSuiteEntity = TestSuiteStateService.getTestSuiteEntity();
    testCaseResult.setId(testCaseEntity.getTestCaseResultId());
    testCaseResult.setGroupResultId(testCaseEntity.getGroupResultId());
    testCaseResult.setTestCaseId(testCaseEntity.getId());
    testCaseResult.setGroupId(testSuiteEntity.getId());
    testCaseResult.setTestCaseName(testCaseEntity.getTestCaseName());
    testCaseResult.setTestDataSetName(testCaseEntity.getTestDataSetName());
    testCaseResult.setIsStepGroup(testCaseEntity.getIsStepGroup());
    testCaseResult.setLastCaseResultInSuite(testSuiteEntity.getLastTestCaseResultInSuite());
    testCaseResult.setConsiderVisualTestResult(testCaseEntity.getConsiderVisualTestResult());
    testCaseResult.setDataDriven(testCaseEntity.getIsDataDriven());
    testCaseResult.setResult(ResultConstant.SUCCESS);
    testCaseResult.setAfterSuiteHostCaseResult(testSuiteEntity.getAfterSuiteHostCaseResult());
    testCaseResult.setTestDataId(testCaseEntity.getTestDataId());
    return testCaseResult;
  }

  /**
   * Order matters. createStepGroupResult may replace the entity's testCaseResultId, and
   * setTestcaseState keys the state by that id. A session is opened only after both are set.
   */
  private void beforeExecute(TestCaseResult testCaseResult) throws TestEngineException {
    createStepGroupResult(testCaseResult);
    setTestcaseState(testCaseResult);
    startSession();
  }

  private void createStepGroupResult(TestCaseResult testCaseResult) {
    log.debug("Creating data driven step group result");
    // Only step groups get a separate step group result. For other cases the entity keeps the
    // result id it already has.
    if(!testCaseEntity.getIsStepGroup())
      return;
    // Skipped when a parent result id is already set on this result.
    if (testCaseResult.getParentId() != null) {
      return;
    }
    log.debug("Creating data driven step group result for {}", testCaseEntity);
    StepGroupResultEntity currentStepGroupResultEntity = createStepGroupResultWithRetries(
        DataDrivenTestCaseRunner.STEP_GROUP_RESULT_RETRIES
    );

    // This server-assigned id becomes the result id for the entity, this result and the current
    // step result. It also links the result to the parent in both hierarchies.
    Long testCaseResultId = currentStepGroupResultEntity.getId();

    testCaseEntity.setTestCaseResultId(testCaseResultId);
    testCaseEntity.setMessage(null);
    testCaseEntity.setTestDataSetName(currentStepGroupResultEntity.getTestDataSetName());

    testCaseResult.setId(testCaseResultId);

    // Read the parent before anything is registered under the new id, so the hierarchy points to
    // the enclosing case's result.
    TestCaseResult parentTestCaseResult = TestCaseStateService.getCurrentTestCaseResult();

    TestStepStateService.getCurrentStepResult().setStepGroupTestCaseResultId(testCaseResultId);
    TestCaseStateService.setTestCaseResultParentHierarchy(testCaseResultId, parentTestCaseResult);
    TestCaseStateService.setDebuggingTestCaseResultParentHierarchy(testCaseResultId,
        parentTestCaseResult);
  }

  /**
   * Tries up to retries + 1 times, so 3 gives four calls. After the last failure it throws a
   * RuntimeException. run catches only TestEngineException, so this propagates to the caller after
   * afterExecute has run.
   */
  private StepGroupResultEntity createStepGroupResultWithRetries(int retries) {
    TestCaseCommunicationService testCaseCommunicationService = new TestCaseCommunicationService();
    try {
      return testCaseCommunicationService.createStepGroupResult(testCaseEntity,
          testCaseEntity.getTestStepId(), stepGroupStepResult.getTestCaseResultId(),
          stepGroupStepResult.getUuid());
    } catch (Exception e) {
      log.error("Failed to create step group result", e);
      if (retries > 0) {
        backoffBeforeRetry(retries);
        return createStepGroupResultWithRetries(retries - 1);
      } else {
        log.error("Exhausted creating step group results retries", e);
        throw new RuntimeException("Failed to create step group results - " + e.getMessage());
      }
    }
  }

  /**
   * Waits grow with attempts already used: retries 3, 2 and 1 give 1000, 2000 and 4000 ms. The
   * shift stays small as long as retries never exceeds STEP_GROUP_RESULT_RETRIES.
   */
  private void backoffBeforeRetry(int retries) {
    // Wait time doubles with every attempt already used
    long waitTimeInMS = DataDrivenTestCaseRunner.STEP_GROUP_RESULT_BACKOFF_BASE_MS << (DataDrivenTestCaseRunner.STEP_GROUP_RESULT_RETRIES
        - retries);
    log.info("Retrying data driven step group result creation in {} ms, {} attempts left",
        waitTimeInMS, retries);
    try {
      Thread.sleep(waitTimeInMS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void setTestcaseState(TestCaseResult testCaseResult) {
    TestCaseStateService.setTestCaseResult(testCaseEntity.getTestCaseResultId(), testCaseResult);
  }

  /**
   * After-test cases and step groups run inside their caller's session, so no session is started
   * for them here.
   */
  @TimeIt(key = "Start driver session if configured at data driven testcase level")
  private void startSession() throws TestEngineException {
    if (TestDeviceRunner.isStopped()) {
      log.debug(
          "Skip creating data driven test case level session: Execution is already stopped");
      return;
    }
    if (testCaseEntity.getIsAfterTest()) {
      log.debug("Skip creating data driven test case level session: After test case execution");
      return;
    }
    if (testCaseEntity.getIsStepGroup()) {
      log.debug("Skip creating data driven test case level session: Step group");
      return;
    }
    Long currentTestCaseResultId = testCaseEntity.getTestCaseResultId();
    if (shouldCreateNewDriverSession()) {
      log.debug("Starting new session at data driven test case level for result id {}",
          currentTestCaseResultId);
      // Cookies from an earlier REST session are cleared so they do not leak into the new session.
      clearRestCookieManager();
      createNewDriverSession();
    } else if (testCaseEntity.getPreRequisite() != null) {
      log.debug("Restarting session at data driven test case level for result id {}",
          currentTestCaseResultId);
      handleUseExistingDriverSessionTasks();
    }
  }

  /**
   * A prerequisite with run type ONLY_FAILURE is treated as if there were no prerequisite, so a
   * fresh session is opened. For other prerequisites the existing session is reused.
   */
  private boolean shouldCreateNewDriverSession() {
    boolean createSessionAtCaseLevel = canCreateSessionOnDataDrivenTestCaseLevel();
    boolean isNoPrerequisiteAvailableForCurrentTestCase =
        testCaseEntity.getPreRequisite() == null;
    boolean isPreRequisiteRunTypeSkipped =
        testCaseEntity.getPreRequisiteRunType() == PreRequisiteRunType.ONLY_FAILURE;
    return createSessionAtCaseLevel && (isNoPrerequisiteAvailableForCurrentTestCase
        || isPreRequisiteRunTypeSkipped);
  }

  /**
   * Iteration-level sessions take precedence. When both settings are on, this level neither
   * creates nor ends a session.
   */
  private boolean canCreateSessionOnDataDrivenTestCaseLevel() {
    if (TestDeviceRunner.getRunnerEnvironmentEntity().getCreateSessionAtIterationLevel()) {
      log.debug(
          "Skip creating data driven test case level session: Session will be created at iteration level");
      return false;
    } else {
      return TestDeviceRunner.getRunnerEnvironmentEntity().getCreateSessionAtCaseLevel();
    }
  }

  private void createNewDriverSession() throws TestEngineException {
    EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
    DriverManager.getDriverManager(environmentEntity.getApplicationType(),
        environmentEntity.getEnvSettings().getOs(), testCaseEntity.getTestCaseResultId(),
        DriverSessionType.TEST_CASE_SESSION);
  }

  private void handleUseExistingDriverSessionTasks() {
    if (TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType()
        == ApplicationType.WINDOWS_UFT) {
      log.debug("Skip driver session tasks: Windows UFT application");
      return;
    }
    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager == null) {
      log.debug("Skip data driven driver session tasks: Driver manager is null");
      return;
    }
    boolean preRequisiteAvailableForCurrentTestCase =
        testCaseEntity.getPreRequisite() != null;
    if (preRequisiteAvailableForCurrentTestCase) {
      log.debug(
          "Pre-requisite present for current data driven testcase: storing the session details in webapp");
      driverManager.storeSessionDetails(DriverSessionType.TEST_CASE_SESSION,
          testCaseEntity.getTestCaseResultId());
    }
    log.debug("Completed handling use of existing driver session tasks");
  }

  @TimeIt(key = "Executing data driven test case")
  private void execute(TestCaseResult testCaseResult) throws TestEngineException {
    setStartTime(testCaseResult);
    List<TestCaseEntity> iterationTestcaseEntities = new ArrayList<>();
    TestCaseEntity lastIterationTestCaseEntity = null;
    try {
      if (TestDeviceRunner.isStopped()) {
        handleStoppedExecution(testCaseResult);
        return;
      }
      iterationTestcaseEntities = createIterationResults(testCaseResult);
      log.debug("Created {} iteration results", iterationTestcaseEntities.size());
      // Iterations run in order on this thread. A TestEngineException from createIterationResults
      // lands in the catch below with the list still empty. The empty-list posting then runs only
      // if no prerequisite flag is set.
      for (TestCaseEntity iterationTestCaseEntity : iterationTestcaseEntities) {
        // Debug points are copied only when the parent has some, so an iteration's own points are
        // kept otherwise.
        if(testCaseEntity.getDebugPoints()!=null)
          iterationTestCaseEntity.setDebugPoints(testCaseEntity.getDebugPoints());
        Long iterationTestCaseResultId = iterationTestCaseEntity.getTestCaseResultId();
        TestCaseStateService.setDebuggingTestCaseResultParentHierarchy(
                iterationTestCaseResultId, testCaseResult
        );
        iterationTestCaseEntity.setIsIterationEntity(true);
        // Only the last iteration reached is kept, and it is the one the after-test run is
        // attached to.
        lastIterationTestCaseEntity = iterationTestCaseEntity;
        log.debug("Executing iteration {}", iterationTestCaseEntity.getId());
        runIteration(iterationTestCaseEntity);
        // Stops after the current iteration when interrupted, leaving the remaining iterations
        // unrun.
        if (Thread.currentThread().isInterrupted()) {
          return;
        }
        log.debug("Completed executing iteration {}", iterationTestCaseEntity.getId());


      }
      log.info("Consolidated iteration testcase result {}", testCaseResult.getResult());
    } catch (TestEngineException e) {
      log.error("Problem while running DataDriven Test Case {}",
          testCaseEntity.getTestCaseResultId());
      testCaseResult.setMessage(e.getMessage());
    } finally {
      if(! Thread.currentThread().isInterrupted()) {
        setEndTime(testCaseResult);

        runAfterTest(testCaseResult, lastIterationTestCaseEntity);

        handlePostResultOnNotExecution(testCaseResult, iterationTestcaseEntities);
      }
    }

  }

  private void setStartTime(TestCaseResult testCaseResult) {
    testCaseResult.setStartTime(new Timestamp(System.currentTimeMillis()));
  }


  private void setEndTime(TestCaseResult testCaseResult) {
    testCaseResult.setEndTime(new Timestamp(System.currentTimeMillis()));
  }

  /**
   * The result is marked STOPPED without creating any iterations. The finally block then still
   * records the end time and posts it.
   */
  private void handleStoppedExecution(TestCaseResult testCaseResult) {
    log.debug("Execution is stopped for {}", testCaseResult.getId());
    testCaseResult.setResult(ResultConstant.STOPPED);
    testCaseResult.setMessage("User stopped the Test Plan from Agent");
  }

  private List<TestCaseEntity> createIterationResults(TestCaseResult result)
      throws TestEngineException {
    log.debug("Creating data driven iteration results {}", result.getId());
    TestCaseCommunicationService testCaseCommunicationService = new TestCaseCommunicationService();
    return testCaseCommunicationService.createDataDrivenResults(result, stepGroupStepResult);
  }

  private void runIteration(TestCaseEntity iterationTestCaseEntity) {
    TestCaseRunner testCaseRunner = RunnerFactory.createTestCaseRunner(iterationTestCaseEntity,
        skipExecutionOnTestCasePreReqFailed, skipExecutionOnSuitePreReqFailed, stepGroupStepEntity,
        stepGroupStepResult);
    testCaseRunner.run();
  }

  /**
   * After-test runs once per data-driven case, on the last iteration. It runs only with frequency
   * ALL_ITERATIONS, and never when no iteration started.
   */
  private void runAfterTest(TestCaseResult result, TestCaseEntity iterationTestCaseEntity) {
    if (iterationTestCaseEntity == null
        || iterationTestCaseEntity.getAfterTestCaseConfig() == null) {
      return;
    }
    if (iterationTestCaseEntity.getAfterTestCaseConfig().getDataDrivenFrequency()
        == AfterTestCaseConfigEntity.AfterTestCaseDataDrivenFrequency.ALL_ITERATIONS) {
      setAfterTestFieldsToIterationEntity(iterationTestCaseEntity);
      AfterTestCaseRunner afterTestCaseRunner = new AfterTestCaseRunner(iterationTestCaseEntity,
          result, skipExecutionOnTestCasePreReqFailed, skipExecutionOnSuitePreReqFailed,
          stepGroupStepEntity, stepGroupStepResult);
      afterTestCaseRunner.run();
    }
  }

  private void setAfterTestFieldsToIterationEntity(TestCaseEntity iterationTestCaseEntity) {
    // Marks the entity as the last iteration. It falls back to the parent's after-test case only
    // when the iteration has none of its own.
    iterationTestCaseEntity.setIsLastIteration(true);
    if (iterationTestCaseEntity.getAfterTestCaseEntity() == null) {
      iterationTestCaseEntity.setAfterTestCaseEntity(testCaseEntity.getAfterTestCaseEntity());
    }
  }

  /**
   * Iterations post their own results. The parent posts here only when nothing ran: first on a
   * stopped execution, as it is, then on prerequisite skip, and otherwise on an empty data set list.
   */
  private void handlePostResultOnNotExecution(TestCaseResult testCaseResult,
      List<TestCaseEntity> iterationTestCaseEntities) {
    if (ListUtil.isEmpty(iterationTestCaseEntities)
        && testCaseResult.getResult() == ResultConstant.STOPPED) {
      log.debug("Posting data driven test case result on stopped execution");
      postTestCaseResult(STEP_GROUP_RESULT_RETRIES);
    } else if (skipExecutionOnTestCasePreReqFailed || skipExecutionOnSuitePreReqFailed) {
      log.debug("Posting data driven test case result on pre-requisite failed");
      setResultMessageOnPrereqFailure(testCaseResult);
      postTestCaseResult(STEP_GROUP_RESULT_RETRIES);
    } else if (ListUtil.isEmpty(iterationTestCaseEntities)) {
      log.debug("Posting data driven test case result on no iterations");
      setResultMessageOnEmptyDataSets(testCaseResult);
      postTestCaseResult(STEP_GROUP_RESULT_RETRIES);
    }
  }

  private void setResultMessageOnEmptyDataSets(TestCaseResult testCaseResult) {
    log.error("Empty test data sets failure for test case entity id = {}", testCaseEntity.getId());
    testCaseResult.setResult(ResultConstant.FAILURE);
    testCaseResult.setMessage("Unable to run test case because Test Data Sets are empty.");

  }

  private void setResultMessageOnPrereqFailure(TestCaseResult testCaseResult) {
    log.debug(
        "PreRequisite failure for testCaseEntity(id={}), skipExecutionOnSuitePreReqFailed={} skipExecutionOnTestCasePreReqFailed={}",
        testCaseEntity.getId(), skipExecutionOnSuitePreReqFailed,
        skipExecutionOnTestCasePreReqFailed);
    testCaseResult.setResult(ResultConstant.FAILURE);
    // When both flags are true, the suite message wins.
    String message = skipExecutionOnSuitePreReqFailed.booleanValue() ? "Test Suite pre-requisite failed"
        : "Test Case pre-requisite failed";
    testCaseResult.setMessage(message);
  }

  /**
   * Retries right away, with no wait. retries = 3 gives at most four posts. When they are all used
   * up, the failure is only logged and never rethrown.
   */
  private void postTestCaseResult(int retries) {
    try {
      // Reads the result from state rather than taking it as an argument. This works because
      // setTestcaseState registered it under the entity's current result id.
      TestCaseResult testCaseResult = TestCaseStateService.getTestCaseResult(
          testCaseEntity.getTestCaseResultId());
      testCaseResult.setStepResultsUploadCompleted(true);
      testCaseResultCommunicationService.postTestCaseResult(testCaseResult);
    } catch (Exception e) {
      log.error("Problem while posting test case result", e);
      if (retries != 0) {
        postTestCaseResult(retries - 1);
      } else {
        log.error("Exhausted posting test case result retries :::", e);
      }
    }
  }

  /**
   * Keeps the start time set by execute if there is one, so that only the end time reflects the
   * failure. Posts the result right away because no iteration will post it.
   */
  protected void handleException(TestCaseResult testCaseResult, Exception e) {
    log.error("Problem while running data driven test case {}",
        testCaseEntity.getTestCaseResultId(), e);
    testCaseResult.setResult(ResultConstant.FAILURE);
    testCaseResult.setMessage(e.getMessage());
    Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());
    if (testCaseResult.getStartTime() == null) {
      testCaseResult.setStartTime(currentTimestamp);
    }
    testCaseResult.setEndTime(currentTimestamp);
    postTestCaseResult(STEP_GROUP_RESULT_RETRIES);
  }

  /**
   * Runs after both success and failure. The entity is marked completed even when ending the
   * session throws.
   */
  private void afterExecute() {
    if (Thread.currentThread().isInterrupted()) {
      return;
    }
    try {
      endSession();
    } catch (TestEngineException e) {
      log.error("Failed to end session {}", e.getMessage(), e);
    }
    testCaseEntity.setIsExecutionCompleted(true);
  }

  /**
   * The session is not ended for step groups, for debug mode, or when this level did not own it.
   * It is also kept when another case in the suite names this one as its prerequisite, so that
   * case can reuse it.
   */
  private boolean shouldEndSessionNow() {
    if (testCaseEntity.getIsStepGroup()) {
      log.debug("Skip ending data driven test case level session: Step group");
      return false;
    }
    if (TestDeviceRunner.getRunnerEnvironmentEntity().isDebugMode()) {
      log.debug("Skip ending data driven testcase level session: debug mode");
      return false;
    }
    if (!canCreateSessionOnDataDrivenTestCaseLevel()) {
      log.debug("Skip ending data driven testcase level session: not testcase level session");
      return false;
    }
    if (isPreRequisiteTestCase()) {
      log.debug("Skip ending data driven test case level session: pre-requisite test case");
      return false;
    }
    return true;
  }

  @TimeIt(key = "End session if started at test case level")
  private void endSession() throws TestEngineException {
    if (!shouldEndSessionNow()) {
      return;
    }
    clearRestCookieManager();
    DriverManager driverManager = DriverManager.getDriverManager();
    if (driverManager != null) {
      log.debug("Ending data driven testcase level driver session");
      driverManager.endSession();
      log.debug("Ended data driven testcase level driver session");
    }
  }

  /**
   * Returns true when any suite case lists this case's id as its prerequisite. A null id matches a
   * case whose prerequisite is null.
   */
  private boolean isPreRequisiteTestCase() {
    Long testCaseId = testCaseEntity.getId();
    List<TestCaseEntity> testCases = TestSuiteStateService.getTestSuiteEntity().getTestCases();
    for (TestCaseEntity testCase : testCases) {
      if (Objects.equals(testCaseId, testCase.getPreRequisite())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Failures are logged and swallowed, so clearing cookies never blocks opening or closing a
   * session.
   */
  private void clearRestCookieManager(){
    try {
      log.debug("Clearing rest cookie manager at data driven level.");
      CookieManager.clear();
    } catch (Exception e) {
      log.error("Failed to clear rest cookie manager", e);
    }
  }
}
