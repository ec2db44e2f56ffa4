/*
 * Handles CONTEXT_LOST on mobile steps. handle records its one re-entry on the cursor first, then
 * lists the device's contexts through the request's MobileDeviceOps. When there are at least two
 * it switches to the final entry, tags the trace with it and answers RETRY_STEP rather than
 * RETRY_ACTION.
 */
package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOps;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Re-enters a webview that dropped out of context while a step touched its content.
 *
 * Once per step the last listed context is entered and the whole step is
 * retried, so the element is looked up again.
 */
@Log4j2
@Component
public class ContextLostHandler implements MobileDeviceFailureHandler {

    private static final String ID = "context-lost";
    private static final String RE_ENTER = "re-enter-webview";
    /**
     * A list of this size or smaller leaves nothing to switch to: a single entry A fails, while
     * entries A and B switch to B.
     */
    private static final int NATIVE_ONLY = 1;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean handles(SmartExecutionFailureCode code) {
        return code == SmartExecutionFailureCode.CONTEXT_LOST;
    }

    @Override
    public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
        RecoveryCursor cursor = request.cursor();
        // The attempt is recorded before listing, so a step whose listing fails or comes back too
        // short has still spent its re-entry.
        if (!cursor.markAttempted(failure.code(), RE_ENTER)) {
            log.error("The webview detached again after being re-entered once");
            return FailureResolution.FAILED;
        }

        MobileDeviceOps ops = request.ops();
        List<String> contexts = listContexts(ops);
        if (contexts.size() <= NATIVE_ONLY) {
            log.error("The webview is gone and the application exposes no other to enter");
            return FailureResolution.FAILED;
        }

        // Enter the last context the device lists.
        String newest = contexts.get(contexts.size() - 1);
        log.info("Re-entering webview {} and looking for {} again", newest, request.record().name());
        // switchContext is not wrapped, so an exception it throws leaves this method with the
        // attempt already recorded and no trace attribute set.
        ops.switchContext(newest);

        ExecutionTrace trace = request.trace();
        trace.attribute("context_switched", newest);
        return FailureResolution.RETRY_STEP;
    }

    private List<String> listContexts(MobileDeviceOps ops) {
        try {
            List<String> contexts = ops.contexts();
            // A null list, or a listing that throws, becomes empty, which the size check then
            // turns into FAILED.
            return contexts == null ? List.of() : contexts;
        } catch (RuntimeException unreadable) {
            log.debug("Device would not list its contexts", unreadable);
            return List.of();
        }
    }
}
