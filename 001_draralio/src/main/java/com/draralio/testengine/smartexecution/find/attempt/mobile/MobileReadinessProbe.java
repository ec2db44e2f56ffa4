package com.draralio.testengine.smartexecution.find.attempt.mobile;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.find.ElementLocationAttempt;
import com.draralio.testengine.smartexecution.find.LocateLadderService;
import com.draralio.testengine.smartexecution.find.LocateStrategy;
import com.draralio.testengine.smartexecution.find.LocatorRetryService;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobilePlatform;
import com.draralio.testengine.smartexecution.model.AttemptContext;

import java.time.Duration;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Waits for the screen to stop changing before trying again.
 *
 * <p>Rather than guessing a sleep, this watches a hash of the page source: when it is unchanged
 * between two consecutive polls within the quiet window, the screen has stopped moving and it is
 * worth looking again.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileReadinessProbe implements ElementLocationAttempt {

    private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
    private final LocatorRetryService locatorRetryService;

    @Override
    public LocateStrategy strategy() {
        // Reports the same strategy as the desktop DocumentReadyProbe; appliesTo keeps the two
        // from both running on one session.
        return LocateStrategy.DOCUMENT_READY;
    }

    @Override
    public boolean appliesTo(AttemptContext context) {
        return MobilePlatform.isMobile(context.driver()) && context.scope().isLeafScope();
    }

    @Override
    public List<WebElement> attempt(AttemptContext context) {
        MobileDeviceOps mobileDeviceOps = mobileDeviceOpsFactory.forDriver(context.driver());

        awaitQuietScreen(context, mobileDeviceOps);

        LocateLadderService.AttemptMatch match = locatorRetryService.retryOnce(context);
        if (match.isEmpty()) {
            return List.of();
        }

        log.info("Element resolved once the screen had stopped changing");
        return match.candidates();
    }

    /**
     * Returns when two consecutive looks at the page source are identical, when the window
     * runs out, or when the thread is interrupted. Running out is not an error - looking again
     * is still the best use of the time left.
     */
    private void awaitQuietScreen(AttemptContext context, MobileDeviceOps mobileDeviceOps) {
        // Wall-clock deadline; a slow sourceHash call eats into the window, so fewer polls than
        // window / interval may happen.
        long deadline = System.currentTimeMillis() + SmartExecutionConstants.MOBILE_QUIET_WINDOW.toMillis();
        // The baseline is taken before the first pause, so the earliest possible return is after
        // one interval.
        int previous = mobileDeviceOps.sourceHash();

        while (System.currentTimeMillis() < deadline) {
            if (!pause(context, SmartExecutionConstants.MOBILE_QUIET_POLL_INTERVAL)) {
                // Returning early still lets the retry in attempt run once.
                return; // Interrupted
            }
            int current = mobileDeviceOps.sourceHash();
            // Equal hashes between two consecutive polls count as quiet; a hash collision would
            // also end the wait early.
            if (current == previous) {
                log.debug("Screen stopped changing");
                return;
            }
            // Compare against the latest look, not the first, so only two back-to-back equal polls
            // count.
            previous = current;
        }

        log.info("Screen was still changing after {}; looking anyway", SmartExecutionConstants.MOBILE_QUIET_WINDOW);
    }

    private boolean pause(AttemptContext context, Duration interval) {
        try {
            Thread.sleep(interval.toMillis());
            return true;
        } catch (InterruptedException stopping) {
            // Restore the interrupt flag so callers further up still see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
