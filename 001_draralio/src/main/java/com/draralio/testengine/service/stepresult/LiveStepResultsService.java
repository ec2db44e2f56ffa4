/*
 * Builds the live view of a test case run by appending placeholder results for steps that have not
 * run yet after the results already recorded. The step tree is first flattened in display order:
 * each step gets a dotted step number and an indent, loop and block bodies are descended into, and
 * if, else-if and else bodies are found through a map of condition steps built beforehand. The
 * flat list is cached per current test case result in TestStepStateService, so numbering is worked
 * out once per run. Placeholders are matched to results by step id.
 */
package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestStepType;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class LiveStepResultsService {

    /**
     * The start number and indent only take effect on the first call for a test case result, since
     * later calls reuse the cached flat list.
     */
    public static List<TestCaseStepResult> getLiveStepResults(List<TestCaseStepResult> stepResults, List<TestCaseStepEntity> steps, String startStepNumber, Integer startIndent) {
        try {
            return appendAllNotYetExecutedSteps(stepResults, steps, startStepNumber, startIndent);
        } catch (Exception ex) {
            // Any failure while flattening or matching falls back to the recorded results alone,
            // so the caller still gets what has run.
            log.error("Error creating live step results", ex);
            return stepResults;
        }
    }

    /**
     * Numbers only top-level steps (no parent id) as consecutive siblings from the given number,
     * all at one indent, writing onto the step entities themselves. A top-level step counts as
     * executed when some top-level result carries its id.
     */
    private static List<TestCaseStepResult> appendNotYetExecutedParentSteps(List<TestCaseStepResult> stepResults, List<TestCaseStepEntity> testSteps, String stepNumber, Integer indent) {
        var parentSteps = testSteps.stream().filter(step -> step.getParentId() == null).collect(Collectors.toList());
        for (var step : parentSteps) {
            step.setStepNumber(stepNumber);
            step.setIndent(indent);
            stepNumber = StepResultAdornmentService.getNextSiblingStepNumber(stepNumber);
        }
        if (stepResults.isEmpty()) {
            return stepsToPlaceholderStepResults(parentSteps);
        }
        var stepIdSet = stepResults.stream()
                .filter(res -> res.getParentId() == null)
                .map(TestCaseStepResult::getTestCaseStepId)
                .collect(Collectors.toSet());
        var yetToExecuteSteps = parentSteps.stream().filter(step -> !stepIdSet.contains(step.getId())).collect(Collectors.toList());
        var appendedResults = new ArrayList<TestCaseStepResult>();
        appendedResults.addAll(stepResults);
        appendedResults.addAll(stepsToPlaceholderStepResults(yetToExecuteSteps));
        return appendedResults;
    }

    /**
     * Recorded results keep their order and come first, with placeholders after them in flattened
     * order; with no results, every flattened step becomes a placeholder.
     */
    private static List<TestCaseStepResult> appendAllNotYetExecutedSteps(List<TestCaseStepResult> stepResults, List<TestCaseStepEntity> testSteps, String startStepNumber, Integer startIndent) {
        var appendableSteps = getAppendableTestSteps(testSteps, startStepNumber, startIndent);
        if (stepResults.isEmpty()) {
            return stepsToPlaceholderStepResults(appendableSteps);
        }
        var notYetExecutedSteps = getNotYetExecutedSteps(stepResults, appendableSteps);
        var notYetExecutedStepResults = stepsToPlaceholderStepResults(notYetExecutedSteps);

        var fullList = new ArrayList<TestCaseStepResult>();
        fullList.addAll(stepResults);
        fullList.addAll(notYetExecutedStepResults);
        return fullList;
    }


    /**
     * A step counts as executed when any result, at any depth, carries its id; each step scans the
     * whole result list.
     */
    private static List<TestCaseStepEntity> getNotYetExecutedSteps(List<TestCaseStepResult> stepResults, List<TestCaseStepEntity> testSteps) {
        var notExecutedSteps = testSteps.stream().filter(step -> stepResults.stream().filter(result -> result.getTestCaseStepId().equals(step.getId())).findAny().isEmpty()).collect(Collectors.toList());
        return notExecutedSteps;
    }

    private static List<TestCaseStepResult> stepsToPlaceholderStepResults(List<TestCaseStepEntity> steps) {
        var stepResults = new ArrayList<TestCaseStepResult>();
        for (var step : steps) {
            var stepResult = TestStepStateService.getPopulatedStepResult(step);
            // Steps for which no populated result can be made are left out of the live list.
            if (stepResult == null) continue;
            // The placeholder takes the number and indent assigned during flattening.
            stepResult.setStepNumber(step.getStepNumber());
            stepResult.setIndent(step.getIndent());
            stepResults.add(stepResult);
        }
        return stepResults;
    }

    private static List<TestCaseStepEntity> getAppendableTestSteps(List<TestCaseStepEntity> steps, String startStepNumber, int startIndent) {
        var currentTestCaseResultId = TestCaseStateService.getCurrentTestCaseResult().getId();
        List<TestCaseStepEntity> flatSteps = TestStepStateService.getFlatStepsList(currentTestCaseResultId);
        // An empty cache means nothing has been flattened for this test case result yet.
        if (flatSteps.isEmpty()) {
            flatSteps = new ArrayList<>();
            // Only the list is copied; setStepNumber, setIndent and the condition child lists
            // still change the shared step entities.
            var copySteps = new ArrayList<>(steps);
            Map<Long, TestCaseStepEntity> conditionStepsMap = new HashMap<>();
            // The map must be filled before the walk, since if, else-if and else steps get their
            // bodies only from it.
            buildConditionStepsMap(copySteps, conditionStepsMap);
            Set<Long> visitedSet = new HashSet<>();
            getAppendableTestStepsRecursionHelper(copySteps, flatSteps, conditionStepsMap, visitedSet, startStepNumber, startIndent);
            TestStepStateService.setFlatStepsList(currentTestCaseResultId, flatSteps);
        }
        return flatSteps;
    }

    /**
     * Assigns numbers depth first: each step takes the current number, its children start from
     * that number plus ".1" one indent deeper, and the next sibling takes the number that
     * StepResultAdornmentService gives after it. For example a for loop numbered "2" at indent 0
     * puts its first child at "2.1" with indent 1.
     */
    private static void getAppendableTestStepsRecursionHelper(
            List<TestCaseStepEntity> currentSteps,
            List<TestCaseStepEntity> flatSteps,
            Map<Long, TestCaseStepEntity> conditionStepsMap,
            Set<Long> visitedSet,
            String stepNumber,
            int indent) {
        if (ListUtil.isEmpty(currentSteps)) {
            return;
        }
        for (var step: currentSteps) {
            // A step can be reached both from the list and through a condition's child list; the
            // first visit wins, so a body step already placed under its if is not added again at
            // the outer level.
            if (visitedSet.contains(step.getId())) {
                continue;
            }
            visitedSet.add(step.getId());
            step.setStepNumber(stepNumber);
            step.setIndent(indent);
            flatSteps.add(step);
            String childStepNumber = stepNumber + ".1";
            int childIndent = indent + 1;
            if (step.getType().equals(TestStepType.WHILE_LOOP)) {
                var loopWhileStep = step.getLoopWhileConditionStep();
                // The loop condition step is listed right after its loop with the same number and
                // indent, and the loop body hangs under it.
                loopWhileStep.setStepNumber(step.getStepNumber());
                loopWhileStep.setIndent(step.getIndent());
                flatSteps.add(loopWhileStep);
                getAppendableTestStepsRecursionHelper(loopWhileStep.getIterationChildSteps(), flatSteps, conditionStepsMap, visitedSet, childStepNumber, childIndent);
            }
            else if (step.getType() == TestStepType.BLOCK) {
                // Children of a block are numbered from the block's own number rather than a ".1"
                // child number, so they read as siblings one indent deeper; the block then takes a
                // range up to its last child, and the returned value is where sibling numbering
                // resumes.
                int childStartIndex = flatSteps.size();
                getAppendableTestStepsRecursionHelper(step.getIterationChildSteps(), flatSteps, conditionStepsMap, visitedSet, stepNumber, childIndent);
                stepNumber = setBlockStepNumberRange(step, flatSteps, childStartIndex, childIndent);
            }
            else if (step.getConditionType() == ConditionType.LOOP_FOR) {
                getAppendableTestStepsRecursionHelper(step.getIterationChildSteps(), flatSteps, conditionStepsMap, visitedSet, childStepNumber, childIndent);
            }
            else if (step.getConditionType() == ConditionType.CONDITION_IF) {
                // Every condition step reached here must have been registered by
                // buildConditionStepsMap, which is where its body list was filled.
                List<TestCaseStepEntity> ifChildSteps = conditionStepsMap.get(step.getId()).getConditionChildSteps();
                getAppendableTestStepsRecursionHelper(ifChildSteps, flatSteps, conditionStepsMap, visitedSet, childStepNumber, childIndent);
            }
            else if (step.getConditionType() == ConditionType.CONDITION_ELSE_IF) {
                List<TestCaseStepEntity> elseIfChildSteps = conditionStepsMap.get(step.getId()).getConditionChildSteps();
                getAppendableTestStepsRecursionHelper(elseIfChildSteps, flatSteps, conditionStepsMap, visitedSet, childStepNumber, childIndent);
            }
            else if (step.getConditionType() == ConditionType.CONDITION_ELSE) {
                List<TestCaseStepEntity> elseChildSteps = conditionStepsMap.get(step.getId()).getConditionChildSteps();
                getAppendableTestStepsRecursionHelper(elseChildSteps, flatSteps, conditionStepsMap, visitedSet, childStepNumber, childIndent);
            }
            // Reassigns only the local number, so the caller's own numbering at its level is
            // unaffected.
            stepNumber = StepResultAdornmentService.getNextSiblingStepNumber(stepNumber);
        }


    }

    /**
     * Sets the block's stepNumber to the range from its own step number to its last child's, and returns it.
     */
    private static String setBlockStepNumberRange(
            TestCaseStepEntity blockStep, List<TestCaseStepEntity> flatSteps, int childStartIndex, int childIndent) {
        var blockStepNumber = blockStep.getStepNumber();
        var lastChildStepNumber = findLastChildStepNumber(flatSteps, childStartIndex, childIndent);
        // A block with no child at the child indent keeps its single number and siblings continue
        // from it.
        if (lastChildStepNumber == null) {
            return blockStepNumber;
        }
        var stepNumberRange = StepResultAdornmentService.formatBlockStepNumberRange(blockStepNumber, lastChildStepNumber);
        blockStep.setStepNumber(stepNumberRange);
        return stepNumberRange;
    }

    /**
     * Returns the latest step number among the steps at given child indent level.
     * Scans backwards from the end of the list down to childStartIndex, finds the step with indent == childIndent.
     */
    private static String findLastChildStepNumber(List<TestCaseStepEntity> flatSteps, int childStartIndex, int childIndent) {
        // The scan stops at the block's own children; grandchildren have a larger indent and are
        // passed over, so the result is the last direct child.
        for (int index = flatSteps.size() - 1; index >= childStartIndex; index--) {
            var step = flatSteps.get(index);
            var indent = step.getIndent();
            if (indent != null && indent == childIndent) {
                return step.getStepNumber();
            }
        }
        return null;
    }

    /**
     * Registers every if, else-if and else step by id and fills the condition child lists: a plain
     * step goes under its parent when that parent is registered, and a ladder member goes under
     * the condition enclosing the ladder's if. Steps are handled in list order, so a parent must
     * come before its children to be found.
     */
    private static void buildConditionStepsMap(
            List<TestCaseStepEntity> steps, Map<Long, TestCaseStepEntity> map) {
        for (var step : steps) {
            if (isConditionalStep(step)) {
                map.put(step.getId(), step);
                // For example with if A (parent null) and else-if B (parent A), both yield null
                // and stay at the list's own level, while an if nested inside a registered if C is
                // added to C's children along with its else-if and else.
                Long ifElseLadderParentId = getIfElseLadderParentId(step, map);
                if (ifElseLadderParentId != null && map.containsKey(ifElseLadderParentId)) {
                    map.get(ifElseLadderParentId).getConditionChildSteps().add(step);
                }
            } else if (step.getParentId() != null && map.containsKey(step.getParentId())) {
                map.get(step.getParentId()).getConditionChildSteps().add(step);
            }
            // Loop and block bodies are scanned too; condition bodies are not descended into here.
            if (step.getType().equals(TestStepType.WHILE_LOOP)) {
                buildConditionStepsMap(step.getLoopWhileConditionStep().getIterationChildSteps(), map);
            }
            else if (step.getType() == TestStepType.BLOCK) {
                buildConditionStepsMap(step.getIterationChildSteps(), map);
            }
            else if (step.getConditionType() == ConditionType.LOOP_FOR) {
                buildConditionStepsMap(step.getIterationChildSteps(), map);
            }
        }
    }

    // Gets the parent id of any if-else ladder from valid list of steps
    private static Long getIfElseLadderParentId(TestCaseStepEntity conditionStep, Map<Long, TestCaseStepEntity> conditionStepsMap) {
        // Each else-if or else step's parent chain must lead to an if through steps already in the
        // map.
        while(conditionStep.getConditionType() != ConditionType.CONDITION_IF) {
            conditionStep = conditionStepsMap.get(conditionStep.getParentId());
        }
        return conditionStep.getParentId();
    }

    /**
     * LOOP_FOR and every other condition type are outside the if-else ladder handling.
     */
    private static boolean isConditionalStep(TestCaseStepEntity step) {
        return step.getConditionType() == ConditionType.CONDITION_IF
                || step.getConditionType() == ConditionType.CONDITION_ELSE_IF
                || step.getConditionType() == ConditionType.CONDITION_ELSE;
    }

}
