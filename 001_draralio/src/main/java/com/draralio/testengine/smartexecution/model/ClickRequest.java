/*
 * Carries a click's inputs: the resolved element plus the shared find state, which
 * toAttemptContext rebuilds as an AttemptContext.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public record ClickRequest(
        WebDriver driver,
        WebElement element,
        ElementRecord record,
        ElementSearchContext scope,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor) implements ActionRequest {

    /**
     * Only the element is checked here. A null scope or record is rejected by AttemptContext when
     * toAttemptContext builds one.
     */
    public ClickRequest {
        if (element == null) {
            throw new IllegalArgumentException("A click needs a resolved element to act on");
        }
    }

    @Override
    public AttemptContext toAttemptContext() {
        return new AttemptContext(driver, scope, record, config, budget, trace, cursor);
    }
}
