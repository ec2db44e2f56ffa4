/*
 * Reports one element search either as a resolved element with the scope and locator that found
 * it, or as a failure code with the chain level where the search stopped.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

import org.openqa.selenium.WebElement;

public record ElementFindResult(
        WebElement element,
        ElementSearchContext context,
        LocatorSpec winningLocator,
        SmartExecutionFailureCode failureCode,
        int chainLevel,
        String detail) {

    public ElementFindResult {
        // Comparing the two null tests enforces exactly one of element and failureCode; the other
        // fields are not checked.
        if ((element == null) == (failureCode == null)) {
            throw new IllegalArgumentException("A find result carries either an element or a failure code, never both and never neither");
        }
    }

    public static ElementFindResult resolved(WebElement element, ElementSearchContext context, LocatorSpec winningLocator) {
        // chainLevel is taken from the scope the element was found in.
        return new ElementFindResult(element, context, winningLocator, null, context.level(), null);
    }

    public static ElementFindResult failed(SmartExecutionFailureCode code, int chainLevel, String detail) {
        return new ElementFindResult(null, null, null, code, chainLevel, detail);
    }

    public boolean isResolved() {
        return element != null;
    }

    /**
     * True when the failure happened while still stepping down the host levels rather than searching at the leaf.
     */
    public boolean failedAtHostLevel() {
        // Levels count down to 0 at the leaf, so a failure recorded at level 2 stopped while still
        // entering hosts, and a failure at level 0 returns false.
        return !isResolved() && chainLevel > 0;
    }
}
