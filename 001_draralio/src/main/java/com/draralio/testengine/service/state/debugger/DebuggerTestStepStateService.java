/*
 * Keeps the per-thread step state of a debugged run: stacks of steps, step results, step group
 * results and child failure flags, plus flat result and step lists keyed by test case result id.
 * None of the thread locals has an initial supplier. Most methods create the value on first use,
 * but getCurrentStepResult and the three pop methods removeStepFromStack,
 * removeStepResultFromStack and removeStepGroupStepResult read the stack directly, so a matching
 * push must come first. addToFlatResultList is where step results enter both the flat list and
 * DebuggingService.
 */
package com.draralio.testengine.service.state.debugger;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.debugger.DebuggingService;
import com.draralio.testengine.service.stepresult.StepResultAdornmentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Stack;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerTestStepStateService {

	/*This flat list results are used to show all the step results, the main difference between step results list and flat list
	is the flat list contains step from all the test cases and step groups.*/
	private static final ThreadLocal<Map<Long, List<TestCaseStepResult>>> flatStepResults = new ThreadLocal<>();
	/**
	 * Per-result step lists; unlike the flat list, each key holds only its own results.
	 */
	private static final ThreadLocal<Map<Long, List<TestCaseStepResult>>> stepResults = new ThreadLocal<>();

	/**
	 * Top is the step now executing; pushed on entry to a step and popped on exit.
	 */
	private static final ThreadLocal<Stack<TestCaseStepEntity>> testStepStack = new ThreadLocal<>();

	private static final ThreadLocal<Map<Long, List<TestCaseStepEntity>>> flatSteps = new ThreadLocal<>();

	private static final ThreadLocal<Stack<TestCaseStepResult>> testStepResultStack = new ThreadLocal<>();

	private static final ThreadLocal<Stack<TestCaseStepResult>> stepGroupStepResultStack = new ThreadLocal<>();

	private static final ThreadLocal<List<TestCaseStepResult>> firstRunStepResults = new ThreadLocal<>();

	private static final ThreadLocal<Stack<Boolean>> isChildStepFailureStack = new ThreadLocal<>();

	public static List<TestCaseStepResult> getStepResultFlatList(Long currentTestCaseResultId) {
		// Creates the map lazily. computeIfAbsent then stores an empty list, so the list returned
		// is the stored one and additions to it persist.
		if (flatStepResults.get() == null) {
			flatStepResults.set(new HashMap<>());
		}
		flatStepResults.get().computeIfAbsent(currentTestCaseResultId, k -> new ArrayList<>());
		return flatStepResults.get().get(currentTestCaseResultId);
	}

	public static void addToFlatResultList(Long currentTestCaseResultId, TestCaseStepResult stepResult, TestCaseStepEntity testStep) {
		// The loop/while numbering is applied to the result before it enters the list, and the
		// retry numbering runs after the add. Changing the order changes what each adornment call
		// sees in the flat list.
		StepResultAdornmentService.setLoopWhileStepNumberAndIndent(currentTestCaseResultId, stepResult);
		List<TestCaseStepResult> flatList = getStepResultFlatList(currentTestCaseResultId);
		flatList.add(stepResult);
		StepResultAdornmentService.setDebugRetryStepNumberAndIndent(currentTestCaseResultId, testStep);
		DebuggingService.addToDebugStepResults(stepResult);
	}

	public static void removeFlatResultList(Long rootTestCaseResultId) {
		// Removing before anything was stored is a no-op rather than a NullPointerException.
		if (flatStepResults.get() == null) {
			return;
		}
		flatStepResults.get().remove(rootTestCaseResultId);
	}

	public static List<TestCaseStepResult> getStepResultsList(Long rootTestCaseResultId) {
		if (stepResults.get() == null) {
			stepResults.set(new HashMap<>());
		}
		stepResults.get().computeIfAbsent(rootTestCaseResultId, k -> new ArrayList<>());
		return stepResults.get().get(rootTestCaseResultId);
	}

	public static void removeStepResults(Long rootTestCaseResultId) {
		if (stepResults.get() == null) {
			return;
		}
		stepResults.get().remove(rootTestCaseResultId);
	}

	public static TestCaseStepEntity getCurrentStep() {
		// Yields null when the stack was never created or is empty, instead of throwing.
		return Optional.ofNullable(testStepStack.get())
				.filter(stack -> !stack.isEmpty())
				.map(Stack::peek)
				.orElse(null);
	}

	public static TestCaseStepEntity getStepById(final Long testCaseStepId) {
		if (testStepStack.get() == null) {
			return null;
		}
		// Searches from the bottom of the stack to the top, so the outermost matching step is
		// returned.
		for (TestCaseStepEntity testCaseStep : testStepStack.get()) {
			if (Objects.equals(testCaseStep.getId(), testCaseStepId)) {
				return testCaseStep;
			}
		}
		return null;
	}

	public static void removeStepFromStack() {
		// No guard here: this throws NullPointerException if nothing was ever pushed and
		// EmptyStackException on an empty stack.
		testStepStack.get().pop();
	}

	public static void pushStepToStack(TestCaseStepEntity testStep) {
		if (testStepStack.get() == null) {
			testStepStack.set(new Stack<>());
		}
		testStepStack.get().push(testStep);
	}

	public static void clearTestStepStack() {
		// Installs a new stack, so a reference to the old stack is left unchanged.
		testStepStack.set(new Stack<>());
	}


	public static List<TestCaseStepEntity> getFlatStepsList(Long currentTestCaseResultId) {
		if (flatSteps.get() == null) {
			flatSteps.set(new HashMap<>());
		}
		List<TestCaseStepEntity> flatStepsList = flatSteps.get().get(currentTestCaseResultId);
		// An id with no entry gets an immutable List.of() that is not stored, so adding to it
		// throws UnsupportedOperationException; use setFlatStepsList to register a list.
		return flatStepsList == null ? List.of() : flatStepsList;
	}

	public static void setFlatStepsList(Long currentTestCaseResultId, List<TestCaseStepEntity> flatStepsList) {
		if (flatSteps.get() == null) {
			flatSteps.set(new HashMap<>());
		}
		// Stores the caller's list itself, so later changes to it show through getFlatStepsList.
		flatSteps.get().put(currentTestCaseResultId, flatStepsList);
	}

	public static void clearFlatStepsList(Long currentTestCaseResultId) {
		if (flatSteps.get() == null) {
			return;
		}
		flatSteps.get().remove(currentTestCaseResultId);
	}

	public static TestCaseStepResult getCurrentStepResult() {
		// Requires a prior pushStepResultToStack, or this throws NullPointerException or
		// EmptyStackException.
		return testStepResultStack.get().peek();
	}

	public static void removeStepResultFromStack() {
		testStepResultStack.get().pop();
	}

	public static void pushStepResultToStack(final TestCaseStepResult testStepResult) {
		if (testStepResultStack.get() == null) {
			testStepResultStack.set(new Stack<>());
		}
		testStepResultStack.get().push(testStepResult);
	}

	public static void clearStepResultStack() {
		testStepResultStack.set(new Stack<>());
	}

	public static TestCaseStepResult getCurrentStepGroupStepResult() {
		if (stepGroupStepResultStack.get() == null) {
			stepGroupStepResultStack.set(new Stack<>());
		}
		// Empty means no step group is open, reported as null.
		if (stepGroupStepResultStack.get().isEmpty()) {
			return null;
		}
		return stepGroupStepResultStack.get().peek();
	}

	public static void pushStepGroupStepResult(final TestCaseStepResult stepGroupStepResult) {
		if (stepGroupStepResultStack.get() == null) {
			stepGroupStepResultStack.set(new Stack<>());
		}
		stepGroupStepResultStack.get().push(stepGroupStepResult);
	}

	public static void removeStepGroupStepResult() {
		stepGroupStepResultStack.get().pop();
	}

	public static List<TestCaseStepResult> getFirstRunStepResults() {
		final var results = firstRunStepResults.get();
		// The new list returned when unset is not stored, so additions to it are lost.
		return results == null ? new ArrayList<>() : results;
	}

	/**
	 * Appends rather than replaces: setting [a] then [b] gives [a, b], and passing null empties
	 * the list.
	 */
	public static void setFirstRunStepResults(final List<TestCaseStepResult> results) {
		if (firstRunStepResults.get() == null) {
			firstRunStepResults.set(new LinkedList<>());
		}
		if (results == null) {
			firstRunStepResults.get().clear();
		} else {
			firstRunStepResults.get().addAll(results);
		}
	}

	public static Boolean getIsChildStepFailureStack() {
		if (isChildStepFailureStack.get() == null) {
			isChildStepFailureStack.set(new Stack<>());
		}
		Stack<Boolean> stack = isChildStepFailureStack.get();
		// Null here means no flag has been pushed, which differs from a stored false.
		return stack.isEmpty() ? null : stack.peek();
    }

	public static void addIsChildStepFailureStack(final Boolean value) {
		if (isChildStepFailureStack.get() == null) {
			isChildStepFailureStack.set(new Stack<>());
		}
		Stack<Boolean> stack = isChildStepFailureStack.get();
		stack.push(value);
    }

    public static void popIsChildStepFailureStack() {
        if (isChildStepFailureStack.get() == null) {
        isChildStepFailureStack.set(new Stack<>());
		}
		Stack<Boolean> stack = isChildStepFailureStack.get();
        // Popping an empty stack is ignored rather than thrown.
        if (!stack.isEmpty()) {
            stack.pop();
        }
    }

    public static void updateIsChildStepFailureStack(final Boolean newValue) {
        if (isChildStepFailureStack.get() == null) {
            isChildStepFailureStack.set(new Stack<>());
		}
		Stack<Boolean> stack = isChildStepFailureStack.get();
        // Replaces only the top flag, so [false, true] updated with false becomes [false, false];
        // on an empty stack nothing is pushed.
        if (!stack.isEmpty()) {
            stack.pop();
            stack.push(newValue);
        }
    }

	/**
	 * After remove() every field reads as unset, and the lazy methods create new collections on
	 * next use.
	 */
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
