/*
 * Tracks the nesting of test suites per thread: set pushes a suite, get reads the innermost, and
 * clear pops it so the enclosing suite becomes current again.
 */
package com.draralio.testengine.service.state.debugger;

import com.draralio.testengine.entity.TestCaseGroupEntity;

import java.util.Stack;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerTestSuiteStateService {

	private static final ThreadLocal<Stack<TestCaseGroupEntity>> testSuiteEntityResult = ThreadLocal.withInitial(Stack::new);

	public static void setTestSuiteEntity(final TestCaseGroupEntity suiteEntity) {
		testSuiteEntityResult.get().push(suiteEntity);
	}

	public static TestCaseGroupEntity getTestSuiteEntity() {
		// Throws EmptyStackException if no suite was pushed on this thread.
		return testSuiteEntityResult.get().peek();
	}

	public static void clearTestSuiteEntity() {
		testSuiteEntityResult.get().pop();
	}

	public static void clearAllThreadLocals() {
		testSuiteEntityResult.remove();
	}
}
