/*
 * Bundles the inputs of one element search and derives the page-root scope that the search starts
 * from.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;

public record ElementFindRequest(
        WebDriver driver,
        ElementRecord element,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor) {

    /**
     * Both are required because startingScope dereferences both.
     */
    public ElementFindRequest {
        if (driver == null) {
            throw new IllegalArgumentException("A find needs a driver");
        }
        if (element == null) {
            throw new IllegalArgumentException("A find needs an element to look for");
        }
    }

    /**
     * The scope every search starts in: the page root, with every host of the element still to enter.
     */
    public ElementSearchContext startingScope() {
        // The starting level equals the host count. For example, an element inside two hosts
        // starts at level 2 and reaches the leaf at 0, while an unhosted element starts at the
        // leaf.
        return ElementSearchContext.pageRoot(driver, element.hosts().size());
    }
}
