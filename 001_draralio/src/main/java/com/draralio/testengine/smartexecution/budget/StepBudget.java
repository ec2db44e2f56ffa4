package com.draralio.testengine.smartexecution.budget;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

/**
 * Counts the time one step has been allowed.
 *
 * <p>A step has a total allowance: the smart execution registry default for
 * the action, clamped to the step timeout so it never exceeds it. Every
 * phase charges what it spent, and the remainder is what is left to spend.
 */
@Log4j2
public class StepBudget {

    private final Duration total;
    private Duration spent = Duration.ZERO;

    /**
     * @param registryDefault the smart execution default for this action
     * @param stepTimeout     the step timeout, which is never exceeded
     */
    public StepBudget(Duration registryDefault, Duration stepTimeout) {
        this.total = clamp(registryDefault, stepTimeout);
        log.debug("Smart execution budget for this step: {}", total);
    }

    /**
     * Records time spent by a phase. Null and negative amounts are ignored.
     *
     * @param amount how long the phase took
     */
    public void charge(Duration amount) {
        // Dropping negative amounts keeps spent from going down. Otherwise a backwards clock
        // reading could hand time back to the step.
        if (amount == null || amount.isNegative()) {
            return;
        }
        spent = spent.plus(amount);
    }

    /** Time left to spend, never negative. */
    public Duration remaining() {
        // Subtracting first and flooring after keeps the result at zero once charges pass the
        // total. For example, a 5s total with 7s spent gives 0, not -2s.
        Duration left = total.minus(spent);
        return left.isNegative() ? Duration.ZERO : left;
    }

    /**
     * Time left once a reserve is taken off, for phases that keep some of
     * the budget back for what comes after them.
     *
     * @param reserve time to keep for what comes after
     * @return what is left for the phase itself, never negative
     */
    public Duration remainingBeyond(Duration reserve) {
        // The floor applies to this result too. With 3s remaining and a 5s reserve, the phase gets
        // 0 rather than -2s.
        Duration left = remaining().minus(reserve);
        return left.isNegative() ? Duration.ZERO : left;
    }

    /** True while there is time left to spend. */
    public boolean hasRemaining() {
        return !remaining().isZero();
    }

    /** The starting allowance, already clamped to the step timeout. */
    public Duration total() {
        return total;
    }

    /** Time charged so far. */
    public Duration spent() {
        return spent;
    }

    private Duration clamp(Duration registryDefault, Duration stepTimeout) {
        if (registryDefault == null) {
            // With no registry default the step timeout is used as it stands. With neither value
            // set the budget is zero, so hasRemaining is false from the start.
            return stepTimeout == null ? Duration.ZERO : stepTimeout;
        }
        // Only a default strictly longer than the timeout is cut down. A null timeout means there
        // is no cap, so the default is kept.
        if (stepTimeout != null && registryDefault.compareTo(stepTimeout) > 0) {
            log.warn("Budget {} exceeds the step timeout {}; using the timeout", registryDefault, stepTimeout);
            return stepTimeout;
        }
        return registryDefault;
    }
}
