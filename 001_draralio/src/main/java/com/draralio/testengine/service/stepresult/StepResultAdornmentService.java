package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.entity.ConditionType;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.StepResultMetadataEntity;
import com.draralio.testengine.entity.StepResultType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.StringUtils;

import java.util.List;
import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/**
 * Sets the dotted step numbers and indent levels on step results as they are appended, so nested
 * steps read as "2", "2.1", "2.1.1" and blocks read as a range such as "3 ... 5".
 */
@Log4j2
public class StepResultAdornmentService {

    private static final String STEP_NUMBER_RANGE_FORMAT = "%s ... %s";
    /**
     * Strips everything up to and including the last "..." so "3 ... 5" gives "5"; the greedy ".*"
     * means only the part after the final separator is kept.
     */
    private static final String UP_TO_RANGE_SEPARATOR = ".*\\.\\.\\.\\s*";
    /**
     * Strips the first "..." and everything after it so "3 ... 5" gives "3"; a plain number with
     * no separator passes through unchanged.
     */
    private static final String FROM_RANGE_SEPARATOR = "\\s*\\.\\.\\..*";


    //Step Hierarchy Number and Step Hierarchy Indent Numbers Utils

    public static void setChildStepNumber(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {

        // A step number that is already set is kept, so calling this again for the same child does
        // not renumber it.
        if (StringUtils.isNotEmpty(childResult.getStepNumber())) {
            return;
        }

        // Must run before the child is added to the parent's list: with two existing children
        // under "4" the new child becomes "4.3".
        int numberOfChildSteps = parentStepResult.getChildStepResults().size();
        String childStepNumber = parentStepResult.getStepNumber() + "." + (numberOfChildSteps + 1);
        childResult.setStepNumber(childStepNumber);
    }

    public static void setChildIndent(TestCaseStepResult childResult, TestCaseStepResult parentStepResult) {
        childResult.setIndent(parentStepResult.getIndent() + 1);
    }

    /**
     * Works on the range end, so "3 ... 5" yields "6", and "2.4" yields "2.5". A last component
     * that is not an integer is logged and yields "", which callers must treat as no number.
     */
    public static String getNextSiblingStepNumber(String stepNumber) {
        stepNumber = getRangeEndStepNumber(stepNumber);
        String[] split = stepNumber.split("\\.");
        String lastComponent = split[split.length - 1].trim();
        try {
            int lastNumber = Integer.parseInt(lastComponent);
            lastNumber++;
            if (split.length == 1)
                return String.valueOf(lastNumber);
            split[split.length - 1] = String.valueOf(lastNumber);
            return String.join(".", split);
        } catch (NumberFormatException e) {
            log.error("Error parsing step number: {}", stepNumber, e);
            return "";
        }
    }

    /**
     * Used on a single number as well as a range; with no "..." the input comes back trimmed.
     */
    private static String getRangeEndStepNumber(String stepNumber) {
        return stepNumber.replaceAll(UP_TO_RANGE_SEPARATOR, "").trim();
    }

    private static String getRangeStartStepNumber(String stepNumber) {
        return stepNumber.replaceAll(FROM_RANGE_SEPARATOR, "").trim();
    }

    public static String formatBlockStepNumberRange(String firstStepNumber, String lastStepNumber) {
        String rangeStart = getRangeStartStepNumber(firstStepNumber);
        String rangeEnd = getRangeEndStepNumber(lastStepNumber);
        return String.format(STEP_NUMBER_RANGE_FORMAT, rangeStart, rangeEnd);
    }

    /**
     * Top-level steps start at indent 0; inside a step group they sit one level deeper than the
     * group step. A group step without an indent puts the step at 0.
     */
    protected static void setFirstStepResultIndent(TestCaseStepResult stepResult) {
        int indent = 0;
        TestCaseStepResult stepGroupStepResult = TestStepStateService.getCurrentStepGroupStepResult();
        if (stepGroupStepResult != null) {
            Integer stepGroupStepIndent = stepGroupStepResult.getIndent();
            indent = stepGroupStepIndent == null ? 0 : stepGroupStepIndent + 1;
        }
        stepResult.setIndent(indent);
    }

    /**
     * Inside a step group with number "7" the first step becomes "7.1"; a group step without a
     * number leaves it at "1".
     */
    protected static void setFirstStepResultNumber(TestCaseStepResult stepResult) {
        String stepNumber = "1";
        TestCaseStepResult stepGroupStepResult = TestStepStateService.getCurrentStepGroupStepResult();
        if (stepGroupStepResult != null) {
            String stepGroupStepNumber = stepGroupStepResult.getStepNumber();
            String stepGroupStepNumberPrefix = stepGroupStepNumber == null ? "" : stepGroupStepNumber + ".";
            stepNumber = stepGroupStepNumberPrefix + stepNumber;
        }
        stepResult.setStepNumber(stepNumber);
    }

    /**
     * The next number follows the last appended result. A block is first resolved to its last
     * child and a conditional to its deepest branch, so the new step continues after them rather
     * than after their own header number.
     */
    public static void setStepNumberForAppendingStepResult(TestCaseStepResult stepResult,
                                                           List<TestCaseStepResult> stepResultsList) {
        if (stepResultsList.isEmpty()) {
            setFirstStepResultNumber(stepResult);
        } else {
            // get last step result
            TestCaseStepResult lastStepResult = stepResultsList.get(stepResultsList.size() - 1);
            String lastStepNumber = lastStepResult.getStepNumber();
            if (isPreviousStepIsBlock(lastStepResult)) {
                lastStepNumber = getLastStepNumberForStepAfterBlock(lastStepResult);
            }
            if (isIfElseIfStepResult(lastStepResult)) {
                lastStepNumber = getIfElseIfStepResultStepNumber(lastStepResult, lastStepResult);
            }
            String nextSiblingStepNumber = getNextSiblingStepNumber(lastStepNumber);
            stepResult.setStepNumber(nextSiblingStepNumber);
        }
    }

    /**
     * An empty block falls back to its own number; a last child that is IF/ELSE_IF/ELSE is
     * resolved through its branch chain.
     */
    private static String getLastStepNumberForStepAfterBlock(TestCaseStepResult stepResult) {
        List<TestCaseStepResult> childStepResults = stepResult.getChildStepResults();
        if (!childStepResults.isEmpty()) {
            TestCaseStepResult lastStepResult = childStepResults.get(childStepResults.size() - 1);
            if (isIfElseIfStepResult(lastStepResult)) {
                return getIfElseIfStepResultStepNumber(lastStepResult, stepResult);
            } else
                return childStepResults.get(childStepResults.size() - 1).getStepNumber();
        } else
            return stepResult.getStepNumber();
    }

    private static boolean isIfElseIfStepResult(TestCaseStepResult stepResult) {
        ConditionType conditionType = stepResult.getConditionType();
        return conditionType == ConditionType.CONDITION_IF
                || conditionType == ConditionType.CONDITION_ELSE_IF
                || conditionType == ConditionType.CONDITION_ELSE;
    }

    /**
     * Recurses into the last child while it is not a fresh IF, following an ELSE_IF/ELSE chain
     * down to its end. It stops at the conditional's own number only when the parent is a block or
     * the step is marked conditional; otherwise the parent's number is used.
     */
    private static String getIfElseIfStepResultStepNumber(TestCaseStepResult stepResult, TestCaseStepResult parentResult) {
        if (isIfElseIfStepResult(stepResult)) {
            List<TestCaseStepResult> childStepResults = stepResult.getChildStepResults();
            if (!childStepResults.isEmpty()
                    && !ConditionType.CONDITION_IF.equals(childStepResults.get(childStepResults.size() - 1).getConditionType())) {
                return getIfElseIfStepResultStepNumber(childStepResults.get(childStepResults.size() - 1), stepResult);
            } else {
                if (isPreviousStepIsBlock(parentResult) || stepResult.isConditionalStep()) {
                    return stepResult.getStepNumber();
                }
            }
        }
        return parentResult.getStepNumber();
    }

    private static boolean isPreviousStepIsBlock(TestCaseStepResult stepResult) {
        return stepResult.getResultType() == StepResultType.BLOCK;
    }

    /**
     * A new step takes the indent of the last appended result; only the first result computes it
     * from the enclosing step group.
     */
    public static void setIndentForAppendingStepResult(TestCaseStepResult stepResult,
                                                       List<TestCaseStepResult> stepResultsList) {
        if (stepResultsList.isEmpty()) {
            setFirstStepResultIndent(stepResult);
        } else {
            TestCaseStepResult lastStepResult = stepResultsList.get(stepResultsList.size() - 1);
            stepResult.setIndent(lastStepResult.getIndent());
        }
    }


    public static void setStepNumber(TestCaseStepResult stepResult, String stepNumber) {
        stepResult.setStepNumber(stepNumber);
    }

    public static void setNextSiblingStepNumber(TestCaseStepResult stepResult, String stepNumber) {
        stepResult.setStepNumber(getNextSiblingStepNumber(stepNumber));
    }

    public static void setIndent(TestCaseStepResult stepResult, Integer indent) {
        stepResult.setIndent(indent);
    }

    /**
     * A top-level number has no dot and is returned as is, so "3" maps to "3" while "3.2" maps to
     * "3".
     */
    public static String getParentStepNumber(String stepNumber) {
        int lastDotIndex = stepNumber.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return stepNumber;
        }
        return stepNumber.substring(0, lastDotIndex);
    }

    /**
     * A LOOP_WHILE result directly after its WHILE_LOOP_HEADER reuses the header's number and
     * indent so both show as one step. An empty flat list leaves the result untouched.
     */
    public static void setLoopWhileStepNumberAndIndent(Long currentTestCaseResultId,
                                                       TestCaseStepResult stepResult) {
        List<TestCaseStepResult> flatList = TestStepStateService.getStepResultFlatList(currentTestCaseResultId);
        if (flatList.isEmpty()) {
            return;
        }
        TestCaseStepResult whileLoopResult = flatList.get(flatList.size() - 1);
        boolean isPrevResultWhileLoop = whileLoopResult.getResultType() == StepResultType.WHILE_LOOP_HEADER;
        boolean isCurrentResultLoopWhile = stepResult.getConditionType() == ConditionType.LOOP_WHILE;

        if (isPrevResultWhileLoop && isCurrentResultLoopWhile) {
            StepResultAdornmentService.setStepNumber(stepResult, whileLoopResult.getStepNumber());
            StepResultAdornmentService.setIndent(stepResult, whileLoopResult.getIndent());
        }
    }

    /**
     * A debug retry copies the number and indent of the result right before it, so the retried
     * attempt shows as the same step.
     */
    public static void setDebugRetryStepNumberAndIndent(Long currentTestCaseResultId,
                                                        TestCaseStepEntity testStep) {
        List<TestCaseStepResult> flatStepResults = TestStepStateService.getStepResultFlatList(
                currentTestCaseResultId);

        // with less than 2 step results, we can't get the previous result.
        // and for non-retry steps, we just return, using the existing step number set in the beginning.
        if (flatStepResults.size() < 2 || !testStep.getIsDebugRetry()) {
            return;
        }

        // Assumes the retry's own result has already been appended as the last entry of the flat
        // list.
        TestCaseStepResult newStepResult = flatStepResults.get(flatStepResults.size() - 1);
        TestCaseStepResult prevStepResult = flatStepResults.get(flatStepResults.size() - 2);
        StepResultAdornmentService.setStepNumber(newStepResult, prevStepResult.getStepNumber());
        StepResultAdornmentService.setIndent(newStepResult, prevStepResult.getIndent());
    }

    /**
     * Later children continue after the last child. The first child takes the start of the range:
     * from the block itself when the list holds only one entry, otherwise from the result just
     * before the newest one in the flat list.
     */
    public static void setStepNumberForBlockChildStepResult(TestCaseStepResult stepResult, TestCaseStepResult parentStepResult, List<TestCaseStepResult> stepResultsList) {
        List<TestCaseStepResult> childStepResults = parentStepResult.getChildStepResults();
        if (!childStepResults.isEmpty()) {
            TestCaseStepResult lastStepResult = childStepResults.get(childStepResults.size() - 1);
            //if the last step is IF/ELSE_IF/ELSE, resolve the step number to continue from.
            if (isIfElseIfStepResult(lastStepResult)) {
                String lastConditionalStepNumber = getIfElseIfStepResultStepNumber(lastStepResult, parentStepResult);
                String nextSiblingStepNumber = getNextSiblingStepNumber(lastConditionalStepNumber);
                stepResult.setStepNumber(nextSiblingStepNumber);
            } else {
                String lastStepNumber = lastStepResult.getStepNumber();
                String nextSiblingStepNumber = getNextSiblingStepNumber(lastStepNumber);
                stepResult.setStepNumber(nextSiblingStepNumber);
            }

        } else {
            // handle first block child step result.
            if (stepResultsList.size() == 1) {
                stepResult.setStepNumber(getRangeStartStepNumber(parentStepResult.getStepNumber()));
            } else {
                List<TestCaseStepResult> flatList = TestStepStateService.getStepResultFlatList(TestStepStateService.getCurrentTestCaseResultId());
                // Index size - 2 skips the newest entry, this child's own result, which is added
                // before it reaches here, so the entry read is the block result itself.
                TestCaseStepResult lastStepResult = flatList.get(flatList.size() - 2);
                stepResult.setStepNumber(getRangeStartStepNumber(lastStepResult.getStepNumber()));
            }

        }
    }

    public static void setIndentForBlockChildStepResult(TestCaseStepResult stepResult, TestCaseStepResult parentStepResult) {
        stepResult.setIndent(parentStepResult.getIndent() + 1);
    }

    /**
     * Rewrites a block's number into a range from its start to its last child, e.g. "3" with
     * children up to "5" becomes "3 ... 5". A missing number, or an end that cannot be worked out,
     * leaves the number unchanged.
     */
    public static void setBlockStepNumber(TestCaseStepResult testCaseStepResult, Integer childStepCount) {
        String stepNumber = testCaseStepResult.getStepNumber();
        if (StringUtils.isEmpty(stepNumber)) {
            log.warn("Block step result {} has no step number, skipping its range", testCaseStepResult.getUuid());
            return;
        }

        String rangeStart = getRangeStartStepNumber(stepNumber);
        String rangeEnd = getBlockRangeEndStepNumber(testCaseStepResult, rangeStart, childStepCount);
        if (StringUtils.isEmpty(rangeEnd)) {
            return;
        }

        testCaseStepResult.setStepNumber(formatBlockStepNumberRange(rangeStart, rangeEnd));
    }

    private static String getBlockRangeEndStepNumber(TestCaseStepResult testCaseStepResult, String rangeStart, Integer childStepCount) {
        List<TestCaseStepResult> childStepResults = testCaseStepResult.getChildStepResults();
        if (!childStepResults.isEmpty()) {
            return getLastStepNumberForStepAfterBlock(testCaseStepResult);
        }

        // If the block has no child steps, advance from the start of the range
        // by one less than childStepCount to reach the last potential child slot.
        if (childStepCount != null && childStepCount >= 1) {
            return getNthSiblingStepNumber(rangeStart, childStepCount - 1);
        }

        return "";
    }

    /**
     * Returns "" as soon as one step cannot be parsed, so a bad number never yields a partial
     * range.
     */
    private static String getNthSiblingStepNumber(String stepNumber, int siblingCount) {
        String siblingStepNumber = stepNumber;
        for (int index = 0; index < siblingCount; index++) {
            siblingStepNumber = getNextSiblingStepNumber(siblingStepNumber);
            if (StringUtils.isEmpty(siblingStepNumber)) {
                return "";
            }
        }
        return siblingStepNumber;
    }

    public static void setTimeOutParameters(TestCaseStepResult testCaseStepResult, long stepTimeOut) {

        ExecutionSettingEntity executionSettings = TestDeviceRunner.
                getRunnerEnvironmentEntity().getExecutionSettings();
        Boolean enforceTimeOut = executionSettings.getEnforceTimeOut();
        long globalElementTimeOut = executionSettings.getStepTimeOut();
        Long defaultTimeOut = 30L;

        // The global timeout wins when the step timeout equals it, when enforcement is on, or when
        // the step still has the 30 second default, which is read as not having been set per step.
        boolean applyGlobalTimeOut = Objects.equals(globalElementTimeOut, stepTimeOut)
                || enforceTimeOut || Objects.equals(stepTimeOut, defaultTimeOut);

        // The cast to int truncates values beyond the int range.
        int effectiveWaitTime = (int) (applyGlobalTimeOut ? globalElementTimeOut : stepTimeOut);
        testCaseStepResult.setWaitTime(effectiveWaitTime);
        testCaseStepResult.setIsGlobalTimeOutApplied(applyGlobalTimeOut);

        // Update the test step within metadata as well.
        StepResultMetadataEntity metadata = testCaseStepResult.getMetadata();
        // The copy in the metadata is kept in step with the result's wait time when both exist.
        if (metadata != null && metadata.getTestStep() != null) {
            metadata.getTestStep().setWaitTime(effectiveWaitTime);
        }
    }
}
