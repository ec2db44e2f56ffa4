/*
 * Polls a disabled field until it reports itself enabled or the configured enabled-poll timeout
 * passes, sleeping a fixed interval between checks. The public method fixes the deadline, the loop
 * checks and sleeps, and the elapsed wall time is charged to the request's budget however the wait
 * ends. A field replaced mid-wait becomes a RERENDER_CHURN failure; an interrupt becomes
 * RUN_CANCELLED.
 */
package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ActionRequest;

import java.time.Duration;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.springframework.stereotype.Service;

/**
 * Waits for a disabled field to become enabled, to tell a field that is enabled late from one
 * that stays off.
 */
@Service
@Log4j2
public class EnabledPollingService {

    /**
     * @return whether the field becomes enabled before the configured wait runs out; the time spent
     *         is charged to the request's budget
     */
    public boolean becomesEnabled(final ActionRequest request) {
        final Duration window = waitFor(request);
        final long deadline = System.currentTimeMillis() + window.toMillis();
        final long pollStarted = System.currentTimeMillis();

        log.info("Field reports itself disabled; waiting up to {} for that to change", window);
        try {
            return pollUntil(request, deadline);
        } finally {
            // Charged in finally, so the time is deducted even when the poll throws a failure.
            request.budget().charge(Duration.ofMillis(System.currentTimeMillis() - pollStarted));
        }
    }

    private boolean pollUntil(final ActionRequest request, final long deadline) {
        // With a zero or negative timeout the loop never runs, so the field is never checked and
        // the result is false.
        while (System.currentTimeMillis() < deadline) {
            if (isEnabled(request)) {
                log.info("Field became enabled; it was timing rather than state");
                return true;
            }
            // After the final sleep the loop can exit without checking again, so the total wait
            // may overrun the window by up to one interval.
            pause();
        }
        log.info("Field did not become enabled within the wait");
        return false;
    }

    private boolean isEnabled(final ActionRequest request) {
        try {
            return request.element().isEnabled();
        } catch (StaleElementReferenceException replaced) {
            throw new SmartExecutionFailure(SmartExecutionFailureCode.RERENDER_CHURN,
                    "The field was replaced by the page while waiting for it to become enabled", replaced);
        }
    }

    private Duration waitFor(final ActionRequest request) {
        final SmartExecutionConfig config = request.config();
        return config.getEnabledPollTimeout();
    }

    private void pause() {
        try {
            Thread.sleep(SmartExecutionConstants.ENABLED_POLL_INTERVAL.toMillis());
        } catch (InterruptedException stopping) {
            // Restoring the interrupt flag keeps the interruption visible to callers after the
            // failure is thrown.
            Thread.currentThread().interrupt();
            throw new SmartExecutionFailure(SmartExecutionFailureCode.RUN_CANCELLED,
                    "The run was stopped while waiting for the field to become enabled", stopping);
        }
    }
}
