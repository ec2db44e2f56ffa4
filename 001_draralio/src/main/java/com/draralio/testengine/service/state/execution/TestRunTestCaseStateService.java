package com.draralio.testengine.service.state.execution;

import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.StepResultPresignedUrl;
import com.draralio.testengine.entity.StepResultRelatedFieldsResponseEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.log4j.Log4j2;

/**
 * Holds per-thread execution state as static ThreadLocals, so each worker thread sees only its own
 * stacks and maps. Only relatedFieldsEntityMapByTcrId is shared across threads.
 * clearAllThreadLocals must run when a thread finishes a run, or state leaks into the next task on
 * a pooled thread.
 */
@Log4j2
public class TestRunTestCaseStateService {
    /**
     * Maps testCaseResultId to its TestCaseResult object.
     */
    private static final ThreadLocal<HashMap<Long, TestCaseResult>> testCaseResultMap = new ThreadLocal<>();

    /**
     * Maps step result UUID to its component result (StepGroupResultEntity).
     */
    private static final ThreadLocal<HashMap<String, StepGroupResultEntity>> testCaseComponentResult = new ThreadLocal<>();

    /**
     * Stack of test cases currently being executed (supports nested test cases).
     */
    private static final ThreadLocal<Stack<TestCaseEntity>> testCaseEntityStack = new ThreadLocal<>();

    /**
     * Map of test case entities by ID.
     */
    private static final ThreadLocal<Map<Long, TestCaseEntity>> testCaseEntityMap = new ThreadLocal<>();

    /**
     * Stack of test case results currently being executed (supports nested test cases).
     */
    private static final ThreadLocal<Stack<TestCaseResult>> testCaseResultStack = new ThreadLocal<>();

    /**
     * Maps testCaseResultId to its parent TestCaseResult (for hierarchy tracking).
     */
    private static final ThreadLocal<HashMap<Long, TestCaseResult>> testCaseResultParentHierarchy = new ThreadLocal<>();

    /**
     * Maps step group testCaseResultId to its corresponding TestCaseStepResult.
     */
    private static final ThreadLocal<HashMap<Long, TestCaseStepResult>> caseResultStepGroupStepResultMap = new ThreadLocal<>();

    /* Tracks the run mode of test case for execution context */
    private static final ThreadLocal<TestCaseRunMode> testCaseRunMode = new ThreadLocal<>();

    /**
     * Caches step result page URLs by test case result ID.
     * InheritableThreadLocal ensures the map is inherited by child threads.
     */
    private static final InheritableThreadLocal<Map<Long, Map<Integer, StepResultPresignedUrl>>> stepResultPageUrlsMap = new InheritableThreadLocal<>();
    /**
     * No clearing method resets this stack except clearAllThreadLocals, so pushes and pops of
     * saved contexts must balance within a run.
     */
    private static final ThreadLocal<Stack<LinkedHashMap<String, String>>> savedThreadContextStack = new ThreadLocal<>();
    /**
     * Static and shared by all threads, unlike the fields above, which is why it is a
     * ConcurrentHashMap. clearAllThreadLocals does not touch it, so entries stay until
     * removeRelatedFieldsEntityMap is called for each ID.
     */
    private static final Map<Long, Map<String, StepResultRelatedFieldsResponseEntity>> relatedFieldsEntityMapByTcrId = new ConcurrentHashMap<>();

    /* ==================== Test Case Entity Management ==================== */

    /**
     * Get the currently executing test case from the stack.
     */
    public static TestCaseEntity getCurrentTestCase() {
        // Requires clearTestCaseStack to have run on this thread first, otherwise get() is null
        // and this throws NullPointerException. An empty stack throws EmptyStackException rather
        // than returning null.
        return testCaseEntityStack.get().peek();
    }

    /**
     * Remove the current test case from the stack.
     */
    public static void removeCurrentTestCaseFromStack() {
        // Throws EmptyStackException if nothing was pushed, so every pop must pair with an earlier
        // push.
        testCaseEntityStack.get().pop();
    }

    /**
     * Does not create the stack lazily; clearTestCaseStack must be called first on each thread.
     */
    public static void pushTestCaseToStack(TestCaseEntity testCase) {
        testCaseEntityStack.get().push(testCase);
    }

    /**
     * Replaces the stack instead of emptying it, which also serves as this thread's
     * initialization.
     */
    public static void clearTestCaseStack() {
        testCaseEntityStack.set(new Stack<>());
    }

    /* ==================== Test Case Entity Map Management ==================== */

    public static Map<Long, TestCaseEntity> getTestCaseEntityMap() {
        // Created lazily so callers never get null, unlike the stack accessors.
        if(testCaseEntityMap.get() == null) {
            testCaseEntityMap.set(new HashMap<>());
        }
        return testCaseEntityMap.get();
    }

    public static void addToTestCaseEntityMap(Long id, TestCaseEntity testCase) {
        getTestCaseEntityMap().put(id, testCase);
    }

    /**
     * Remove completed test cases from the map.
     */
    public static void removeCompletedTestCases() {
        if (testCaseEntityMap.get() != null) {
            // Entries with a null value are kept. getIsExecutionCompleted is unboxed, so a null
            // flag would throw here.
            testCaseEntityMap.get().entrySet().removeIf(entry ->
                    entry.getValue() != null && entry.getValue().getIsExecutionCompleted());
        }
    }

    /* ==================== Test Case Result Stack Management ==================== */

    /**
     * Get the currently executing test case result from the stack.
     */
    public static TestCaseResult getCurrentTestCaseResult() {
        // Same precondition as getCurrentTestCase: clearTestCaseResultStack must have run and the
        // stack must be non-empty.
        return testCaseResultStack.get().peek();
    }

    /**
     * Throws EmptyStackException on an empty stack.
     */
    public static void removeCurrentTestCaseResultFromStack() {
        testCaseResultStack.get().pop();
    }

    /**
     * Needs clearTestCaseResultStack first; there is no lazy creation.
     */
    public static void pushTestCaseResultToStack(TestCaseResult testCaseResult) {
        testCaseResultStack.get().push(testCaseResult);
    }

    /**
     * Clear the test case result stack.
     */
    public static void clearTestCaseResultStack() {
        testCaseResultStack.set(new Stack<>());
    }

    /**
     * Lets callers test for setup before calling the peek, pop and push methods, which fail on an
     * uninitialized stack.
     */
    public static boolean isTestCaseStackInitialized() {
        return testCaseResultStack.get() != null;
    }

    /* ==================== Test Case Result Map Management ==================== */

    /**
     * Get TestCaseResult by its result ID.
     */
    public static TestCaseResult getTestCaseResult(Long resultId) {
        // No lazy creation here, so calling this before any setTestCaseResult on the thread throws
        // NullPointerException. An unknown ID returns null.
        return testCaseResultMap.get().get(resultId);
    }

    /**
     * May return null if nothing has been stored yet on this thread.
     */
    public static Map<Long, TestCaseResult> getTestCaseResultMap() {
        return testCaseResultMap.get();
    }

    /**
     * Repeating an ID overwrites the earlier result.
     */
    public static void setTestCaseResult(Long testCaseResultId, TestCaseResult result) {
        if(testCaseResultMap.get() == null){
            testCaseResultMap.set(new HashMap<>());
        }
        testCaseResultMap.get().put(testCaseResultId, result);
    }

    /**
     * Remove TestCaseResult by its result ID.
     */
    public static void removeTestCaseResult(Long testCaseResultId) {
        if (testCaseResultMap.get() != null) {
            testCaseResultMap.get().remove(testCaseResultId);
        }
    }

    /* ==================== Step Group Result Map Management ==================== */

    /**
     * Store the step group step result for a step group test case result ID.
     */
    public static void setStepGroupResultToMap(Long stepGroupTestCaseResultId, TestCaseStepResult stepGroupStepResult){
        if(caseResultStepGroupStepResultMap.get() == null){
            caseResultStepGroupStepResultMap.set(new HashMap<>());
        }
        caseResultStepGroupStepResultMap.get().put(stepGroupTestCaseResultId, stepGroupStepResult);
    }

    /**
     * Retrieve the step group step result by test case result ID.
     */
    public static TestCaseStepResult getStepGroupStepResult(Long stepGroupTestCaseResultId){
        // Creating the map on a read keeps the return value as null for an unknown ID instead of
        // throwing.
        if(caseResultStepGroupStepResultMap.get() == null){
            caseResultStepGroupStepResultMap.set(new HashMap<>());
        }
        return caseResultStepGroupStepResultMap.get().get(stepGroupTestCaseResultId);
    }

    /* ==================== Test Case Result Parent Hierarchy Management ==================== */

    public static void setTestCaseResultParentHierarchy(Long testCaseResultId, TestCaseResult parentResult) {
        if(testCaseResultParentHierarchy.get() == null) {
            testCaseResultParentHierarchy.set(new HashMap<>());
        }
        testCaseResultParentHierarchy.get().put(testCaseResultId, parentResult);
    }

    /**
     * Returns null both for a root result and for an ID never registered.
     */
    public static TestCaseResult getParentResult(Long testCaseResultId) {
        if(testCaseResultParentHierarchy.get() == null) {
             testCaseResultParentHierarchy.set(new HashMap<>());
        }
        return testCaseResultParentHierarchy.get().get(testCaseResultId);
    }

    public static void removeParentResult(Long testCaseResultId) {
        if (testCaseResultParentHierarchy.get() != null) {
            testCaseResultParentHierarchy.get().remove(testCaseResultId);
        }
    }

    /* ==================== Test Case Component Result Management ==================== */

    /**
     * Store component result for a step result UUID.
     */
    public static void setTestCaseComponentResult(String stepResultUuid, StepGroupResultEntity result) {
        if (testCaseComponentResult.get() == null) {
            testCaseComponentResult.set(new HashMap<>());
        }
        testCaseComponentResult.get().put(stepResultUuid, result);
    }

    /**
     * An unknown UUID returns null, and calling this before any set is harmless.
     */
    public static StepGroupResultEntity getTestCaseComponentResult(String stepResultUuid) {
        if (testCaseComponentResult.get() == null) {
            testCaseComponentResult.set(new HashMap<>());
        }
        return testCaseComponentResult.get().get(stepResultUuid);
    }


    /* ==================== Step Result Page URLs Map Management ==================== */

    /**
     * Get page URLs for a test case result. Creates new maps if not present.
     */
    public static Map<Integer, StepResultPresignedUrl> getStepResultPageUrls(long currentTestCaseResultId) {
        // This thread's own map may have been inherited from the parent thread. Because
        // InheritableThreadLocal passes the same map reference by default, child and parent
        // threads then share and mutate one HashMap.
        Map<Long, Map<Integer, StepResultPresignedUrl>> map = stepResultPageUrlsMap.get();
        if (map == null) {
            stepResultPageUrlsMap.set(new HashMap<>());
        }
        Map<Long, Map<Integer, StepResultPresignedUrl>> pageUrlsByCaseResultId = stepResultPageUrlsMap.get();
        // Always returns a live inner map, so callers add URLs directly into the cache.
        return pageUrlsByCaseResultId.computeIfAbsent(currentTestCaseResultId, k -> new HashMap<>());
    }

    /**
     * Remove page URLs for a test case result by its ID.
     */
    public static void removeStepResultPageUrls(long currentTestCaseResultId) {
        Map<Long, Map<Integer, StepResultPresignedUrl>> map = stepResultPageUrlsMap.get();
        if (map != null) {
            map.remove(currentTestCaseResultId);
        }
    }

    /**
     * Created lazily, so callers can push and pop without a setup call.
     */
    public static Stack<LinkedHashMap<String, String>> getSavedThreadContextStack() {
        Stack<LinkedHashMap<String, String>> stack = savedThreadContextStack.get();
        if (stack == null) {
            stack = new Stack<>();
            savedThreadContextStack.set(stack);
        }
        return stack;
    }

    /* ==================== Test Case Run Mode Management ==================== */

    /**
     * Get the current test case run mode. Defaults to DEFAULT if not set.
     */
    public static TestCaseRunMode getCurrentTestCaseRunMode() {
        // The default is stored, not only returned, so later reads on this thread skip the check.
        TestCaseRunMode runMode = testCaseRunMode.get();
        if (runMode == null) {
            runMode = TestCaseRunMode.DEFAULT;
            testCaseRunMode.set(runMode);
        }
        return runMode;
    }

    public static void setCurrentTestCaseRunMode(TestCaseRunMode runMode) {
        testCaseRunMode.set(runMode);
    }

    /**
     * Get related fields map using test case result id, creating it if absent.
     */
    public static Map<String, StepResultRelatedFieldsResponseEntity> getRelatedFieldsEntityMap(Long testCaseResultId) {
        // Two separate calls rather than returning computeIfAbsent's result. A concurrent remove
        // between them can make this return null.
        relatedFieldsEntityMapByTcrId.computeIfAbsent(testCaseResultId, k -> new HashMap<>());
        return relatedFieldsEntityMapByTcrId.get(testCaseResultId);
    }

    public static void removeRelatedFieldsEntityMap(Long testCaseResultId) {
        relatedFieldsEntityMapByTcrId.remove(testCaseResultId);
    }

    /* ==================== Utility Methods ==================== */

    public static TestCaseEntity getTestCaseById(Long testCaseId) {
        // Searches only the currently executing stack, not testCaseEntityMap. Iteration runs from
        // bottom (outermost) to top, so the outermost match wins. Throws NullPointerException if
        // the stack was never initialized.
        for (TestCaseEntity testCaseEntity : testCaseEntityStack.get()){
            if(Objects.equals(testCaseEntity.getId(), testCaseId)){
                return testCaseEntity;
            }
        }
        return null;
    }

    /**
     * relatedFieldsEntityMapByTcrId is not cleared here because it is shared across threads.
     */
    public static void clearAllThreadLocals() {
        try {
            log.debug("Clearing all ThreadLocal and InheritableThreadLocal variables in TestRunTestCaseStateService.");
            testCaseResultMap.remove();
            testCaseComponentResult.remove();
            testCaseEntityStack.remove();
            testCaseEntityMap.remove();
            testCaseResultStack.remove();
            testCaseResultParentHierarchy.remove();
            caseResultStepGroupStepResultMap.remove();
            testCaseRunMode.remove();
            // Removes only this thread's value; any child thread that inherited the map keeps its
            // own reference.
            stepResultPageUrlsMap.remove();
            savedThreadContextStack.remove();
            log.debug("Cleared all ThreadLocal and InheritableThreadLocal variables in TestRunTestCaseStateService.");
        } catch (Exception e) {
            log.warn("Exception occurred while clearing ThreadLocal variables", e);
        }
    }
}
