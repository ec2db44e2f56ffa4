/*
 * Ends the step as FAILED for the BUDGET_EXHAUSTED code, with no retry and no use of the recovery
 * cursor. Before that it puts the milliseconds the step budget reports as spent onto the trace and
 * logs the budget's total.
 */
package com.draralio.testengine.smartexecution.failure.handler;

import static com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode.BUDGET_EXHAUSTED;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureHandler;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Gives up because the step's recovery budget is spent.
 */
@Log4j2
@Component
public class BudgetExhaustedHandler implements FailureHandler {

    private static final String ID = "budget-exhausted";

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == BUDGET_EXHAUSTED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, AttemptContext execution) {
        StepBudget budget = execution.budget();
        // Recorded in milliseconds, so a spent duration of 4.2 seconds appears as 4200.
        execution.trace().attribute("budget_consumed_ms", budget.spent().toMillis());
        log.warn("Step spent its whole recovery budget of {} without succeeding", budget.total());
        // Every call for this code gives the same result, since nothing is marked on the cursor.
        return FailureResolution.FAILED;
    }
}
