package com.draralio.testengine.service.state.execution;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.stepresult.StepResultAdornmentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Stack;

import lombok.extern.log4j.Log4j2;

/**
 * Per-thread step execution state. Stack accessors that do not create lazily depend on the
 * matching clear method having run on this thread.
 */
@Log4j2
public class TestRunTestStepStateService {
    /**
     * Maps testCaseResultId to a list of all step results in the test case (flat list).
     */
    private static final ThreadLocal<Map<Long, List<TestCaseStepResult>>> flatStepResults = new ThreadLocal<>();

    /**
     * Maps root testCaseResultId to its step results.
     */
    private static final ThreadLocal<Map<Long, List<TestCaseStepResult>>> stepResults = new ThreadLocal<>();

    /**
     * Stack of test steps currently being executed (for loops, conditionals, nested groups).
     */
    private static final ThreadLocal<Stack<TestCaseStepEntity>> testStepStack = new ThreadLocal<>();

    /**
     * Maps testCaseResultId to a list of all test steps in that test case (flat list).
     */
    private static final ThreadLocal<Map<Long, List<TestCaseStepEntity>>> flatSteps = new ThreadLocal<>();

    /**
     * Stack of test step results currently being executed (for loops, conditionals, nested groups).
     */
    private static final ThreadLocal<Stack<TestCaseStepResult>> testStepResultStack = new ThreadLocal<>();

    /**
     * Stack of step group step results (for tracking nested step groups).
     */
    private static final ThreadLocal<Stack<TestCaseStepResult>> stepGroupStepResultStack = new ThreadLocal<>();

    /**
     * Stores step results from the first run.
     */
    private static final ThreadLocal<List<TestCaseStepResult>> firstRunStepResults = new ThreadLocal<>();

    /**
     * Stack tracking whether any child step within each nested step group has failed
     * (one entry per executing step group; true if any child failed).
     * Uses ThreadLocal for thread safety. Each worker thread has its own stack.
     */
    private static final ThreadLocal<Stack<Boolean>> isChildStepFailureStack = new ThreadLocal<>();

    /**
     * Never returns null; the returned list is live, so additions go straight into the stored
     * state.
     */
    public static List<TestCaseStepResult> getStepResultFlatList(Long currentTestCaseResultId) {
        if (flatStepResults.get() == null) {
            flatStepResults.set(new HashMap<>());
        }
        flatStepResults.get().computeIfAbsent(currentTestCaseResultId, k -> new ArrayList<>());
        return flatStepResults.get().get(currentTestCaseResultId);
    }

    public static void addToFlatResultList(Long currentTestCaseResultId, TestCaseStepResult stepResult,
                                           TestCaseStepEntity testStep) {
        // Adornment runs before the add. It receives the ID and the result, not the list, so
        // whatever it computes is based on the state before this step is appended.
        StepResultAdornmentService.setLoopWhileStepNumberAndIndent(currentTestCaseResultId, stepResult);
        List<TestCaseStepResult> flatList = getStepResultFlatList(currentTestCaseResultId);
        flatList.add(stepResult);
    }

    /**
     * Clear flat step results for a test case result.
     * Memory cleanup.
     */
    public static void removeFlatResultList(Long rootTestCaseResultId) {
        if(flatStepResults.get() == null){
            return;
        }
        flatStepResults.get().remove(rootTestCaseResultId);
    }

    /* ==================== Steps Results List Management ==================== */

    /**
     * Retrieve step results list for a root test case result, creating it if absent.
     */
    public static List<TestCaseStepResult> getStepResultsList(Long rootTestCaseResultId) {
        if (stepResults.get() == null) {
            stepResults.set(new HashMap<>());
        }
        stepResults.get().computeIfAbsent(rootTestCaseResultId, k -> new ArrayList<>());
        return stepResults.get().get(rootTestCaseResultId);
    }

    /**
     * Clear step results for a root test case result.
     */
    public static void removeStepResults(Long rootTestCaseResultId) {
        if (stepResults.get() == null) {
            return;
        }
        stepResults.get().remove(rootTestCaseResultId);
    }

    /* ==================== Test Step Entity Stack Management ==================== */

    /**
     * Get the current test step being executed.
     * For nested steps (loops, conditionals), returns the most recent step in the stack.
     */
    public static TestCaseStepEntity getCurrentStep() {
        // Unlike getCurrentStepResult, this returns null both when the stack was never set up and
        // when it is empty.
        return Optional
                .ofNullable(testStepStack.get())
                .filter(stack -> !stack.isEmpty())
                .map(Stack::peek)
                .orElse(null);
    }

    /**
     * Get a test step by ID from the stack.
     * Searches the stack for a step with matching ID, return the first match.
     */
    public static TestCaseStepEntity getStepById(Long testCaseStepId) {
        // Iterates bottom to top, so the outermost matching step is returned. Throws
        // NullPointerException if clearTestStepStack never ran.
        for (TestCaseStepEntity testCaseStep : testStepStack.get()) {
            if (Objects.equals(testCaseStep.getId(), testCaseStepId)) {
                return testCaseStep;
            }
        }
        return null;
    }

    /**
     * Remove the current step from the step stack.
     */
    public static void removeStepFromStack() {
        // Throws EmptyStackException when empty; each pop must pair with a push.
        testStepStack.get().pop();
    }

    public static void pushStepToStack(TestCaseStepEntity testStep) {
        // Requires clearTestStepStack first on this thread.
        testStepStack.get().push(testStep);
    }

    /**
     * Reset the step stack for the current thread.
     */
    public static void clearTestStepStack() {
        testStepStack.set(new Stack<>());
    }

    /* ==================== Flat Steps List Management ==================== */

    public static List<TestCaseStepEntity> getFlatStepsList(Long currentTestCaseResultId) {
        if(flatSteps.get() == null) {
            flatSteps.set(new HashMap<>());
        }
        List<TestCaseStepEntity> flatStepsList = flatSteps.get().get(currentTestCaseResultId);
        // The empty fallback is immutable, so callers must not add to the result when no list has
        // been set.
        return flatStepsList == null ? List.of() : flatStepsList;
    }

    /**
     * Set flat steps list for a test case result.
     */
    public static void setFlatStepsList(Long currentTestCaseResultId, List<TestCaseStepEntity> flatStepsList) {
        if(flatSteps.get() == null) {
            flatSteps.set(new HashMap<>());
        }
        flatSteps.get().put(currentTestCaseResultId, flatStepsList);
    }

    /**
     * Clear flat steps list for a test case result.
     * Memory cleanup.
     */
    public static void clearFlatStepsList(Long currentTestCaseResultId) {
        if(flatSteps.get() == null) {
            return;
        }
        flatSteps.get().remove(currentTestCaseResultId);
    }

    /* ==================== Test Step Result Stack Management ==================== */

    /**
     * Get the current step result being executed.
     * For nested steps (loops, conditionals), returns the most recent result in the stack.
     */
    public static TestCaseStepResult getCurrentStepResult() {
        // Requires clearStepResultStack to have run and at least one push, otherwise it throws.
        return testStepResultStack.get().peek();
    }

    public static void removeStepResultFromStack() {
        testStepResultStack.get().pop();
    }

    public static void pushStepResultToStack(TestCaseStepResult testStepResult) {
        testStepResultStack.get().push(testStepResult);
    }

    public static void clearStepResultStack() {
        testStepResultStack.set(new Stack<>());
    }

    /* ==================== Step Group Step Result Stack Management ==================== */

    /**
     * Get the current step group step result (parent context).
     * Returns null if the stack is empty.
     */
    public static TestCaseStepResult getCurrentStepGroupStepResult() {
        if(stepGroupStepResultStack.get() == null){
            stepGroupStepResultStack.set(new Stack<>());
        }
        if(stepGroupStepResultStack.get().isEmpty()){
            return null;
        }
        return stepGroupStepResultStack.get().peek();
    }

    public static void pushStepGroupStepResult(TestCaseStepResult stepGroupStepResult) {
        if(stepGroupStepResultStack.get() == null){
            stepGroupStepResultStack.set(new Stack<>());
        }
        stepGroupStepResultStack.get().push(stepGroupStepResult);
    }

    public static void removeStepGroupStepResult() {
        // No lazy creation and no empty check, so it throws unless a matching push happened.
        stepGroupStepResultStack.get().pop();
    }

    /* ==================== First-Run Step Results Management ==================== */

    /**
     * Get the stored first-run step results.
     * Returns an empty list if never set, ensuring callers never receive null.
     */
    public static List<TestCaseStepResult> getFirstRunStepResults() {
        List<TestCaseStepResult> results = firstRunStepResults.get();
        // A fresh list is returned each time when unset, so adding to it is not stored.
        return results == null ? new ArrayList<>() : results;
    }

    /**
     * Store the first-run step results; null is stored as an empty list.
     */
    public static void setFirstRunStepResults(List<TestCaseStepResult> results) {
        firstRunStepResults.set(results == null ? new ArrayList<>() : results);
    }

    /* ==================== Step Group Child Step Failure Stack Management ==================== */

    /**
     * Get the current step group's failure status.
     * Returns null if the stack is empty.
     */
    public static Boolean getIsChildStepFailureStack() {
        // Returns null, not false, when no step group is active. Callers unboxing the result must
        // check for null.
        if (isChildStepFailureStack.get() == null) {
            isChildStepFailureStack.set(new Stack<>());
        }
        Stack<Boolean> stack = isChildStepFailureStack.get();
        return stack.isEmpty() ? null : stack.peek();
    }

    /**
     * Add a new entry to the failure stack for a newly executing step group.
     */
    public static void addIsChildStepFailureStack(Boolean value) {
        if (isChildStepFailureStack.get() == null) {
            isChildStepFailureStack.set(new Stack<>());
        }
        Stack<Boolean> stack = isChildStepFailureStack.get();
        stack.push(value);
    }

    /**
     * Pop the most recent entry from the failure stack when exiting a step group.
     */
    public static void popIsChildStepFailureStack() {
        // Throws NullPointerException if nothing was ever pushed on this thread, though an empty
        // stack is tolerated.
        Stack<Boolean> stack = isChildStepFailureStack.get();
        if (!stack.isEmpty()) {
            stack.pop();
        }
    }

    /**
     * Update the current (top) entry in the failure stack, if any.
     */
    public static void updateIsChildStepFailureStack(Boolean newValue) {
        if (isChildStepFailureStack.get() == null) {
            isChildStepFailureStack.set(new Stack<>());
        }
        Stack<Boolean> stack = isChildStepFailureStack.get();
        // With no active group the update is silently dropped.
        if (!stack.isEmpty()) {
            stack.pop();
            stack.push(newValue);
        }
    }

    public static void clearAllThreadLocals() {
        flatStepResults.remove();
        stepResults.remove();
        testStepStack.remove();
        flatSteps.remove();
        testStepResultStack.remove();
        stepGroupStepResultStack.remove();
        firstRunStepResults.remove();
        isChildStepFailureStack.remove();
    }
}
