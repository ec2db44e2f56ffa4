/*
 * Handles PAINT_PENDING failures on Enter steps. handle first records one attempt on the step's
 * recovery cursor, then reads the field's computed pointer-events through the browser and fails at
 * once when it is none, tagging the trace. Otherwise awaitPaint runs an asynchronous script that
 * waits for two animation frames or for the settle cap, whichever comes first, and charges the
 * full cap to the step budget. Control then passes to EnterRecoverySequenceService.recover, whose
 * null result becomes FAILED and any rung name RECOVERED.
 */
package com.draralio.testengine.smartexecution.failure.handler.enter;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.enter.EnterRecoverySequenceService;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.JavascriptExecutor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Recovers from fields the browser has not yet drawn.
 *
 * A field that ignores pointer input is reported as inert. Otherwise the handler
 * waits, at most once per step, for the browser to commit two animation frames,
 * bounded by a cap that is charged against the step budget, and then hands off
 * to the ordinary recovery sequence to retype into the field.
 */
@Log4j2
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class PaintPendingHandler implements EnterFailureHandler {

    /**
     * Serves as both the handler id and the key recorded on the recovery cursor, so the
     * once-per-step limit belongs to this handler as a whole.
     */
    private static final String ID = "paint-pending";

    // Resolves 'painted' after two animation frames, or 'unpainted' once the cap in milliseconds elapses.
    private static final String AWAIT_TWO_FRAMES =
            "var done = arguments[arguments.length - 1];"
                    + "var cap = arguments[0];"
                    + "var settled = false;"
                    + "var finish = function (outcome) { if (!settled) { settled = true; done(outcome); } };"
                    + "setTimeout(function () { finish('unpainted'); }, cap);"
                    + "requestAnimationFrame(function () { requestAnimationFrame(function () { finish('painted'); }); });";

    /**
     * Reads the computed style rather than the inline attribute, so a pointer-events value that is
     * inherited or set by a stylesheet is also seen.
     */
    private static final String POINTER_EVENTS = "return window.getComputedStyle(arguments[0]).pointerEvents;";
    private static final String IGNORED = "none";
    private static final String POINTER_EVENTS_NONE = "pointer_events_none";

    private final EnterRecoverySequenceService enterRecoverySequenceService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.PAINT_PENDING;
    }

    @Override
    public FailureResolution handle(FailureContext failure, EnterRequest request) {
        RecoveryCursor cursor = request.cursor();
        // The attempt is recorded before the pointer-events check, so a field reported inert still
        // uses up this step's one wait. A false result is treated as a second arrival for the same
        // failure.
        if (!cursor.markAttempted(failure.code(), ID)) {
            log.warn("Field {} was still undrawn after being waited for once", request.record().name());
            return FailureResolution.FAILED;
        }

        if (ignoresPointerInput(request)) {
            return reportPointerEventsOff(request);
        }

        awaitPaint(request);

        String rung = enterRecoverySequenceService.recover(request, failure.code());
        if (rung == null) {
            log.error("Field {} could not be typed into once it had been drawn", request.record().name());
            return FailureResolution.FAILED;
        }
        return FailureResolution.RECOVERED;
    }

    private boolean ignoresPointerInput(EnterRequest request) {
        try {
            // A driver that is not a JavascriptExecutor throws ClassCastException here, which the
            // catch below treats like an unreadable style.
            JavascriptExecutor script = (JavascriptExecutor) request.driver();
            Object pointerEvents = script.executeScript(POINTER_EVENTS,
                    request.element());
            // Only the exact string none counts; a null or any other value from the script means
            // the field accepts input.
            return IGNORED.equals(pointerEvents);
        } catch (RuntimeException unreadable) {
            log.debug("Could not read pointer-events for {}; assuming it accepts input", request.record().name());
            return false;
        }
    }

    private FailureResolution reportPointerEventsOff(EnterRequest request) {
        ExecutionTrace trace = request.trace();
        trace.attribute(POINTER_EVENTS_NONE, true);
        log.error("Field {} is set to ignore pointer input; the application made it inert",
                request.record().name());
        return FailureResolution.FAILED;
    }

    private void awaitPaint(EnterRequest request) {
        log.info("Field {} had not been drawn; waiting for the browser to commit a frame",
                request.record().name());
        try {
            JavascriptExecutor script = (JavascriptExecutor) request.driver();
            // Selenium appends its completion callback as the last argument, which the script
            // reads as done. The cap goes in as milliseconds in arguments[0], and the settled flag
            // lets only the first of the timer or the second frame report. The painted or
            // unpainted result is never inspected, so retyping follows either way.
            script.executeAsyncScript(AWAIT_TWO_FRAMES, SmartExecutionConstants.PAINT_SETTLE_CAP.toMillis());
        } catch (RuntimeException unreachable) {
            log.debug("Page would not report a paint; retyping anyway", unreachable);
        }
        // The whole cap is charged even when the frames arrive early or the script throws.
        request.budget().charge(SmartExecutionConstants.PAINT_SETTLE_CAP);
    }
}
