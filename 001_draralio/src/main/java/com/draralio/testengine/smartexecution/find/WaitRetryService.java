/*
 * Polls a caller-supplied search, sleeping before each ask, until it returns a non-empty match or
 * a wall-clock deadline passes. The two public entry points differ only in the time they allow.
 * waitAndRetry takes the shorter of the requested timeout and the budget left beyond the reserve;
 * waitWithWhatIsLeft takes all that remains. Neither charges the step budget itself. An interrupt
 * during a sleep restores the thread's interrupt flag and ends the run with RUN_CANCELLED.
 */
package com.draralio.testengine.smartexecution.find;

import com.draralio.testengine.smartexecution.budget.StepBudget;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.time.Duration;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Gives the page a little time in case the element is still on its way.
 *
 * <p>Retries the given search with an interval that starts at {@code FIRST_POLL_INTERVAL} and
 * doubles up to {@code MAX_POLL_INTERVAL}, until the search matches or the allowed time runs out.
 * {@link #waitAndRetry} waits no longer than the step budget leaves beyond
 * {@code RESERVED_AFTER_WAITING}; {@link #waitWithWhatIsLeft} may use all of what remains.
 */
@Log4j2
@Service
public class WaitRetryService {

    public LocateLadderService.AttemptMatch waitAndRetry(
            AttemptContext context, Duration timeout, Supplier<LocateLadderService.AttemptMatch> ask) {
        StepBudget budget = context.budget();
        // Example: if 5s is asked for while 2s is left beyond the reserve, 2s is allowed and the
        // warning fires. With 8s left beyond the reserve, the full 5s is allowed and nothing is
        // logged.
        Duration allowed = shorterOf(timeout, budget.remainingBeyond(SmartExecutionConstants.RESERVED_AFTER_WAITING));
        if (allowed.compareTo(timeout) < 0) {
            log.warn("Waiting {} of the {} asked for, so the rungs after this one keep their {}",
                    allowed, timeout, SmartExecutionConstants.RESERVED_AFTER_WAITING);
        }
        return pollFor(allowed, ask);
    }

    /**
     * Waits with the whole of what is left in the step budget.
     */
    public LocateLadderService.AttemptMatch waitWithWhatIsLeft(
            AttemptContext context, Supplier<LocateLadderService.AttemptMatch> ask) {
        StepBudget budget = context.budget();
        return pollFor(budget.remaining(), ask);
    }

    private LocateLadderService.AttemptMatch pollFor(Duration allowed, Supplier<LocateLadderService.AttemptMatch> ask) {
        // A zero or negative allowance returns an empty match without calling the search at all.
        if (allowed.isZero() || allowed.isNegative()) {
            log.debug("No time left to wait and retry");
            return LocateLadderService.AttemptMatch.nothing();
        }

        long deadline = System.currentTimeMillis() + allowed.toMillis();
        log.debug("Waiting up to {} for the element, asking after {} and doubling to {}",
                allowed, SmartExecutionConstants.FIRST_POLL_INTERVAL, SmartExecutionConstants.MAX_POLL_INTERVAL);

        return pollUntil(deadline, ask);
    }

    private Duration shorterOf(Duration first, Duration second) {
        // On a tie the first argument is returned.
        return first.compareTo(second) <= 0 ? first : second;
    }

    private LocateLadderService.AttemptMatch pollUntil(long deadline, Supplier<LocateLadderService.AttemptMatch> ask) {
        Duration interval = SmartExecutionConstants.FIRST_POLL_INTERVAL;
        while (System.currentTimeMillis() < deadline) {
            // Sleeps before every ask, including the first, capped by the time left to the
            // deadline. Because that cap can reach zero, the last ask may run at or just past the
            // deadline.
            pause(shorterOf(interval, untilDeadline(deadline)));

            LocateLadderService.AttemptMatch matched = ask.get();
            if (!matched.isEmpty()) {
                log.info("Element appeared after waiting; {} matched", matched.strategy());
                return matched;
            }

            // With an illustrative first interval of 100 ms and a cap of 1 s, the sleeps run 100,
            // 200, 400, 800, 1000, 1000 ms until the deadline.
            interval = widened(interval);
        }
        return LocateLadderService.AttemptMatch.nothing();
    }

    private Duration untilDeadline(long deadline) {
        return Duration.ofMillis(deadline - System.currentTimeMillis());
    }

    private Duration widened(Duration interval) {
        Duration doubled = interval.multipliedBy(2L);
        return shorterOf(doubled, SmartExecutionConstants.MAX_POLL_INTERVAL);
    }

    private void pause(Duration interval) {
        // Skips the sleep when the deadline has already been reached or passed.
        if (interval.isZero() || interval.isNegative()) {
            return;
        }
        try {
            Thread.sleep(interval.toMillis());
        } catch (InterruptedException stopping) {
            Thread.currentThread().interrupt();
            throw new SmartExecutionFailure(SmartExecutionFailureCode.RUN_CANCELLED,
                    "The run was stopped while waiting for the element to appear", stopping);
        }
    }
}
