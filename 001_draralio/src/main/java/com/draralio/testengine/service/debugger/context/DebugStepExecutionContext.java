/*
 * Tracks the debugger's position in a test case's steps with an index cursor: hasMoreSteps,
 * getCurrentStep and moveToNextStep drive the step loop, and jumpToStep repositions it. The tenant
 * id is captured once at construction from the runner environment.
 */
package com.draralio.testengine.service.debugger.context;

import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.debugger.DebuggingService;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class DebugStepExecutionContext implements DebugExecutionContext {

    private final String tenantId;
    private final DebuggingService debuggingService;
    private int currentIndex = 0;

    private List<TestCaseStepEntity> testSteps;

    @Setter
    private TestCaseStepResult lastStepResult;

    /**
     * Rejects a null test case or one with no steps, so a new context always starts with a valid
     * current step at index 0.
     */
    public DebugStepExecutionContext(TestCaseEntity testCaseEntity, DebuggingService debuggingService) {
        if (testCaseEntity == null) {
            throw new IllegalArgumentException("Test case entity cannot be null");
        }
        this.testSteps = testCaseEntity.getTestSteps();
        if (testSteps == null || testSteps.isEmpty()) {
            throw new IllegalArgumentException("Test case must have at least one step. " +
                    "TestCase ID: " + testCaseEntity.getId());
        }
        this.debuggingService = debuggingService;
        // Requires the runner environment and its settings to be set up before construction.
        this.tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
    }

    @Override
    public List<TestCaseStepEntity> getSteps() {
        return testSteps;
    }

    /**
     * Unlike the constructor this does not validate the new list, and currentIndex is kept as it
     * was.
     */
    public void reloadSteps(TestCaseEntity testCaseEntity) {
        this.testSteps = testCaseEntity.getTestSteps();
    }

    public boolean hasMoreSteps() {
        return currentIndex < testSteps.size();
    }

    public TestCaseStepEntity getCurrentStep() {
        // With 3 steps and currentIndex 3, this throws with "Index: 3, Total: 3" rather than a
        // bare index error.
        if (currentIndex >= testSteps.size()) {
            throw new IllegalStateException("No current step. Index: " + currentIndex + ", Total: " + testSteps.size());
        }
        return testSteps.get(currentIndex);
    }

    public void moveToNextStep() {
        currentIndex++;
    }

    @Override
    public void jumpToStep(int index) {
        // The index is not range-checked; a value at or beyond the step count makes hasMoreSteps
        // false and getCurrentStep throw.
        this.currentIndex = index;
    }
}
