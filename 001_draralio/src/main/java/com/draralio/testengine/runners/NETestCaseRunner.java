/*
 * Produces "not executed" step results for one test case and uploads them. run registers the test
 * case result and entity with TestCaseStateService and pushes both onto its stacks. It sets the
 * run mode to NOT_EXECUTED, resets the step stacks when no step group step is given, then gets one
 * result per step from a not-executed step runner and appends it to the registered result. In a
 * finally block it checks whether any step result from the first run has disappeared from the
 * current flat list. If one has, it uploads nothing; otherwise it uploads the list in pages of
 * 100. Finally it pops the two stacks it pushed.
 */
package com.draralio.testengine.runners;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.StepResultUploadRequest;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.mapper.TestStepResultMapper;
import com.draralio.testengine.runners.executor.StepRunnerFactory;
import com.draralio.testengine.runners.step.notexecuted.NEStepRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultCommunicationService;
import com.draralio.testengine.service.stepresult.StepResultDTOConversionService;
import com.draralio.testengine.service.stepresult.StepResultRelatedFieldsService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class NETestCaseRunner extends TestCaseRunner {

  /**
   * May be null when the runner is built; run then creates it, together with its step group
   * result, before anything is registered.
   */
  private TestCaseResult testCaseResult;

  public NETestCaseRunner(TestCaseEntity testCaseEntity, TestCaseResult testCaseResult,
                          Boolean skipExecutionOnTestCasePreReqFailed, Boolean skipExecutionOnSuitePreReqFailed,
                          TestCaseStepEntity stepGroupStepEntity, TestCaseStepResult stepGroupStepResult) {
    super(testCaseEntity, skipExecutionOnTestCasePreReqFailed, skipExecutionOnSuitePreReqFailed, stepGroupStepEntity, stepGroupStepResult);
    this.testCaseResult = testCaseResult;
  }

  /**
   * Any exception from setup or the steps is logged and not rethrown. The finally block still
   * uploads and pops the stacks, so the caller gets back whatever result was built, which may be
   * only partly filled.
   */
  @Override
  public TestCaseResult run() {
    try {
      if (testCaseResult == null) {
        testCaseResult = createResult();
      }

      // Registered under the entity's result id because runTestSteps reads the result back through
      // that id, so this must come before the steps run.
      TestCaseStateService.setTestCaseResult(testCaseEntity.getTestCaseResultId(), testCaseResult);
      TestCaseStateService.pushTestCaseResultToStack(testCaseResult);
      TestCaseStateService.pushTestCaseToStack(testCaseEntity);

      TestCaseStateService.setCurrentTestCaseRunMode(TestCaseRunMode.NOT_EXECUTED);
      // Runs after the pushes above, so only step-level state is reset and the case stacks just
      // set up stay in place.
      clearStepState();
      runTestSteps();
    } catch (Exception e) {
      log.error("Error adding not-executed steps", e);
    } finally {
      safeUploadUpdatedStepResults();
      TestCaseStateService.removeCurrentTestCaseResultFromStack();
      TestCaseStateService.removeCurrentTestCaseFromStack();
    }
    return testCaseResult;
  }

  //create test case and step group result
  protected TestCaseResult createResult() {
    TestCaseResult testCaseResult = constructTestCaseResult();
    createStepGroupResult(testCaseResult);
    return testCaseResult;
  }

  /**
   * Only a top-level run, with no step group step, empties the step result and step stacks. A run
   * for a step group keeps the stacks that its host case has already built.
   */
  protected void clearStepState() {
    if (stepGroupStepEntity == null) {
      TestStepStateService.clearStepResultStack();
      TestStepStateService.clearTestStepStack();
    }
  }

  @Override
  protected void runTestSteps() {
    for (TestCaseStepEntity currentTestCaseStepEntity : testCaseEntity.getTestSteps()) {
      TestCaseStepResult stepResult = executeTestStep(currentTestCaseStepEntity);
      // Inside a step group, each step result is tagged with the group step result's uuid so it
      // can be tied back to that group.
      if (stepGroupStepResult != null) {
        stepResult.setStepGroupResultUuid(stepGroupStepResult.getUuid());
      }
      TestCaseStateService.getTestCaseResult(testCaseEntity.getTestCaseResultId()).
          getTestCaseStepResults().add(stepResult);
    }
  }

  protected TestCaseStepResult executeTestStep(TestCaseStepEntity step) {
    NEStepRunner stepRunner = StepRunnerFactory.getNotExecutedStepRunner(step);
    return stepRunner.run();
  }

  private void safeUploadUpdatedStepResults() {
    // A single missing first-run result cancels the whole upload, not just the affected page.
    boolean deleted = checkForDeletedStepResults();
    if (deleted) {
      return;
    }

    Long currentTcrId = TestStepStateService.getCurrentTestCaseResultId();
    List<TestCaseStepResult> liteResultList = TestStepStateService.getStepResultFlatList(currentTcrId);

    for (TestCaseStepResult stepResult : liteResultList) {
      // Related fields are assigned to every result before paging, so each page carries filled
      // results.
      StepResultRelatedFieldsService.assignRelatedFieldsToStepResult(stepResult, currentTcrId);
    }

    int maxResultsPerPage = 100;
    // Ceiling division. For example, 250 results give (250 + 99) / 100 = 3 pages covering 0–99,
    // 100–199 and 200–249. An empty list gives 0 pages and no request.
    int numPages = (liteResultList.size() + maxResultsPerPage - 1) / maxResultsPerPage;

    for (int i = 0; i < numPages; i++) {
      List<TestCaseStepResult> page = liteResultList.subList(i * maxResultsPerPage,
              Math.min((i + 1) * maxResultsPerPage, liteResultList.size()));

      StepResultUploadRequest uploadRequest = new StepResultUploadRequest();
      // Page numbers are zero-based and match the loop index.
      uploadRequest.setPageNumber(i);
      uploadRequest.setTestCaseResultId(TestStepStateService.getCurrentTestCaseResultId());
      uploadRequest.setRunId(testCaseResult.getExecutionResultId());

      List<TestCaseStepResult> stepResults = TestStepResultMapper.INSTANCE.copyStepResults(page);
      List<TestStepResultDTO> stepResultDTOs = StepResultDTOConversionService
          .convertStepResults(stepResults, TestCaseStateService.getTestCaseEntityMap());

      uploadRequest.setStepResults(stepResultDTOs);
      StepResultCommunicationService.uploadPage(uploadRequest);
    }
  }

  /**
   * Returns true when a uuid from the first-run results is absent from the current flat list.
   * Inside a step group, both lists are first narrowed to results whose host case result id equals
   * the group's step group test case result id, so only that group is compared. For example,
   * first-run uuids {a, b, c} and current {a, c, d} give deleted [b] and true; the extra d does
   * not count.
   */
  private boolean checkForDeletedStepResults() {
    List<TestCaseStepResult> firstRunStepResults = TestStepStateService.getFirstRunStepResults();
    if (stepGroupStepEntity != null) {
      firstRunStepResults = firstRunStepResults.stream()
              .filter(res -> Objects.equals(res.getStepGroupHostCaseResultId(),
                      stepGroupStepResult.getStepGroupTestCaseResultId()))
              .collect(Collectors.toList());
    }

    Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
    List<TestCaseStepResult> currentStepResults = TestStepStateService
        .getStepResultFlatList(currentTestCaseResultId);

    if (stepGroupStepEntity != null) {
      currentStepResults = currentStepResults.stream()
              .filter(res -> Objects.equals(res.getStepGroupHostCaseResultId(),
                      stepGroupStepResult.getStepGroupTestCaseResultId()))
              .collect(Collectors.toList());
    }

    // A set keeps each membership check in the loop below a hash lookup.
    Set<String> currentUuids = new HashSet<>();
    for (TestCaseStepResult result : currentStepResults) {
      currentUuids.add(result.getUuid());
    }

    List<String> deletedUuids = new ArrayList<>();
    for (TestCaseStepResult result : firstRunStepResults) {
      if (!currentUuids.contains(result.getUuid())) {
        deletedUuids.add(result.getUuid());
      }
    }

    if (!deletedUuids.isEmpty()) {
      log.error("Some step results deleted while adding not executed step results - {}", deletedUuids);
    }
    return !deletedUuids.isEmpty();
  }


}
