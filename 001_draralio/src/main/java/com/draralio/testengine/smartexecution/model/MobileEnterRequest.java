package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * What the mobile enter runs against: the resolved element, the value to enter and the device
 * operations of the platform.
 */
public record MobileEnterRequest(
        WebDriver driver,
        WebElement element,
        ElementRecord record,
        ElementSearchContext scope,
        ResolvedTestData data,
        SmartExecutionConfig config,
        StepBudget budget,
        ExecutionTrace trace,
        RecoveryCursor cursor,
        MobileDeviceOps ops
) implements MobileActionRequest {

    /**
     * The element, the data and the device operations are required, while the driver, record,
     * scope, config, budget, trace and cursor may be null.
     */
    public MobileEnterRequest {
        if (element == null) {
            throw new IllegalArgumentException("An enter needs a resolved element to type into");
        }
        if (data == null) {
            throw new IllegalArgumentException("An enter needs the value it is entering");
        }
        if (ops == null) {
            throw new IllegalArgumentException("An enter on a device needs the platform it is running on");
        }
    }

    @Override
    public AttemptContext toAttemptContext() {
        // The value and the device operations are left out of the attempt context, so the attempt
        // only sees the shared step state.
        return new AttemptContext(driver, scope, record, config, budget, trace, cursor);
    }

    /**
     * The value in its displayable form, which is the mask for masked data.
     */
    public String describeData() {
        // This is the value that goes into readable output, so a masked clear value stays out of
        // it.
        return data.display();
    }
}
