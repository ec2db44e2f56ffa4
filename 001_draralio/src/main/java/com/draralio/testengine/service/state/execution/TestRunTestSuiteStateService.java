package com.draralio.testengine.service.state.execution;

import com.draralio.testengine.entity.TestCaseGroupEntity;

import java.util.Stack;

import lombok.extern.log4j.Log4j2;

/**
 * Tracks the suite nesting per thread; pushes and pops must balance.
 */
@Log4j2
public class TestRunTestSuiteStateService {
    /**
     * Stack of test suites executed in the current thread (allows nested/sequential suites).
     */
    private static final ThreadLocal<Stack<TestCaseGroupEntity>> testSuiteEntityResult
            = ThreadLocal.withInitial(Stack::new);

    /**
     * Push the current test suite entity onto the thread's suite stack.
     *
     * @param suiteEntity The test suite entity to set
     */
    public static void setTestSuiteEntity(TestCaseGroupEntity suiteEntity) {
        testSuiteEntityResult.get().push(suiteEntity);
    }

    /**
     * Get the current test suite entity from the top of the thread's suite stack.
     *
     * @return The current test suite entity
     */
    public static TestCaseGroupEntity getTestSuiteEntity() {
        // Throws EmptyStackException when no suite is pushed.
        return testSuiteEntityResult.get().peek();
    }

    /**
     * Remove the current test suite entity from the thread's suite stack.
     */
    public static void clearTestSuiteEntity() {
        // Despite its name, this pops only the top suite. It throws when the stack is empty.
        testSuiteEntityResult.get().pop();
    }

    public static void clearAllThreadLocals() {
        try {
            log.debug("Clearing all ThreadLocal variables in TestRunTestSuiteStateService.");
            testSuiteEntityResult.remove();
            log.debug("Cleared all ThreadLocal variables in TestRunTestSuiteStateService.");
        } catch (Exception e) {
            log.warn("Exception occurred while clearing ThreadLocal variables", e);
        }
    }
}
