package com.draralio.testengine.service.state;

import com.google.common.collect.Streams;
import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.StepDetails;
import com.draralio.testengine.entity.StepResultForLoopMetadataEntity;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.mapper.StepDetailsMapper;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.debugger.DebuggerTestStepStateService;
import com.draralio.testengine.service.state.execution.TestRunTestStepStateService;
import com.draralio.testengine.service.stepresult.StepResultAdornmentService;

import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/**
 * Static facade over per-step execution state. Every delegating method picks the debugger store
 * when TestDeviceRunner.isDebugMode() is true and the test-run store otherwise, so a caller must
 * not switch mode between pushing and popping related state.
 */
@Log4j2
public class TestStepStateService {
  public static List<TestCaseStepResult> getStepResultFlatList(Long currentTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getStepResultFlatList(currentTestCaseResultId);
    } else {
      return TestRunTestStepStateService.getStepResultFlatList(currentTestCaseResultId);
    }
  }

  public static void addToFlatResultList(Long currentTestCaseResultId, TestCaseStepResult stepResult, TestCaseStepEntity testStep) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.addToFlatResultList(currentTestCaseResultId, stepResult, testStep);
    } else {
      TestRunTestStepStateService.addToFlatResultList(currentTestCaseResultId, stepResult, testStep);
    }
  }

  public static void removeFlatResultList(Long rootTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.removeFlatResultList(rootTestCaseResultId);
    } else {
      TestRunTestStepStateService.removeFlatResultList(rootTestCaseResultId);
    }
  }

  public static List<TestCaseStepResult> getFirstRunStepResults() {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getFirstRunStepResults();
    } else {
      return TestRunTestStepStateService.getFirstRunStepResults();
    }
  }

  public static List<TestCaseStepResult> getStepResultsList(Long rootTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getStepResultsList(rootTestCaseResultId);
    } else {
      return TestRunTestStepStateService.getStepResultsList(rootTestCaseResultId);
    }
  }

  public static void removeStepResults(Long rootTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.removeStepResults(rootTestCaseResultId);
    } else {
      TestRunTestStepStateService.removeStepResults(rootTestCaseResultId);
    }
  }

  public static TestCaseStepEntity getCurrentStep() {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getCurrentStep();
    } else {
      return TestRunTestStepStateService.getCurrentStep();
    }
  }

  public static boolean isCurrentStepConditional() {
    // A null current step, for example on an empty stack, counts as not conditional.
    TestCaseStepEntity currentStep = TestStepStateService.getCurrentStep();
    return currentStep != null && currentStep.isConditionStep();
  }

  public static TestCaseStepEntity getStepById(Long testCaseStepId) {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getStepById(testCaseStepId);
    } else {
      return TestRunTestStepStateService.getStepById(testCaseStepId);
    }
  }

  public static void removeStepFromStack() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.removeStepFromStack();
    } else {
      TestRunTestStepStateService.removeStepFromStack();
    }
  }

  public static void pushStepToStack(TestCaseStepEntity testStep) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.pushStepToStack(testStep);
    } else {
      TestRunTestStepStateService.pushStepToStack(testStep);
    }
  }

  public static void clearTestStepStack() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.clearTestStepStack();
    } else {
      TestRunTestStepStateService.clearTestStepStack();
    }
  }

  public static List<TestCaseStepEntity> getFlatStepsList(Long currentTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getFlatStepsList(currentTestCaseResultId);
    } else {
      return TestRunTestStepStateService.getFlatStepsList(currentTestCaseResultId);
    }
  }

  public static void setFlatStepsList(Long currentTestCaseResultId, List<TestCaseStepEntity> flatStepsList) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.setFlatStepsList(currentTestCaseResultId, flatStepsList);
    } else {
      TestRunTestStepStateService.setFlatStepsList(currentTestCaseResultId, flatStepsList);
    }
  }

  public static void clearFlatStepsList(Long currentTestCaseResultId) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.clearFlatStepsList(currentTestCaseResultId);
    } else {
      TestRunTestStepStateService.clearFlatStepsList(currentTestCaseResultId);
    }
  }

  public static TestCaseStepResult getCurrentStepResult() {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getCurrentStepResult();
    } else {
      return TestRunTestStepStateService.getCurrentStepResult();
    }
  }

  public static void removeStepResultFromStack() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.removeStepResultFromStack();
    } else {
      TestRunTestStepStateService.removeStepResultFromStack();
    }
  }

  public static void pushStepResultToStack(TestCaseStepResult testStepResult) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.pushStepResultToStack(testStepResult);
    } else {
      TestRunTestStepStateService.pushStepResultToStack(testStepResult);
    }
  }

  public static void clearStepResultStack() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.clearStepResultStack();
    } else {
      TestRunTestStepStateService.clearStepResultStack();
    }
  }

  public static TestCaseStepResult getCurrentStepGroupStepResult() {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getCurrentStepGroupStepResult();
    } else {
      return TestRunTestStepStateService.getCurrentStepGroupStepResult();
    }
  }

  public static void pushStepGroupStepResult(TestCaseStepResult stepGroupStepResult) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.pushStepGroupStepResult(stepGroupStepResult);
    } else {
      TestRunTestStepStateService.pushStepGroupStepResult(stepGroupStepResult);
    }
  }

  public static void removeStepGroupStepResult() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.removeStepGroupStepResult();
    } else {
      TestRunTestStepStateService.removeStepGroupStepResult();
    }
  }

  public static void setFirstRunStepResults(List<TestCaseStepResult> firstRunStepResults) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.setFirstRunStepResults(firstRunStepResults);
    } else {
      TestRunTestStepStateService.setFirstRunStepResults(firstRunStepResults);
    }
  }

  public static Boolean getIsChildStepFailureStack() {
    if (TestDeviceRunner.isDebugMode()) {
      return DebuggerTestStepStateService.getIsChildStepFailureStack();
    } else {
      return TestRunTestStepStateService.getIsChildStepFailureStack();
    }
  }

  public static void addIsChildStepFailureStack(Boolean isChildStepFailure) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.addIsChildStepFailureStack(isChildStepFailure);
    } else {
      TestRunTestStepStateService.addIsChildStepFailureStack(isChildStepFailure);
    }
  }

  public static void popIsChildStepFailureStack() {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.popIsChildStepFailureStack();
    } else {
      TestRunTestStepStateService.popIsChildStepFailureStack();
    }
  }

  public static void updateIsChildStepFailureStack(Boolean isChildStepFailure) {
    if (TestDeviceRunner.isDebugMode()) {
      DebuggerTestStepStateService.updateIsChildStepFailureStack(isChildStepFailure);
    } else {
      TestRunTestStepStateService.updateIsChildStepFailureStack(isChildStepFailure);
    }
  }

  public static void addToStepResultList(Long currentTestCaseResultId, TestCaseStepResult stepResult) {
    List<TestCaseStepResult> stepResultsList = TestStepStateService.getStepResultsList(currentTestCaseResultId);
    // Step number and indent are derived from the list as it stands before the add. The two
    // adornment calls must therefore run before stepResultsList.add.
    StepResultAdornmentService.setStepNumberForAppendingStepResult(stepResult, stepResultsList);
    StepResultAdornmentService.setIndentForAppendingStepResult(stepResult, stepResultsList);
    stepResultsList.add(stepResult);
  }

  public static void addChildStepResult(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
    // Order matters. A BLOCK parent that is an IF or ELSE_IF result still takes the else-if/else
    // path first, and the generic child numbering applies only when neither special case matches.
    if (isElseIfOrElseStepResult(childResult, parentStepResult)) {
      addElseIfOrElseStepResult(childResult, parentStepResult);
    } else if (isBlockChildStepResult(parentStepResult)) {
      addBlockChildStepResult(childResult, parentStepResult);
    } else {
      StepResultAdornmentService.setChildStepNumber(childResult, parentStepResult);
      StepResultAdornmentService.setChildIndent(childResult, parentStepResult);
      childResult.setParentResultUuid(parentStepResult.getUuid());
      parentStepResult.getChildStepResults().add(childResult);
    }
  }

  public static void addLoopIterationStepResult(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
    // Loop iterations reuse the parent's step number and indent, so each iteration shows at the
    // loop header's level. The result type is overwritten only for while and for loops; other
    // parents leave it unchanged.
    StepResultAdornmentService.setStepNumber(childResult, parentStepResult.getStepNumber());
    StepResultAdornmentService.setIndent(childResult, parentStepResult.getIndent());
    if (parentStepResult.getConditionType() == ConditionType.LOOP_WHILE) {
      childResult.setResultType(StepResultType.WHILE_LOOP);
    } else if (parentStepResult.getConditionType() == ConditionType.LOOP_FOR) {
      childResult.setResultType(StepResultType.FOR_LOOP);
    }
    childResult.setParentResultUuid(parentStepResult.getUuid());
    parentStepResult.getChildStepResults().add(childResult);
  }

  public static void addElseIfOrElseStepResult(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
    // An else-if or else branch is numbered as the next sibling of its IF/ELSE_IF parent and
    // shares the parent's indent. It is not indented one level deeper like a normal child, though
    // it is still stored under the parent.
    StepResultAdornmentService.setNextSiblingStepNumber(childResult, parentStepResult.getStepNumber());
    StepResultAdornmentService.setIndent(childResult, parentStepResult.getIndent());
    childResult.setParentResultUuid(parentStepResult.getUuid());
    parentStepResult.getChildStepResults().add(childResult);
  }

  public static void addBlockChildStepResult(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
    // The numbering looks at the list of the current test case result, not the root one. This
    // differs from addToStepResultList, which uses whatever id its caller passes.
    List<TestCaseStepResult> stepResultsList = TestStepStateService.getStepResultsList(getCurrentTestCaseResultId());
    StepResultAdornmentService.setStepNumberForBlockChildStepResult(childResult, parentStepResult, stepResultsList);
    StepResultAdornmentService.setIndentForBlockChildStepResult(childResult, parentStepResult);
    childResult.setParentResultUuid(parentStepResult.getUuid());
    parentStepResult.getChildStepResults().add(childResult);
  }

  public static boolean isElseIfOrElseStepResult(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
    return (parentStepResult.getConditionType() == ConditionType.CONDITION_ELSE_IF || parentStepResult.getConditionType() == ConditionType.CONDITION_IF)
      &&
      (childResult.getConditionType() == ConditionType.CONDITION_ELSE_IF || childResult.getConditionType() == ConditionType.CONDITION_ELSE);
  }

  public static boolean isBlockChildStepResult(TestCaseStepResult parentStepResult) {
    return parentStepResult.getResultType() == StepResultType.BLOCK;
  }

  public static void addNewStepResultToStates(TestCaseStepResult populatedStepResult, TestCaseStepEntity testCaseStep) {
    log.info("Adding new step result state - uuid={}, testCaseStepId={}, testCaseResultId={}",
      populatedStepResult.getUuid(), populatedStepResult.getTestCaseStepId(), populatedStepResult.getTestCaseResultId());
    log.debug("New step result state: {}", populatedStepResult);
    // The result is pushed onto the result stack before the list checks. This makes it the current
    // step result even when it is left out of both lists.
    TestStepStateService.pushStepResultToStack(populatedStepResult);
    // Steps with manual result handling reach the hierarchical list only if they are top-level
    // step groups, with no parent id. Other manual steps are expected to be attached elsewhere,
    // for example through addChildStepResult.
    if (canAddToStepResultList(testCaseStep)) {
      TestStepStateService.addToStepResultList(getCurrentTestCaseResultId(), populatedStepResult);
    }
    // The duplicate check reads the flat list before this append, so it compares against the
    // previous entry and not against this result.
    if (!isAppendingDuplicateStepResult(populatedStepResult)) {
      TestStepStateService.addToFlatResultList(getCurrentTestCaseResultId(), populatedStepResult, testCaseStep);
    }
  }

  // Consecutive while-loop or block results of the same step are kept only once in the flat list.
  public static boolean isAppendingDuplicateStepResult(TestCaseStepResult stepResult) {
    List<TestCaseStepResult> flatStepResults = TestStepStateService.getStepResultFlatList(TestStepStateService.getCurrentTestCaseResultId());
    // An empty flat list has no previous result, so the first result of a test case is never
    // treated as a duplicate.
    if (flatStepResults.isEmpty()) {
      return false;
    }
    TestCaseStepResult latestFlatStepResult = flatStepResults.get(flatStepResults.size() - 1);
    Long curStepId = stepResult.getTestCaseStepId();
    Long prevStepId = latestFlatStepResult.getTestCaseStepId();
    // Objects.equals is used because either step id may be null. Two null ids compare equal here
    // and fall through to the type check.
    if (!Objects.equals(curStepId, prevStepId)) {
      return false;
    }
    ConditionType currentConditionType = stepResult.getConditionType();
    StepResultType currentResultType = stepResult.getResultType();
    TestStepType curType = stepResult.getTestCaseStepType();
    ConditionType prevConditionType = latestFlatStepResult.getConditionType();
    StepResultType prevResultType = latestFlatStepResult.getResultType();
    TestStepType prevType = latestFlatStepResult.getTestCaseStepType();
    // Only two cases count as duplicates: both results have result type WHILE_LOOP, or both have
    // step type BLOCK. A for-loop header repeated for the same step is still appended.
    return (currentResultType == StepResultType.WHILE_LOOP && prevResultType == StepResultType.WHILE_LOOP) ||
      (curType == TestStepType.BLOCK) && (prevType == TestStepType.BLOCK);
  }

  public static boolean canAddToStepResultList(TestCaseStepEntity testCaseStep) {
    // getIsManualStepResultHandling returns a Boolean. A null value throws on unboxing here.
    if (!testCaseStep.getIsManualStepResultHandling()) {
      return true;
    } else {
      return testCaseStep.isStepGroupStep() && testCaseStep.getParentId() == null;
    }
  }

  public static void createStepResult(TestCaseStepEntity testCaseStep) {
    TestCaseStepResult populatedStepResult = TestStepStateService.getPopulatedStepResult(testCaseStep);
    TestStepStateService.addNewStepResultToStates(populatedStepResult, testCaseStep);
  }

  public static TestCaseStepResult getPopulatedStepResult(TestCaseStepEntity testStep) {
    TestCaseStepEntity step = null;
    // The step-group result and root result are read before cloning. These reads are not undone on
    // a failed clone, which returns null, so callers must handle a null result.
    TestCaseStepResult currentStepGroupStepResult = TestStepStateService.getCurrentStepGroupStepResult();
    TestCaseResult rootTestCaseResult = TestCaseStateService.getRootTestCaseResult();
    boolean isStepGroupResult = currentStepGroupStepResult != null;
    try {
      // Most fields are copied from the clone. isGlobalTimeOutApplied, isDebugRetry and the
      // accessibility details are read from the original testStep.
      step = testStep.clone();
    } catch (Exception ex) {
      log.error("Error while cloning StepResult - " + ex.getMessage(), ex);
      return null;
    }
    TestCaseStepResult stepResult = new TestCaseStepResult();
    stepResult.setEnvRunId(rootTestCaseResult.getEnvRunId());
    stepResult.setTestCaseStepId(step.getId());
    stepResult.setExecutionSettingEntity(TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings());
    stepResult.setTestCaseResultId(TestStepStateService.getCurrentTestCaseResultId());
    stepResult.setStartTime(new Timestamp(System.currentTimeMillis()));
    stepResult.setTestCaseId(step.getTestCaseId());
    stepResult.setStepGroupId(step.getStepGroupId());
    // This value comes from TestCaseStateService and is overwritten at line 397 from this
    // service's step-group stack whenever that stack holds a result.
    stepResult.setStepGroupResultUuid(getCurrentStepGroupStepResultUuid());
    stepResult.setParentId(step.getParentId());
    stepResult.setConditionType(step.getConditionType());
    stepResult.setTestCaseStepType(step.getType());
    stepResult.setStepDetails(StepDetailsMapper.INSTANCE.mapStepDetails(step.getStepDetails()));
    stepResult.setKibbutzPluginNlpEntity(step.getKibbutzPluginNlpEntity());
    stepResult.setBlockId(step.getBlockId());
    stepResult.setKibbutzPluginStepDetails(step.getKibbutzPluginStepDetails());
    stepResult.setUiIdentifier(step.getUiIdentifier());
    stepResult.setWaitTime(step.getWaitTime());
    stepResult.setIsGlobalTimeOutApplied(testStep.getIsGlobalTimeOutApplied());
    stepResult.setPriority(step.getPriority());
    stepResult.setVisualEnabled(step.getVisualEnabled());
    stepResult.setAccessibilityEnabled(step.getAccessibilityEnabled());
    stepResult.setSmartActionsEnabled(step.getSmartActionsEnabled());
    stepResult.setAdvancedSmartActionsEnabled(step.getAdvancedSmartActionsEnabled());
    stepResult.setFieldDefinitionDetails(step.getUiIdentifiersMap());
    stepResult.setTestDataDetails(step.getTestDataMap());
    stepResult.setTestDataSetName(step.getIteration());
    // The cloned step is stored in the metadata. The loop helpers below may mutate it, for example
    // by setting the for-loop test data name.
    stepResult.getMetadata().setTestStep(step);
    setLoopIterationMetadata(stepResult, step);
    setLoopHeaderStepDetails(stepResult, step);
    populateTestDataOverriddenMapping(stepResult, step);
    // The result type must be computed after condition type and step type are set, because
    // getStepResultType reads both from the result.
    stepResult.setResultType(getStepResultType(stepResult));
    stepResult.setIsDebugRetry(testStep.getIsDebugRetry());
    stepResult.setHighlightElement(step.getHighlightElement());
    stepResult.setIsElgibleForHighlight(TestCaseStateService.getCurrentTestCase().getCaseEligbleForHighlight());
    stepResult.setAccessibilityTestingDetailsEntity(testStep.getAccessibilityTestingDetailsEntity());
    if (isStepGroupResult) {
      stepResult.setStepGroupHostCaseResultId(TestCaseStateService.getCurrentTestCaseResult().getId());
      stepResult.setStepGroupResultUuid(currentStepGroupStepResult.getUuid());
    }

    return stepResult;
  }

  public static void populateTestDataOverriddenMapping(TestCaseStepResult testCaseStepResult, TestCaseStepEntity step) {
    if(step.getTestStepDataOverriddenMappings() != null) {
      for(TestStepDataOverriddenMappingEntity testStepDataOverriddenMappingEntity : step.getTestStepDataOverriddenMappings()) {
        // Each overridden mapping is attached only when the step's test data map already holds its
        // reference key. The value is assumed to be a TestDataPropertiesEntity, and any other type
        // throws ClassCastException.
        if (testCaseStepResult.getTestDataDetails().get(testStepDataOverriddenMappingEntity.getReferenceKey()) != null) {
          ((TestDataPropertiesEntity) testCaseStepResult.getTestDataDetails().get(testStepDataOverriddenMappingEntity.getReferenceKey())).setOverriddenMappingEntity(testStepDataOverriddenMappingEntity);
        }
      }
    }
  }

  public static void setLoopIterationMetadata(TestCaseStepResult stepResult, TestCaseStepEntity step) {
    if (step.getConditionType() == ConditionType.LOOP_FOR) {
      // For loops record index, iteration and conditions. While loops record only the iteration,
      // but use the same for-loop metadata holder.
      stepResult.getMetadata().setForLoop(new StepResultForLoopMetadataEntity());
      StepResultForLoopMetadataEntity forLoopData = stepResult.getMetadata().getForLoop();
      forLoopData.setIndex(step.getIndex());
      if (step.getForLoopConditionsEntity() != null && step.getTestDataProfileEntity() != null) {
        // The profile name is written onto the step's own conditions entity, which is then shared
        // with the result metadata.
        step.getForLoopConditionsEntity().setTestDataName(step.getTestDataProfileEntity().getName());
      }
      forLoopData.setIteration(step.getIteration());
      forLoopData.setForLoopConditions(step.getForLoopConditionsEntity());
    }
    if (step.getConditionType() == ConditionType.LOOP_WHILE) {
      StepResultForLoopMetadataEntity loopData = new StepResultForLoopMetadataEntity();
      loopData.setIteration(step.getIteration());
      stepResult.getMetadata().setForLoop(loopData);
    }
  }

  public static void setLoopHeaderStepDetails(TestCaseStepResult stepResult, TestCaseStepEntity loopWhileStep) {
    if (loopWhileStep.getConditionType() == ConditionType.LOOP_WHILE) {
      if (loopWhileStep.getStepDetails() == null) {
        return;
      }
      // The while-loop header's data map, template, field definitions and test data replace the
      // values copied earlier. When the step has no step details, the method returns and the
      // earlier copies stay.
      stepResult.getStepDetails().setDataMap(loopWhileStep.getStepDetails().getDataMap());
      stepResult.getStepDetails().setTemplateId(loopWhileStep.getStepDetails().getTemplateId());
      stepResult.setFieldDefinitionDetails(loopWhileStep.getUiIdentifiersMap());
      stepResult.setTestDataDetails(loopWhileStep.getTestDataMap());
      if (stepResult.getStepDetails() == null) {
        stepResult.setStepDetails(new StepDetails());
      }
      if (loopWhileStep.getKibbutzPluginStepDetails() != null) {
        stepResult.setKibbutzPluginStepDetails(loopWhileStep.getKibbutzPluginStepDetails());
      }
      if (stepResult.getKibbutzPluginNlpEntity() != null) {
        stepResult.setKibbutzPluginNlpEntity(loopWhileStep.getKibbutzPluginNlpEntity());
      }
    }
  }

  /**
   * Checks run in this order: step type combined with IF/ELSE_IF first, then loop and condition
   * types, then plain step types. For example, an API_STEP with CONDITION_IF maps to IF_API, not
   * API_STEP. Anything unmatched maps to NLP_TEXT.
   */
  public static StepResultType getStepResultType(TestCaseStepResult stepResult) {
    ConditionType conditionType = stepResult.getConditionType();
    TestStepType type = stepResult.getTestCaseStepType();
    if (type == TestStepType.STEP_GROUP && conditionType == ConditionType.CONDITION_IF) {
      return StepResultType.IF_STEP_GROUP;
    }
    if (type == TestStepType.STEP_GROUP && conditionType == ConditionType.CONDITION_ELSE_IF) {
      return StepResultType.ELSE_IF_STEP_GROUP;
    }
    if (type == TestStepType.API_STEP && conditionType == ConditionType.CONDITION_IF) {
      return StepResultType.IF_API;
    }
    if (type == TestStepType.API_STEP && conditionType == ConditionType.CONDITION_ELSE_IF) {
      return StepResultType.ELSE_IF_API;
    }
    if (conditionType == ConditionType.LOOP_FOR) {
      return StepResultType.FOR_LOOP_HEADER;
    }
    if (conditionType == ConditionType.LOOP_WHILE) {
      return StepResultType.WHILE_LOOP;
    }
    if (conditionType == ConditionType.CONDITION_IF) {
      return StepResultType.CONDITION_IF;
    }
    if (conditionType == ConditionType.CONDITION_ELSE_IF) {
      return StepResultType.CONDITION_ELSE_IF;
    }
    if (conditionType == ConditionType.CONDITION_ELSE) {
      return StepResultType.CONDITION_ELSE;
    }
    if (type == TestStepType.BREAK_LOOP) {
      return StepResultType.BREAK_LOOP;
    }
    if (type == TestStepType.CONTINUE_LOOP) {
      return StepResultType.CONTINUE_LOOP;
    }
    if (type == TestStepType.CUSTOM_FUNCTION) {
      return StepResultType.CUSTOM_FUNCTION;
    }
    if (type == TestStepType.API_STEP) {
      return StepResultType.API_STEP;
    }
    if (type == TestStepType.STEP_GROUP) {
      return StepResultType.STEP_GROUP;
    }
    if (type == TestStepType.BLOCK) {
      return StepResultType.BLOCK;
    }
    return StepResultType.NLP_TEXT;
  }

  protected static String getCurrentStepGroupStepResultUuid() {
    TestCaseStepResult currentStepGroupStepResult = TestCaseStateService.getStepGroupStepResult(TestCaseStateService.getCurrentTestCaseResult().getId());
    return currentStepGroupStepResult == null ? null : currentStepGroupStepResult.getUuid();
  }

  public static TestCaseStepResult getStepResultByStepId(Long stepId) {
    // findLast returns the most recent result for the step id, for example the latest loop
    // iteration. A result with a null step id throws NullPointerException in the filter.
    return Streams.findLast(TestStepStateService.getStepResultFlatList(TestStepStateService.getCurrentTestCaseResultId())
      .stream()
      .filter(step -> step.getTestCaseStepId().equals(stepId)))
      .orElse(null);
  }

  public static TestCaseStepResult getStepResultByUUID(String uuid) {
    // Unlike the lookup by step id, this returns the first match by uuid.
    return TestStepStateService.getStepResultFlatList(TestStepStateService.getCurrentTestCaseResultId())
      .stream()
      .filter(stepResult -> Objects.equals(stepResult.getUuid(), uuid))
      .findFirst()
      .orElse(null);
  }

  public static boolean isNestedStepAndParentStepFailed(TestCaseStepEntity stepEntity) {
    if (isValidId(stepEntity.getParentId())) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      // Else-if and else steps are exempt, because a failed parent IF is exactly when they should
      // run.
      return parentResult != null && hasStepFailed(parentResult) && !stepEntity.isElseIf() && !stepEntity.isElse();
    }
    return false;
  }

  public static boolean isNestedStepAndParentConditionalStepFailed(TestCaseStepEntity stepEntity) {
    if (stepEntity.getParentId() != null) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      // A BLOCK parent is excluded here and handled by
      // isNestedBlockAndParentConditionalStepFailed. Conditional children are excluded too.
      return stepEntity.getParentId() != null && stepEntity.getParentId() > 0 &&
        parentResult != null && parentResult.getTestCaseStepType() != TestStepType.BLOCK &&
        hasStepFailed(parentResult) && !isConditionalStep(stepEntity);
    }
    return false;
  }

  public static boolean isNestedStepAndParentStepNotExecuted(TestCaseStepEntity stepEntity) {
    if (isValidId(stepEntity.getParentId())) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      return (parentResult != null &&
        ResultConstant.NOT_EXECUTED.equals(parentResult.getResult()));
    }
    return false;
  }

  public static boolean isNestedIfStepAndParentConditionalStepFailed(TestCaseStepEntity stepEntity) {
    if (isValidId(stepEntity.getParentId())) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      return parentResult != null && parentResult.getTestCaseStepType() != TestStepType.BLOCK && hasStepFailed(parentResult) && stepEntity.getConditionType() == ConditionType.CONDITION_IF;
    }
    return false;
  }

  public static boolean isNestedForStepAndParentConditionalStepFailed(TestCaseStepEntity stepEntity) {
    if (stepEntity.getParentId() != null) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      // A missing parent result counts as failed, so a nested for loop whose parent has no result
      // yet is treated as blocked.
      return (parentResult == null || hasStepFailed(parentResult)) && stepEntity.getConditionType() == ConditionType.LOOP_FOR;
    }
    return false;
  }

  public static boolean isNestedBlockAndParentConditionalStepFailed(TestCaseStepEntity stepEntity) {
    if (stepEntity.getParentId() != null) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      // A missing parent result also returns true, whatever the parent's type.
      return (parentResult==null ||(hasStepFailed(parentResult) && parentResult.getTestCaseStepType().equals(TestStepType.BLOCK)));
    }
    return false;
  }

  public static boolean isElseStepAndParentConditionalStepSucceeded(TestCaseStepEntity stepEntity) {
    if (stepEntity.getParentId() != null) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      // An else branch is skipped when its IF/ELSE_IF parent passed. A parent of another condition
      // type never triggers this.
      return parentResult != null && TestStepStateService.isConditionalStepResult(parentResult) && stepEntity.getConditionType() == ConditionType.CONDITION_ELSE && hasStepPassed(parentResult);
    }
    return false;
  }

  public static boolean isElseIfStepAndParentConditionalStepSucceeded(TestCaseStepEntity stepEntity) {
    if (isValidId(stepEntity.getParentId())) {
      TestCaseStepResult parentResult = getStepResultByStepId(stepEntity.getParentId());
      return parentResult != null && TestStepStateService.isConditionalStepResult(parentResult) && stepEntity.getConditionType() == ConditionType.CONDITION_ELSE_IF && hasStepPassed(parentResult);
    }
    return false;
  }

  public static boolean isConditionalStepResult(TestCaseStepResult stepResult) {
    return stepResult.getConditionType() != null && (stepResult.getConditionType() == ConditionType.CONDITION_IF || stepResult.getConditionType() == ConditionType.CONDITION_ELSE_IF);
  }

  public static boolean isStepPreRequisiteFailed(TestCaseStepEntity stepEntity) {
    Long parentId = stepEntity.getPreRequisite();
    if (parentId != null) {
      TestCaseStepResult parentResult = TestStepStateService.getStepResultByStepId(parentId);
      // Reference comparison works only if ResultConstant is an enum. A prerequisite with no
      // recorded result has not run, so it counts as failed.
      return parentResult == null || parentResult.getResult() != ResultConstant.SUCCESS;
    }
    return false;
  }

  /**
   * Ids of zero or below, and null, mean no parent.
   */
  public static boolean isValidId(Long id) {
    return id != null && id > 0;
  }

  public static boolean hasStepPassed(TestCaseStepResult stepResult) {
    // getIsConditionSuccess is unboxed, so a null value throws. A result passes if its condition
    // succeeded. A non-conditional result passes while RUNNING or SUCCESS. A for-loop header still
    // RUNNING also passes.
    boolean hasConditionalStepPassed = stepResult.getIsConditionSuccess() || stepResult.getConditionalResult() == ResultConstant.SUCCESS;
    boolean hasNonConditionalStepPassed = stepResult.getConditionalResult() == null && (stepResult.getResult() == ResultConstant.RUNNING || stepResult.getResult() == ResultConstant.SUCCESS);
    return hasConditionalStepPassed || hasNonConditionalStepPassed || stepResult.getConditionType() == ConditionType.LOOP_FOR && stepResult.getResult() == ResultConstant.RUNNING;
  }

  public static boolean hasStepFailed(TestCaseStepResult parentResult) {
    // Defined as the exact negation, so an unknown or NOT_EXECUTED result counts as failed.
    return !TestStepStateService.hasStepPassed(parentResult);
  }

  public static boolean isConditionalStep(TestCaseStepEntity stepEntity) {
    // NOT_USED and null both mean the step carries no condition.
    return stepEntity.getConditionType() != null && stepEntity.getConditionType() != ConditionType.NOT_USED;
  }

  public static Long getRootTestCaseResultId() {
    return getRootTestCaseResult(TestCaseStateService.getCurrentTestCaseResult()).getId();
  }

  public static TestCaseResult getRootTestCaseResult() {
    return getRootTestCaseResult(TestCaseStateService.getCurrentTestCaseResult());
  }

  public static Long getCurrentTestCaseResultId() {
    return TestCaseStateService.getCurrentTestCaseResult().getId();
  }

  // Walks up the parent results until the outermost test case result is reached.
  private static TestCaseResult getRootTestCaseResult(TestCaseResult testCaseResult) {
    // Recursion depth equals the nesting depth of the test case results. A cycle in the parent
    // links would never end.
    TestCaseResult immediateParentResult = TestCaseStateService.getParentResult(testCaseResult.getId());
    if (immediateParentResult == null) {
      return testCaseResult;
    }
    return getRootTestCaseResult(immediateParentResult);
  }

  public static void clearAllThreadLocals() {
    // In debug mode nothing is cleared here, so the debugger state outlives this call.
    if (TestDeviceRunner.isDebugMode()) {
      return;
    }
    TestRunTestStepStateService.clearAllThreadLocals();
  }
}
