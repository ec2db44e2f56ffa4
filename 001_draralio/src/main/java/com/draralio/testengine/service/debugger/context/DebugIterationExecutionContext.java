/*
 * Walks an iteration step's child steps with an index cursor, where callers loop on hasMoreSteps,
 * read getCurrentStep and advance with moveToNextStep, and jumpToStep repositions the cursor.
 */
package com.draralio.testengine.service.debugger.context;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.debugger.DebuggingService;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class DebugIterationExecutionContext implements DebugExecutionContext {

    private final DebuggingService debuggingService;
    private int currentIndex = 0;

    private List<TestCaseStepEntity> childSteps;

    @Setter
    private TestCaseStepResult lastStepResult;

    public DebugIterationExecutionContext(List<TestCaseStepEntity> childSteps, DebuggingService debuggingService){
        this.childSteps = childSteps;
        this.debuggingService = debuggingService;
    }

    @Override
    public List<TestCaseStepEntity> getSteps() {
        return childSteps;
    }

    public void reloadSteps(TestCaseStepEntity parentStep) {
        // Replaces the list but keeps currentIndex, so a shorter reloaded list can leave the
        // cursor past its end, making hasMoreSteps false.
        this.childSteps = parentStep.getIterationChildSteps();
    }

    public boolean hasMoreSteps() {
        return currentIndex < childSteps.size();
    }

    public TestCaseStepEntity getCurrentStep() {
        // No bounds check here, so reading past the end throws from List.get.
        return childSteps.get(currentIndex);
    }

    public void moveToNextStep() {
        currentIndex++;
    }

    public void jumpToStep(int index) {
        this.currentIndex = index;
    }
}
