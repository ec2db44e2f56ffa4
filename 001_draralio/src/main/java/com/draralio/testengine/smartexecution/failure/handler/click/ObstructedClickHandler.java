package com.draralio.testengine.smartexecution.failure.handler.click;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.enter.state.FieldCenteringService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.settle.ElementStabilityService;

import java.time.Duration;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A click refused because something else stood where it was meant to land.
 *
 * <p>Two different obstructions produce the same failure, and they need different
 * treatment, which is why the ladder asks first.
 *
 * <ul>
 *   <li><b>A page doing work.</b> A loader covering the screen marks itself, and
 *       the answer is to wait for it.</li>
 *   <li><b>A thing genuinely in the way.</b> A banner, an overlay, another panel
 *       that a change of scroll may uncover, or that goes away on its own.</li>
 * </ul>
 *
 * <p>The ladder waits for a busy page to clear, then centres the element, then
 * waits for whatever covers its centre to go, then waits for the element to
 * stand still.
 */
@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ObstructedClickHandler implements ClickFailureHandler {

    private static final long UNREADABLE = Long.MIN_VALUE;

    private static final String ID = "click-obstructed";

    private static final String AWAIT_BUSY_CLEAR = "await-busy-clear";
    private static final String AWAIT_OBSTRUCTION_CLEAR = "await-obstruction-clear";
    private static final String CENTRE_IN_VIEW = "center-in-view";
    private static final String AWAIT_STABILITY = "await-stability";

    /**
     * Busy-clear comes first so a loader is waited out before scrolling; centring precedes the
     * obstruction wait because a scroll may uncover the target by itself.
     */
    private static final List<String> RECOVERY_SEQUENCE = List.of(
            AWAIT_BUSY_CLEAR,
            CENTRE_IN_VIEW,
            AWAIT_OBSTRUCTION_CLEAR,
            AWAIT_STABILITY
    );

    /**
     * True when the element at the target's centre is the target itself or lies
     * inside it.
     */
    private static final String NOTHING_ON_TOP = """
            var target = arguments[0];var box = target.getBoundingClientRect();\
            var onTop = document.elementFromPoint(box.left + box.width / 2, box.top + box.height / 2);\
            return onTop === target || target.contains(onTop);""";

    /**
     * Deliberately generic rather than anyone's markup: anything marked
     * aria-busy, or carrying a spinner or loading class.
     */
    private static final String ANYTHING_BUSY = """
            return !!document.querySelector('[aria-busy="true"], [class*="spinner"], [class*="loading"]');""";

    private final FieldCenteringService fieldCenteringService;
    private final ElementStabilityService elementStabilityService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.ELEMENT_OBSCURED;
    }

    @Override
    public FailureResolution handle(FailureContext failure, ClickRequest request) {
        var cursor = request.cursor();
        var failureCode = failure.code();
        String rung = cursor.nextFor(failureCode, RECOVERY_SEQUENCE);
        while (rung != null) {
            // Marking before running means each rung runs at most once per click, even across
            // repeated failures, and an exhausted ladder ends in FAILED.
            cursor.markAttempted(failureCode, rung);
            if (clearedTheWay(rung, request)) {
                log.info("{} changed something; clicking {} again", rung, request.record().name());
                return FailureResolution.RETRY_ACTION;
            }
            rung = cursor.nextFor(failureCode, RECOVERY_SEQUENCE);
        }

        log.error("Element {} stayed covered after everything that could uncover it", request.record().name());
        return FailureResolution.FAILED;
    }

    private boolean clearedTheWay(String rung, ClickRequest request) {
        return switch (rung) {
            case AWAIT_BUSY_CLEAR -> awaitBusyClear(request);
            case AWAIT_OBSTRUCTION_CLEAR -> awaitObstructionClear(request);
            case CENTRE_IN_VIEW -> center(request);
            case AWAIT_STABILITY -> awaitStillness(request);
            default -> false;
        };
    }

    private boolean awaitBusyClear(ClickRequest request) {
        // No busy marker means this rung has nothing to wait for and yields false, letting the
        // next rung run.
        if (!anythingBusy(request)) {
            return false;
        }

        log.info("Something on the page reports itself busy; waiting up to {}", SmartExecutionConstants.BUSY_CLEAR_CAP);
        // Wall-clock deadline from BUSY_CLEAR_CAP; returns true once the cap passes even if the
        // page still looks busy, so the click is tried anyway.
        long deadline = System.currentTimeMillis() + SmartExecutionConstants.BUSY_CLEAR_CAP.toMillis();
        while (System.currentTimeMillis() < deadline && anythingBusy(request)) {
            // An interrupted pause abandons the wait and reports no change.
            if (!pause(request, SmartExecutionConstants.BUSY_POLL_INTERVAL)) {
                return false;
            }
        }
        return true;
    }

    private boolean anythingBusy(ClickRequest request) {
        var script = (JavascriptExecutor) request.driver();
        // Anything other than a Boolean true from the script, including null, reads as not busy.
        return Boolean.TRUE.equals(script.executeScript(ANYTHING_BUSY));
    }

    /**
     * Waits on the element's own centre rather than anyone's markup: what sits
     * above a control is a fact about the document, and asking generically works
     * even when no selector for the obstruction is known.
     */
    private boolean awaitObstructionClear(ClickRequest request) {
        if (nothingOnTop(request)) {
            // The click was just refused, yet nothing is on top of the target
            // now, so another attempt is worth making.
            log.debug("Nothing covers {} now, though the click was refused a moment ago", request.record().name());
            return true;
        }

        log.info("Something covers {}; waiting up to {} for it to go", request.record().name(),
                SmartExecutionConstants.BUSY_CLEAR_CAP);
        // The first check has already run, so each iteration pauses before checking again; the
        // wait ends false when the cap elapses with the target still covered.
        long deadline = System.currentTimeMillis() + SmartExecutionConstants.BUSY_CLEAR_CAP.toMillis();
        while (System.currentTimeMillis() < deadline) {
            if (!pause(request, SmartExecutionConstants.BUSY_POLL_INTERVAL)) {
                return false;
            }
            if (nothingOnTop(request)) {
                log.info("What covered {} has gone", request.record().name());
                return true;
            }
        }
        return false;
    }

    private boolean nothingOnTop(ClickRequest request) {
        var script = (JavascriptExecutor) request.driver();
        // The target element is passed as arguments[0] to the script.
        return Boolean.TRUE.equals(script.executeScript(NOTHING_ON_TOP, request.element()));
    }

    /**
     * Reports whether there was anywhere left to move.
     *
     * <p>Centring an element that is already on screen does not fail, so the
     * rung would read successful whether it did anything or not; comparing the
     * scroll position before and after tells the two apart.
     */
    private boolean center(ClickRequest request) {
        long beforeScroll = scrollPosition(request);
        fieldCenteringService.centerAndSettle(request);
        long afterScroll = scrollPosition(request);
        // Equal positions, including two UNREADABLE reads, mean nothing scrolled, so this rung
        // reports false rather than a retry that could not help.
        if (beforeScroll == afterScroll) {
            log.info("Centering moved nothing; the obstruction is not one scrolling will clear");
            return false;
        }
        return true;
    }

    private long scrollPosition(ClickRequest request) {
        try {
            var script = (JavascriptExecutor) request.driver();
            Object position = script.executeScript(SCROLL_POSITION);
            // The script rounds scrollY, so a position of 412.6 is read as 413; a non-numeric
            // result is treated as unreadable.
            return position instanceof Number n ? n.longValue() : UNREADABLE;
        } catch (RuntimeException unavailable) {
            // an unreadable position is reported as a sentinel; two unreadable
            // reads compare equal and so count as no movement
            log.debug("Page would not give its scroll position", unavailable);
            return UNREADABLE;
        }
    }

    private static final String SCROLL_POSITION = "return Math.round(window.scrollY);";

    private boolean awaitStillness(ClickRequest request) {
        WebElement element = request.element();
        return elementStabilityService.hadSettled(element, request.trace());
    }

    /**
     * Each pause is charged to the request's budget, so time spent waiting counts against the
     * click's overall allowance.
     */
    private boolean pause(ClickRequest request, Duration interval) {
        try {
            Thread.sleep(interval.toMillis());
            request.budget().charge(interval);
            return true;
        } catch (InterruptedException stopping) {
            // Restores the interrupt flag so callers up the stack still see the interruption.
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
