package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Everything a handler receives for one action.
 */
public interface ActionRequest {

    /**
     * The live session for this action.
     */
    WebDriver driver();

    /**
     * The element the executor resolved for this handler.
     */
    WebElement element();

    ElementRecord record();

    ElementSearchContext scope();

    SmartExecutionConfig config();

    StepBudget budget();

    ExecutionTrace trace();

    /**
     * Records which recoveries the step has already tried, so one recovery is not repeated.
     */
    RecoveryCursor cursor();

    /**
     * The shared parts, for machinery that does not care which action is running.
     */
    AttemptContext toAttemptContext();
}
