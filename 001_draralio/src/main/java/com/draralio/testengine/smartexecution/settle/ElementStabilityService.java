package com.draralio.testengine.smartexecution.settle;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.springframework.stereotype.Service;

/**
 * Finds out whether the element an action failed on had stopped moving.
 *
 * <p>The element is measured repeatedly until two measurements agree or a cap
 * runs out; an element that keeps changing position or size is reported as moving.
 */
@Service
public class ElementStabilityService {

    private static final Logger log = LogManager.getLogger(ElementStabilityService.class);

    private static final String TRACE_ID = "element-stability";

    private static final String WAS_MOVING = "element_was_moving";

    /**
     * @return {@code true} if the element was at rest when the action failed.
     * Any trouble measuring defaults to {@code false}.
     */
    public boolean hadSettled(WebElement element, ExecutionTrace trace) {
        long started = System.currentTimeMillis();
        // One measurement first: a replaced element is not worth watching.
        boolean readable = measure(element) != null;
        boolean settled = readable && watch(element);
        Duration took = Duration.ofMillis(System.currentTimeMillis() - started);

        // An unreadable element is recorded as not settled and gets no WAS_MOVING attribute.
        if (!readable) {
            trace.record(TracePhase.SETTLE, TRACE_ID,
                    "the element would not give its position; it was most likely replaced", took, false);
            return false;
        }
        // `true` means the element WAS moving.
        trace.attribute(WAS_MOVING, !settled);
        trace.record(TracePhase.SETTLE, TRACE_ID,
                settled ? "the element was still" : "the element was still moving when the step failed",
                took, settled);
        return settled;
    }

    private boolean watch(WebElement element) {
        // The cap bounds total watching; with 100 ms pauses a 1 s cap allows about ten
        // comparisons.
        long deadline = System.currentTimeMillis() + SmartExecutionConstants.ELEMENT_STABILITY_CAP.toMillis();
        Rectangle previous = measure(element);
        // The loop needs two equal consecutive measurements; running out of time counts as moving.
        while (previous != null && System.currentTimeMillis() < deadline) {
            // An interrupt ends the watch at once and reports moving, with the interrupt flag
            // restored.
            if (!pause()) {
                return false;
            }
            Rectangle current = measure(element);
            // The element vanishing mid-watch counts as not settled.
            if (current == null) {
                return false;
            }
            if (sameAs(previous, current)) {
                return true;
            }
            log.debug("Element moved between measurements; it is not at rest");
            previous = current;
        }
        return false;
    }

    private Rectangle measure(WebElement element) {
        try {
            return element.getRect();
        } catch (StaleElementReferenceException replaced) {
            log.debug("Element was replaced while being measured, so it was not moving but changing");
            return null;
        } catch (RuntimeException unreadable) {
            log.debug("Element could not be measured", unreadable);
            return null;
        }
    }

    private boolean sameAs(Rectangle a, Rectangle b) {
        // Exact equality on integer pixels; a one-pixel shift counts as movement.
        return a.getX() == b.getX() && a.getY() == b.getY()
                && a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
    }

    private boolean pause() {
        try {
            Thread.sleep(100);
            return true;
        } catch (InterruptedException stopping) {
            // Restores the interrupt status so callers up the stack can still see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
