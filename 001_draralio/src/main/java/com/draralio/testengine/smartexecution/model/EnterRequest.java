/*
 * Carries a text entry's inputs: the resolved element, the data to type and the shared find state.
 * It also gives a display form of that data that hides masked values.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public record EnterRequest(
        WebDriver driver,
        WebElement element,
        ElementRecord record,
        ElementSearchContext scope,
        ResolvedTestData data,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor) implements ActionRequest {

    /**
     * Element and data are checked here; scope and record are checked by AttemptContext when
     * toAttemptContext runs.
     */
    public EnterRequest {
        if (element == null) {
            throw new IllegalArgumentException("An enter needs a resolved element to type into");
        }
        if (data == null) {
            throw new IllegalArgumentException("An enter needs something to type");
        }
    }

    @Override
    public AttemptContext toAttemptContext() {
        return new AttemptContext(driver, scope, record, config, budget, trace, cursor);
    }

    public boolean isMasked() {
        return data.masked();
    }

    /**
     * Text for display; masked data is shown only as its length.
     */
    public String describeData() {
        // Masked data shows only its length, so an eight-character masked value displays as "8
        // masked characters" and its content never appears in the returned text.
        return data.masked() ? data.length() + " masked characters" : data.display();
    }
}
