/*
 * Holds the per-thread state of a debugged test case run: the current entity, stacks of test cases
 * and results, parent maps that link each result id to its parent result, component results and
 * the run mode. Callers push a test case and its result on entry, read the tops while it runs, and
 * pop them on exit. Two maps keyed by test case result id are static ConcurrentHashMaps rather
 * than thread locals, so every thread shares them. clearAllThreadLocals resets only the per-thread
 * state; those two shared maps are emptied only through their own remove methods.
 */
package com.draralio.testengine.service.state.debugger;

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

@Log4j2
public class DebuggerTestCaseStateService {

	/**
	 * Created on first get by the no-arg constructor, so getTestCaseEntity returns a fresh entity
	 * rather than null until setTestCaseEntity replaces it.
	 */
	private static final ThreadLocal<TestCaseEntity> testCaseEntity = ThreadLocal.withInitial(TestCaseEntity::new);

	private static final ThreadLocal<Map<Long, TestCaseResult>> testCaseResultMap = ThreadLocal.withInitial(HashMap::new);
	private static final ThreadLocal<Map<String, StepGroupResultEntity>> testCaseComponentResult = ThreadLocal.withInitial(HashMap::new);

	/**
	 * Top of stack is the test case now executing; nested test cases are pushed over their callers
	 * and popped on return.
	 */
	private static final ThreadLocal<Stack<TestCaseEntity>> testCaseEntityStack = ThreadLocal.withInitial(Stack::new);
	private static final ThreadLocal<Map<Long, TestCaseEntity>> testCaseEntityMap = ThreadLocal.withInitial(HashMap::new);

	private static final ThreadLocal<Stack<TestCaseResult>> testCaseResultStack = ThreadLocal.withInitial(Stack::new);
	private static final ThreadLocal<Map<Long, TestCaseResult>> testCaseResultParentHierarchy = ThreadLocal.withInitial(HashMap::new);

	/**
	 * Kept apart from testCaseResultParentHierarchy; only this map is walked by
	 * getDebuggingRootTestCaseResult.
	 */
	private static final ThreadLocal<Map<Long, TestCaseResult>> debuggingTestCaseResultParentHierarchy = ThreadLocal.withInitial(HashMap::new);

	private static final ThreadLocal<Map<Long, TestCaseStepResult>> caseResultStepGroupStepResultMap = ThreadLocal.withInitial(HashMap::new);

	/**
	 * No initial supplier, unlike the fields above; getCurrentTestCaseRunMode fills in the default
	 * on first read.
	 */
	private static final ThreadLocal<TestCaseRunMode> testCaseRunMode = new ThreadLocal<>();

	private static final ThreadLocal<Stack<LinkedHashMap<String,String>>> savedThreadContextStack = ThreadLocal.withInitial(Stack::new);


	/**
	 * Shared by all threads, so entries outlive clearAllThreadLocals and stay until
	 * removeStepResultPageUrls is called for that id.
	 */
	private static final Map<Long, Map<Integer, StepResultPresignedUrl>> stepResultPageUrlsMap = new ConcurrentHashMap<>();
	private static final Map<Long, Map<String, StepResultRelatedFieldsResponseEntity>> relatedFieldsEntityMapByTcrId = new ConcurrentHashMap<>();

	public static TestCaseEntity getTestCaseEntity() {
		return testCaseEntity.get();
	}

	public static void setTestCaseEntity(final TestCaseEntity entity) {
		testCaseEntity.set(entity);
	}

	//    Test case methods

	public static TestCaseEntity getCurrentTestCase() {
		// Stack.peek throws EmptyStackException when nothing has been pushed, so a test case must
		// be pushed first.
		return testCaseEntityStack.get().peek();
	}

	public static void removeCurrentTestCaseFromStack() {
		testCaseEntityStack.get().pop();
	}

	public static void pushTestCaseToStack(final TestCaseEntity testCase) {
		testCaseEntityStack.get().push(testCase);
	}

	public static void clearTestCaseStack() {
		testCaseEntityStack.get().clear();
	}

	public static void addToTestCaseEntityMap(final Long id, final TestCaseEntity testCase) {
		testCaseEntityMap.get().put(id, testCase);
	}

	public static void removeCompletedTestCases() {
		// Drops only entries whose entity is non-null and marked completed; entries with null
		// values stay in the map.
		testCaseEntityMap.get().entrySet().removeIf(entry -> entry.getValue() != null && entry.getValue().getIsExecutionCompleted());
	}

	public static TestCaseResult getCurrentTestCaseResult() {
		return testCaseResultStack.get().peek();
	}

	public static void removeCurrentTestCaseResultFromStack() {
		testCaseResultStack.get().pop();
	}

	public static void pushTestCaseResultToStack(final TestCaseResult testCaseResult) {
		testCaseResultStack.get().push(testCaseResult);
	}

	public static void clearTestCaseResultStack() {
		testCaseResultStack.get().clear();
	}

	/**
	 * The initial supplier creates an empty stack on the first get, so the result is true even
	 * when nothing has been pushed.
	 */
	public static boolean isTestCaseStackInitialized() {
		return testCaseResultStack.get() != null;
	}

	public static TestCaseResult getTestCaseResult(Long resultId) {
		return testCaseResultMap.get().get(resultId);
	}

	public static Map<Long, TestCaseResult> getTestCaseResultMap() {
		return testCaseResultMap.get();
	}

	public static void setTestCaseResult(final Long testCaseResultId, final TestCaseResult result) {
		testCaseResultMap.get().put(testCaseResultId, result);
	}
	public static void removeTestCaseResult(final Long testCaseResultId) {
		testCaseResultMap.get().remove(testCaseResultId);
	}


	/**
	 * Returns null for an id with no entry.
	 */
	public static TestCaseStepResult getStepGroupStepResult(Long stepGroupTestCaseResultId) {
		return caseResultStepGroupStepResultMap.get().get(stepGroupTestCaseResultId);
	}

	public static void setTestCaseResultParentHierarchy(final Long testCaseResultId, final TestCaseResult parentResult) {
		testCaseResultParentHierarchy.get().put(testCaseResultId, parentResult);
	}

	public static TestCaseResult getParentResult(final Long testCaseResultId) {
		return testCaseResultParentHierarchy.get().get(testCaseResultId);
	}

	public static void removeParentResult(final Long testCaseResultId) {
		testCaseResultParentHierarchy.get().remove(testCaseResultId);
	}

	/**
	 * Follows the debugging parent map upward until it reaches a result with no parent. Example:
	 * if 3 maps to 2 and 2 maps to 1, the calls go 3, 2, 1, and result 1 is returned. Recursion
	 * depth equals the nesting depth.
	 */
	public static TestCaseResult getDebuggingRootTestCaseResult(final TestCaseResult testCaseResult) {
		TestCaseResult immediateParentResult = getDebuggingParentResult(testCaseResult.getId());
		if (immediateParentResult == null) {
			return testCaseResult;
		}
		return getDebuggingRootTestCaseResult(immediateParentResult);
	}

	public static TestCaseResult getDebuggingRootTestCaseResult() {
		// Starts from the top of the result stack, so an empty stack throws EmptyStackException.
		return getDebuggingRootTestCaseResult(getCurrentTestCaseResult());
	}

	public static void setDebuggingTestCaseResultParentHierarchy(final Long testCaseResultId, final TestCaseResult parentResult) {
		debuggingTestCaseResultParentHierarchy.get().put(testCaseResultId, parentResult);
	}

	public static TestCaseResult getDebuggingParentResult(final Long testCaseResultId) {
		return debuggingTestCaseResultParentHierarchy.get().get(testCaseResultId);
	}

	public static void setTestCaseComponentResult(String stepResultUuid, StepGroupResultEntity result) {
		testCaseComponentResult.get().put(stepResultUuid, result);
	}

	public static StepGroupResultEntity getTestCaseComponentResult(String stepResultUuid) {
		return testCaseComponentResult.get().get(stepResultUuid);
	}

	public static Map<Integer, StepResultPresignedUrl> getStepResultPageUrls(long currentTestCaseResultId) {
		// computeIfAbsent stores the new empty map before returning it, so entries the caller adds
		// are visible to later calls for the same id, from any thread.
		return stepResultPageUrlsMap.computeIfAbsent(currentTestCaseResultId, k -> new HashMap<>());

	}

	public static void removeStepResultPageUrls(long currentTestCaseResultId) {
		stepResultPageUrlsMap.remove(currentTestCaseResultId);
	}

	public static TestCaseRunMode getCurrentTestCaseRunMode() {
		TestCaseRunMode runMode = testCaseRunMode.get();
		// Stores the default so later reads skip this branch; setting null restores the default on
		// the next read.
		if (runMode == null) {
			runMode = TestCaseRunMode.DEFAULT;
			testCaseRunMode.set(runMode);
		}
		return runMode;
	}

	public static void setCurrentTestCaseRunMode(TestCaseRunMode runMode) {
		testCaseRunMode.set(runMode);
	}

	public static Map<String, StepResultRelatedFieldsResponseEntity> getRelatedFieldsEntityMap(Long testCaseResultId) {
		// Like getStepResultPageUrls: the returned map is live and stays in the shared map until
		// removeRelatedFieldsEntityMap is called.
		return relatedFieldsEntityMapByTcrId.computeIfAbsent(testCaseResultId, k -> new HashMap<>());
	}

	public static void removeRelatedFieldsEntityMap(Long testCaseResultId) {
		relatedFieldsEntityMapByTcrId.remove(testCaseResultId);
	}

	public static TestCaseEntity getTestCaseById(Long testCaseId) {
		// Stack iteration runs from the bottom (first pushed) to the top, so with duplicate ids
		// the outermost test case is returned. Objects.equals also matches null ids. The method
		// returns null when no entry matches.
		for (TestCaseEntity testCaseEntity : testCaseEntityStack.get()) {
			if (Objects.equals(testCaseEntity.getId(), testCaseId)) {
				return testCaseEntity;
			}
		}
		return null;
	}

	public static Map<Long, TestCaseEntity> getTestCaseEntityMap() {
		return testCaseEntityMap.get();
	}

	public static Map<Long, TestCaseResult> getDebuggingTestCaseResultParentHierarchy(){
		return debuggingTestCaseResultParentHierarchy.get();
	}

	public static Stack<LinkedHashMap<String,String>> getSavedThreadContextStack() {
		return savedThreadContextStack.get();
	}

	/**
	 * remove() discards the values rather than clearing them, so the next get builds new empty
	 * collections and the run mode reads as DEFAULT again.
	 */
	public static void clearAllThreadLocals() {
		testCaseEntity.remove();
		testCaseResultMap.remove();
		testCaseComponentResult.remove();
		testCaseEntityStack.remove();
		testCaseEntityMap.remove();
		testCaseResultStack.remove();
		testCaseResultParentHierarchy.remove();
		debuggingTestCaseResultParentHierarchy.remove();
		caseResultStepGroupStepResultMap.remove();
		testCaseRunMode.remove();
		savedThreadContextStack.remove();
	}
}
