package com.draralio.testengine.service.debugger.reload;

import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.service.TestCaseCommunicationService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

/**
 * Re-fetches the current test case's steps mid-debug and swaps the reloaded copies into the step
 * stack so later execution sees the edited steps.
 */
@Log4j2
public class DebuggerStepReloadService {

    /**
     * A null argument means the step on top of the stack; fetch failures are logged and leave the
     * old steps and stack in place.
     */
    public void reloadTestCaseSteps(TestCaseStepEntity testCaseStep) {
        try {
            log.debug("Reloading steps from webapp for debugger");
            TestCaseStepEntity currentStep = testCaseStep == null ? TestStepStateService.getCurrentStep() : testCaseStep;
            TestCaseEntity currentTestCase = TestCaseStateService.getCurrentTestCase();
            TestCaseEntity latestTestCase = new TestCaseCommunicationService().fetchAllSteps(currentTestCase, 1L);
            // Must happen before the stack update, because top-level lookups read the reloaded
            // steps from the current test case.
            currentTestCase.setTestSteps(latestTestCase.getTestSteps());
            // The argument passed is the pre-reload step, which still carries the stack's runtime
            // data profile values.
            updateReloadedStepsInStack(currentStep);
        } catch (TestEngineException e) {
            log.error("Failed to reload current test case steps", e);
        }
    }

    private void updateReloadedStepsInStack(TestCaseStepEntity currentStep) {
        // Ancestors are refreshed first so that the current step is then found among the already
        // reloaded children of its parent.
        updateReloadedIterationChildStepsInStack(currentStep);
        replaceCurrentStepInStack(currentStep);
    }

    private void replaceCurrentStepInStack(TestCaseStepEntity currentStep) {
        TestCaseStepEntity reloadedCurrentStep = findReloadedStep(currentStep);
        if (reloadedCurrentStep == null) return;
        setTestDataProfileSettings(currentStep, reloadedCurrentStep);
        // Pops only when the stack is non-empty, so the reloaded step replaces the top instead of
        // being stacked over it.
        if (TestStepStateService.getCurrentStep() != null) {
            TestStepStateService.removeStepFromStack();
        }
        TestStepStateService.pushStepToStack(reloadedCurrentStep);
    }

    /**
     * Recurses from the outermost ancestor down, so each level's children are replaced before the
     * next level looks itself up in them.
     */
    private void updateReloadedIterationChildStepsInStack(TestCaseStepEntity testCaseStep) {
        Long parentId = getTestStepParentId(testCaseStep);
        if (parentId != null) {
            TestCaseStepEntity parentTestCaseStep = TestStepStateService.getStepById(parentId);
            updateReloadedIterationChildStepsInStack(parentTestCaseStep);
        }
        updateReloadedIterationChildStepsBasedOnType(testCaseStep);
    }

    private void updateReloadedIterationChildStepsBasedOnType(TestCaseStepEntity testCaseStep) {
        // Condition type is checked before step type, so a loop that is also a block is handled as
        // a loop.
        if (testCaseStep.getConditionType() == ConditionType.LOOP_FOR) {
            updateReloadedIterationChildStepsInLoopForStep(testCaseStep);
        } else if (testCaseStep.getConditionType() == ConditionType.LOOP_WHILE) {
            updateReloadedIterationChildStepsInLoopWhileStep(testCaseStep);
        } else if (testCaseStep.getType() == TestStepType.BLOCK) {
            updateReloadedIterationChildStepsInBlockStep(testCaseStep);
        }
    }

    private void updateReloadedIterationChildStepsInLoopForStep(TestCaseStepEntity loopForStep) {
        TestCaseStepEntity reloadedStep = findReloadedStep(loopForStep);
        if (reloadedStep == null) return;
        // Assumes at least one iteration child exists; an empty list throws
        // IndexOutOfBoundsException here.
        Integer index = loopForStep.getIterationChildSteps().get(0).getIndex();
        Integer testDataIndex = loopForStep.getIterationChildSteps().get(0).getTestDataIndex();
        String setName = loopForStep.getIterationChildSteps().get(0).getSetName();
        List<TestCaseStepEntity> iterationChildSteps = reloadedStep.getIterationChildSteps();
        // Reloaded children carry no iteration position, so the first old child's index, data
        // index and set name are copied onto all of them.
        for (TestCaseStepEntity iterationChildStep : iterationChildSteps) {
            iterationChildStep.setIndex(index);
            iterationChildStep.setTestDataIndex(testDataIndex);
            iterationChildStep.setSetName(setName);
            // The iteration label is set to the set name, the same value as setSetName.
            iterationChildStep.setIteration(setName);
        }

        loopForStep.setIterationChildSteps(reloadedStep.getIterationChildSteps());
    }

    private void updateReloadedIterationChildStepsInLoopWhileStep(TestCaseStepEntity loopWhileStep) {
        TestCaseStepEntity reloadedStep = findReloadedStep(loopWhileStep);
        if (reloadedStep == null) return;
        loopWhileStep.setIterationChildSteps(reloadedStep.getIterationChildSteps());
    }

    private void updateReloadedIterationChildStepsInWhileLoopStep(TestCaseStepEntity whileLoopStep) {
        TestCaseStepEntity reloadedStep = findReloadedStep(whileLoopStep);
        if (reloadedStep == null) return;
        List<TestCaseStepEntity> iterationChildSteps = reloadedStep.getLoopWhileConditionStep().getIterationChildSteps();
        iterationChildSteps.forEach(item -> item.setIteration(whileLoopStep.getLoopWhileConditionStep().getIteration()));
        whileLoopStep.getLoopWhileConditionStep().setIterationChildSteps(iterationChildSteps);
    }

    private void updateReloadedIterationChildStepsInBlockStep(TestCaseStepEntity blockStep) {
        TestCaseStepEntity reloadedStep = findReloadedStep(blockStep);
        if (reloadedStep == null) return;
        blockStep.setIterationChildSteps(reloadedStep.getIterationChildSteps());
    }

    // Nested steps are looked up among their parent's child steps, top-level steps in the reloaded test case
    private TestCaseStepEntity findReloadedStep(TestCaseStepEntity testCaseStep) {
        Long parentId = getTestStepParentId(testCaseStep);
        if (parentId != null) {
            TestCaseStepEntity parentTestStep = TestStepStateService.getStepById(parentId);
            if (parentTestStep == null) return null;
            return findReloadedStepInParentChildSteps(testCaseStep.getId(), parentTestStep);
        }
        List<TestCaseStepEntity> reloadedSteps = TestCaseStateService.getCurrentTestCase().getTestSteps();
        return findStepById(testCaseStep.getId(), reloadedSteps);

    }

    private TestCaseStepEntity findReloadedStepInParentChildSteps(Long stepId, TestCaseStepEntity parentTestStep) {
        if (parentTestStep.getConditionType() == ConditionType.LOOP_FOR) {
            return findReloadedStepInLoopForChildSteps(stepId, parentTestStep);
        } else if (parentTestStep.getConditionType() == ConditionType.LOOP_WHILE) {
            return findReloadedStepInLoopWhileChildSteps(stepId, parentTestStep);
        } else if (parentTestStep.getType() == TestStepType.BLOCK) {
            return findReloadedStepInBlockChildSteps(stepId, parentTestStep);
        }
        return null;
    }

    private TestCaseStepEntity findReloadedStepInLoopForChildSteps(Long stepId, TestCaseStepEntity loopForStep) {
        List<TestCaseStepEntity> iterationChildSteps = loopForStep.getIterationChildSteps();
        return findStepById(stepId, iterationChildSteps);
    }

    private TestCaseStepEntity findReloadedStepInLoopWhileChildSteps(Long stepId, TestCaseStepEntity loopWhileStep) {
        return findReloadedStepInWhileLoopChildSteps(stepId, loopWhileStep);
    }

    private TestCaseStepEntity findReloadedStepInWhileLoopChildSteps(Long stepId, TestCaseStepEntity loopWhileStep) {
        List<TestCaseStepEntity> iterationChildSteps = loopWhileStep.getIterationChildSteps();
        return findStepById(stepId, iterationChildSteps);
    }

    private TestCaseStepEntity findReloadedStepInBlockChildSteps(Long stepId, TestCaseStepEntity blockTestStep) {
        List<TestCaseStepEntity> iterationChildSteps = blockTestStep.getIterationChildSteps();
        return findStepById(stepId, iterationChildSteps);
    }

    private TestCaseStepEntity findStepById(Long id, List<TestCaseStepEntity> testSteps) {
        // Ids are compared with Objects.equals so a null id matches only a null id; the first
        // match wins on duplicates.
        Optional<TestCaseStepEntity> reloadedTestCaseStep = testSteps.stream().filter(item -> Objects.equals(item.getId(), id)).findFirst();
        return reloadedTestCaseStep.orElse(null);
    }

    // Branching parents are not treated as parents; the conditional parent takes precedence
    private Long getTestStepParentId(TestCaseStepEntity testCaseStep) {
        Long conditionalParentId = testCaseStep.getConditionalStepParentId();
        if (conditionalParentId != null) return conditionalParentId;
        Long parentId = testCaseStep.getParentId();
        TestCaseStepEntity parentStep = TestStepStateService.getStepById(parentId);
        if (parentStep == null || parentStep.isBranchingStep()) return null;
        return testCaseStep.getParentId();
    }

    /**
     * Carries the running step's data profile position onto its reloaded copy, which otherwise
     * would start without it.
     */
    private void setTestDataProfileSettings(TestCaseStepEntity currentStep, TestCaseStepEntity reloadedStep) {
        reloadedStep.setTestDataIndex(currentStep.getTestDataIndex());
        reloadedStep.setIteration(currentStep.getIteration());
        reloadedStep.setTestDataId(currentStep.getTestDataId());
        reloadedStep.setTestDataProfileName(currentStep.getTestDataProfileName());
        reloadedStep.setTestDataSetId(currentStep.getTestDataSetId());
        reloadedStep.setSetName(currentStep.getSetName());
    }
}
