package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;

/**
 * The immutable input set of one attempt to find an element.
 *
 * @param driver the live session
 * @param scope where this attempt searches
 * @param element the target
 * @param config the effective configuration
 * @param budget the step budget
 * @param trace the step's trace
 * @param cursor the step's recovery cursor
 */
public record AttemptContext(
        WebDriver driver,
        ElementSearchContext scope,
        ElementRecord element,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor) {

    /**
     * Driver, config, budget, trace and cursor may be null; only scope and element are checked
     * here.
     */
    public AttemptContext {
        if (scope == null) {
            throw new IllegalArgumentException("An attempt needs a scope to search");
        }
        if (element == null) {
            throw new IllegalArgumentException("An attempt needs something to look for");
        }
    }

    /**
     * A copy that searches in {@code narrowed}.
     */
    public AttemptContext withScope(ElementSearchContext narrowed) {
        return new AttemptContext(driver, narrowed, element, config, budget, trace, cursor);
    }

    public AttemptContext forElement(ElementRecord other) {
        return new AttemptContext(driver, scope, other, config, budget, trace, cursor);
    }


    /**
     * Delegates to the scope, so shadow-scoped scopes reject locators that cannot be used in
     * shadow scope.
     */
    public boolean scopeSupports(LocatorSpec locator) {
        return scope.supports(locator);
    }
}
