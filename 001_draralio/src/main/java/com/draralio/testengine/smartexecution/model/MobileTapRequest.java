/*
 * Bundles what a mobile tap needs: the resolved element, the device operations, and the step state
 * that toAttemptContext passes on.
 */
package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * What the mobile tap runs against: the resolved element and the device operations of the platform.
 */
public record MobileTapRequest(
        WebDriver driver,
        WebElement element,
        ElementRecord record,
        ElementSearchContext scope,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor,
        MobileDeviceOps ops
) implements MobileActionRequest {

    /**
     * Only element and ops are checked; as far as this constructor goes, the driver, scope, record
     * and other step state may be null.
     */
    public MobileTapRequest {
        if (element == null) {
            throw new IllegalArgumentException("A tap needs a resolved element to act on");
        }
        if (ops == null) {
            throw new IllegalArgumentException("A tap needs the platform it is running on");
        }
    }

    /**
     * Leaves out element and ops, passing on only the driver, scope, record, config, budget, trace
     * and cursor.
     */
    @Override
    public AttemptContext toAttemptContext() {
        return new AttemptContext(driver, scope, record, config, budget, trace, cursor);
    }
}
