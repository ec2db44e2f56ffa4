package com.draralio.testengine.smartexecution.failure;

import com.draralio.testengine.smartexecution.model.AttemptContext;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * Turns a failure code into at most one recovery attempt. The handler is chosen by the code alone:
 * action handlers are consulted ahead of the shared handlers, so an action can override how a
 * shared failure recovers. A code nobody claims stands as the final failure; a handler that crashes
 * is contained here and the original failure is reported.
 */
@Service
public class FailureHandlingService {

    private static final Logger log = LogManager.getLogger(FailureHandlingService.class);

    public FailureResolution resolve(FailureContext failure, AttemptContext execution,
                                     List<FailureHandler> actionHandlers,
                                     List<FailureHandler> sharedHandlers) {
        // Action handlers win over shared ones even when both claim the code.
        FailureHandler handler = select(failure.code(), actionHandlers, sharedHandlers);
        if (handler == null) {
            log.debug("No handler claims {}; the failure stands", failure.code());
            // An unclaimed code is not an error here; the failure simply stands.
            return FailureResolution.FAILED;
        }
        return runGuarded(handler, failure, execution);
    }

    private FailureHandler select(SmartExecutionFailureCode code,
                                  List<FailureHandler> actionHandlers,
                                  List<FailureHandler> sharedHandlers) {
        FailureHandler claimed = firstClaiming(code, actionHandlers);
        return claimed != null ? claimed : firstClaiming(code, sharedHandlers);
    }

    private FailureHandler firstClaiming(SmartExecutionFailureCode code,
                                         List<FailureHandler> handlers) {
        // A null handler list counts as empty, so either list may be omitted.
        if (handlers == null) {
            return null;
        }
        // List order decides ties: the first claiming handler is used and later ones are never
        // asked.
        return handlers.stream()
                .filter(handler -> handler.handles(code))
                .findFirst()
                .orElse(null);
    }

    private FailureResolution runGuarded(FailureHandler handler, FailureContext failure,
                                         AttemptContext execution) {
        try {
            FailureResolution resolution = handler.handle(failure, execution);
            // A handler that returns null is read as a failed recovery rather than propagated.
            return resolution == null ? FailureResolution.FAILED : resolution;
        } catch (Exception handlerFault) {
            log.error("Handler {} threw while handling {}; reporting the original failure",
                    handler.id(), failure.code(), handlerFault);
            // The trace entry is recorded as unsuccessful so the report shows the recovery was
            // attempted.
            execution.trace().record(TracePhase.RECOVERY, handler.id(),
                    "recovery for " + failure.code().name() + " could not run", null, false);
            return FailureResolution.FAILED;
        }
    }
}
