package com.draralio.testengine.smartexecution.click;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ClickRequest;
import com.draralio.testengine.smartexecution.settle.ElementAttachmentProbe;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Refines a not-interactable click failure from the state of the element.
 *
 * <p>An element no longer in the page becomes a re-render failure, so it is
 * found again; an attached element that is not enabled becomes a disabled
 * failure; an attached, enabled element keeps the original code.
 */
@Log4j2
@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Service
public class ClickStateRefinementService {

    private static final String ATTACHMENT_CHECK = "element-attached";

    private final ElementAttachmentProbe elementAttachmentProbe;

    /**
     * Refines the failure only when it is not-interactable.
     *
     * @param code    the code the classifier produced
     * @param request the click, carrying the element in question
     * @return a code the remaining handlers can act on
     */
    public SmartExecutionFailureCode refine(SmartExecutionFailureCode code, ClickRequest request) {
        // Only NOT_INTERACTABLE is probed. Every other code passes through without touching the
        // element or the trace.
        if (code != SmartExecutionFailureCode.NOT_INTERACTABLE) {
            return code;
        }
        boolean attached = elementAttachmentProbe.isAttached(request.driver(), request.element());
        ExecutionTrace executionTrace = request.trace();
        executionTrace.attribute("element_attached", attached);
        // The probe is logged under the recovery phase with no duration. Its succeeded flag is
        // always false because it performs no action.
        executionTrace.record(TracePhase.RECOVERY, ATTACHMENT_CHECK, attached
                ? "the element is still in the page, so something is in the way"
                : "the element is no longer in the page, so it has to be found again", null, false);
        // Attachment is checked before enabled, because calling isEnabled on a detached element
        // would fail itself.
        if (!attached) {
            log.info("Element {} is no longer in the document; it has to be found again",
                    request.record().name());
            return SmartExecutionFailureCode.RERENDER_CHURN;
        }
        if (!request.element().isEnabled()) {
            log.info("Element is not enabled; whether that is permanent is for the handler to find out");
            return SmartExecutionFailureCode.ELEMENT_DISABLED;
        }
        log.info("Element is enabled but still refused the click");
        return code;
    }
}
