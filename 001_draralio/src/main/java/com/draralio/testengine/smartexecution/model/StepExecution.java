package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;

/** What a step runs with, including the cursor of recovery attempts already tried. */
public record StepExecution(
        WebDriver driver,
        ElementRecord element,
        ResolvedTestData data,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor
) {
}
