/*
 * Routes almost every read and write of per-test-case execution state to one of two static stores:
 * the debugger store or the test-run store. The store is chosen afresh on each call by
 * TestDeviceRunner.isDebugMode(). The state covers a stack of test cases being executed, a
 * separate stack of their results, results by id with parent links, component and related-field
 * results, paged presigned URLs and a stack of saved thread-context maps. Because the mode is
 * checked on every call, a push and its matching pop or remove must happen under the same mode, or
 * they will touch different stores. Only a few page and thread-context helpers add logic on top of
 * the delegated getters.
 */
package com.draralio.testengine.service.state;

import com.draralio.testengine.entity.StepGroupResultEntity;
import com.draralio.testengine.entity.StepResultPresignedUrl;
import com.draralio.testengine.entity.StepResultRelatedFieldsResponseEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseRunMode;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.debugger.DebuggerTestCaseStateService;
import com.draralio.testengine.service.state.execution.TestRunTestCaseStateService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class TestCaseStateService {

    /**
     * Looks up the result whose id TestStepStateService records as the root, so it resolves
     * through the same mode-selected lookup as getTestCaseResult.
     */
    public static TestCaseResult getRootTestCaseResult() {
        return getTestCaseResult(TestStepStateService.getRootTestCaseResultId());
    }

    public static Map<Long, TestCaseEntity> getTestCaseEntityMap() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getTestCaseEntityMap()
                : TestRunTestCaseStateService.getTestCaseEntityMap();
    }

    /**
     * Returns the top of the active mode's test case stack, which pushTestCaseToStack and
     * removeCurrentTestCaseFromStack maintain.
     */
    public static TestCaseEntity getCurrentTestCase() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getCurrentTestCase()
                : TestRunTestCaseStateService.getCurrentTestCase();
    }

    /**
     * Pair each call with an earlier pushTestCaseToStack made while the same mode was active;
     * otherwise a different store's stack is popped.
     */
    public static void removeCurrentTestCaseFromStack() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeCurrentTestCaseFromStack();
        } else {
            TestRunTestCaseStateService.removeCurrentTestCaseFromStack();
        }
    }

    public static void pushTestCaseToStack(TestCaseEntity testCase) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.pushTestCaseToStack(testCase);
        } else {
            TestRunTestCaseStateService.pushTestCaseToStack(testCase);
        }
    }

    /**
     * Clears the stack for the active mode only; the other mode's stack is left untouched.
     */
    public static void clearTestCaseStack() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.clearTestCaseStack();
        } else {
            TestRunTestCaseStateService.clearTestCaseStack();
        }
    }

    public static void addToTestCaseEntityMap(Long id, TestCaseEntity testCase) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.addToTestCaseEntityMap(id, testCase);
        } else {
            TestRunTestCaseStateService.addToTestCaseEntityMap(id, testCase);
        }
    }

    /**
     * Reads the top of the mode's result stack, which has its own push, remove and clear methods
     * separate from the test case stack calls above.
     */
    public static TestCaseResult getCurrentTestCaseResult() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getCurrentTestCaseResult()
                : TestRunTestCaseStateService.getCurrentTestCaseResult();
    }

    public static void removeCurrentTestCaseResultFromStack() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeCurrentTestCaseResultFromStack();
        } else {
            TestRunTestCaseStateService.removeCurrentTestCaseResultFromStack();
        }
    }

    public static void pushTestCaseResultToStack(TestCaseResult testCaseResult) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.pushTestCaseResultToStack(testCaseResult);
        } else {
            TestRunTestCaseStateService.pushTestCaseResultToStack(testCaseResult);
        }
    }


    public static void clearTestCaseResultStack() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.clearTestCaseResultStack();
        } else {
            TestRunTestCaseStateService.clearTestCaseResultStack();
        }
    }

    /**
     * Looks up a stored result by its result id in the active mode's store; getRootTestCaseResult
     * goes through here.
     */
    public static TestCaseResult getTestCaseResult(Long resultId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getTestCaseResult(resultId)
                : TestRunTestCaseStateService.getTestCaseResult(resultId);
    }

    public static Map<Long, TestCaseResult> getTestCaseResultMap() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getTestCaseResultMap()
                : TestRunTestCaseStateService.getTestCaseResultMap();
    }

    public static void setTestCaseResult(Long testCaseResultId, TestCaseResult result) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.setTestCaseResult(testCaseResultId, result);
        } else {
            TestRunTestCaseStateService.setTestCaseResult(testCaseResultId, result);
        }
    }

    public static void removeTestCaseResult(Long testCaseResultId) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeTestCaseResult(testCaseResultId);
        } else {
            TestRunTestCaseStateService.removeTestCaseResult(testCaseResultId);
        }
    }

    public static TestCaseStepResult getStepGroupStepResult(Long stepGroupTestCaseResultId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getStepGroupStepResult(stepGroupTestCaseResultId)
                : TestRunTestCaseStateService.getStepGroupStepResult(stepGroupTestCaseResultId);
    }

    /**
     * Records parentResult as the parent of the given result id, so getParentResult can later step
     * one level up; removeParentResult drops that link.
     */
    public static void setTestCaseResultParentHierarchy(Long testCaseResultId, TestCaseResult parentResult) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.setTestCaseResultParentHierarchy(testCaseResultId, parentResult);
        } else {
            TestRunTestCaseStateService.setTestCaseResultParentHierarchy(testCaseResultId, parentResult);
        }
    }

    public static TestCaseResult getParentResult(Long testCaseResultId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getParentResult(testCaseResultId)
                : TestRunTestCaseStateService.getParentResult(testCaseResultId);
    }

    public static void removeParentResult(Long testCaseResultId) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeParentResult(testCaseResultId);
        } else {
            TestRunTestCaseStateService.removeParentResult(testCaseResultId);
        }
    }

    /**
     * Always asks the debugger store, whatever the mode, but passes in the current result taken
     * from the mode-selected stack; outside debug mode that result comes from the test-run store.
     */
    public static TestCaseResult getDebuggingRootTestCaseResult() {
        return DebuggerTestCaseStateService.getDebuggingRootTestCaseResult(getCurrentTestCaseResult());
    }

    /**
     * Does nothing outside debug mode; unlike setTestCaseResultParentHierarchy, it has no test-run
     * counterpart.
     */
    public static void setDebuggingTestCaseResultParentHierarchy(Long testCaseResultId, TestCaseResult parentResult) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.setDebuggingTestCaseResultParentHierarchy(testCaseResultId, parentResult);
        }
    }

    /**
     * Component results are keyed by the step result UUID string, not by a numeric result id.
     */
    public static void setTestCaseComponentResult(String stepResultUuid, StepGroupResultEntity result) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.setTestCaseComponentResult(stepResultUuid, result);
        } else {
            TestRunTestCaseStateService.setTestCaseComponentResult(stepResultUuid, result);
        }
    }

    public static StepGroupResultEntity getTestCaseComponentResult(String stepResultUuid) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getTestCaseComponentResult(stepResultUuid)
                : TestRunTestCaseStateService.getTestCaseComponentResult(stepResultUuid);
    }

    public static TestCaseRunMode getCurrentTestCaseRunMode() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getCurrentTestCaseRunMode()
                : TestRunTestCaseStateService.getCurrentTestCaseRunMode();
    }

    public static void setCurrentTestCaseRunMode(TestCaseRunMode runMode) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.setCurrentTestCaseRunMode(runMode);
        } else {
            TestRunTestCaseStateService.setCurrentTestCaseRunMode(runMode);
        }
    }

    /**
     * Related-field entities are grouped per test case result id and keyed by string inside each
     * group; removeRelatedFieldsEntityMap drops the whole group.
     */
    public static Map<String, StepResultRelatedFieldsResponseEntity> getRelatedFieldsEntityMap(Long testCaseResultId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getRelatedFieldsEntityMap(testCaseResultId)
                : TestRunTestCaseStateService.getRelatedFieldsEntityMap(testCaseResultId);
    }

    public static void removeRelatedFieldsEntityMap(Long testCaseResultId) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeRelatedFieldsEntityMap(testCaseResultId);
        } else {
            TestRunTestCaseStateService.removeRelatedFieldsEntityMap(testCaseResultId);
        }
    }


    public static TestCaseEntity getTestCaseById(Long testCaseId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getTestCaseById(testCaseId)
                : TestRunTestCaseStateService.getTestCaseById(testCaseId);
    }

    public static boolean isTestCaseStackInitialized() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.isTestCaseStackInitialized()
                : TestRunTestCaseStateService.isTestCaseStackInitialized();
    }

    /**
     * The returned map is keyed by page number, and the two page helpers below read and write
     * through it.
     */
    public static Map<Integer, StepResultPresignedUrl> getStepResultPageUrls(long currentTestCaseResultId) {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getStepResultPageUrls(currentTestCaseResultId)
                : TestRunTestCaseStateService.getStepResultPageUrls(currentTestCaseResultId);
    }

    public static void removeStepResultPageUrls(long currentTestCaseResultId) {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeStepResultPageUrls(currentTestCaseResultId);
        } else {
            TestRunTestCaseStateService.removeStepResultPageUrls(currentTestCaseResultId);
        }
    }

    /**
     * Returns null when no URL was stored for that page, and throws a NullPointerException if the
     * delegate returns no map for this result id.
     */
    public static StepResultPresignedUrl getStepResultPageUrl(int pageNumber, long currentTestCaseResultId) {
        Map<Integer, StepResultPresignedUrl> presignedUrls = getStepResultPageUrls(currentTestCaseResultId);
        return presignedUrls.get(pageNumber);
    }

    /**
     * The put only takes effect if the map handed back is the one the delegate keeps for this
     * result id; a page number already present is overwritten.
     */
    public static void addStepResultPageUrl(StepResultPresignedUrl presignedUrl, int pageNumber, long currentTestCaseResultId) {
        Map<Integer, StepResultPresignedUrl> presignedUrls = getStepResultPageUrls(currentTestCaseResultId);
        presignedUrls.put(pageNumber, presignedUrl);
    }


    /**
     * The map is pushed by reference, so later changes the caller makes to it show up in
     * getCurrentThreadContextState.
     */
    public static void pushThreadContextState(LinkedHashMap<String, String> threadContextMap) {
        Stack<LinkedHashMap<String, String>> threadContextStack = getSavedThreadContextStack();
        threadContextStack.push(threadContextMap);
    }

    /**
     * Popping an empty stack is a silent no-op rather than an EmptyStackException.
     */
    public static void popThreadContextState() {
        Stack<LinkedHashMap<String, String>> threadContextStack = getSavedThreadContextStack();
        if (!threadContextStack.isEmpty()) {
            threadContextStack.pop();
        }
    }

    /**
     * With nothing saved, a new empty map is returned on each call, and anything written into it
     * is not kept.
     */
    public static LinkedHashMap<String, String> getCurrentThreadContextState() {
        Stack<LinkedHashMap<String, String>> threadContextStack = getSavedThreadContextStack();
        if (threadContextStack.isEmpty()) {
            return new LinkedHashMap<>();
        }
        return threadContextStack.peek();
    }

    /**
     * Chosen per call like the other delegations, so the three thread-context methods above act on
     * whichever mode is active at that moment.
     */
    private static Stack<LinkedHashMap<String, String>> getSavedThreadContextStack() {
        return TestDeviceRunner.isDebugMode()
                ? DebuggerTestCaseStateService.getSavedThreadContextStack()
                : TestRunTestCaseStateService.getSavedThreadContextStack();
    }

    public static void removeCompletedTestCases() {
        if (TestDeviceRunner.isDebugMode()) {
            DebuggerTestCaseStateService.removeCompletedTestCases();
        } else {
            TestRunTestCaseStateService.removeCompletedTestCases();
        }
    }
}
