package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.settle.ElementAttachmentProbe;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Refines a "not interactable" or "invalid state" failure into a more specific reason by asking
 * the field about itself.
 *
 * <p>An invalid-state failure is split into readonly, disabled, or re-rendered; a not-interactable
 * failure is split by whether the field is still attached to the page.</p>
 */
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class EnterStateRefinementService {

    private static final String ATTACHMENT_CHECK = "element-attached";

    private final ReadOnlyProbe readOnlyProbe;
    private final ElementAttachmentProbe elementAttachmentProbe;

    /**
     * @param detected what the state detector found
     * @return the failure for the reason the field can actually not be used
     */
    public SmartExecutionFailureCode refine(final SmartExecutionFailureCode detected, final EnterRequest request) {
        // Not-interactable is handled before the invalid-state filter because it uses the
        // attachment probe instead of the field's own state.
        if (detected == SmartExecutionFailureCode.NOT_INTERACTABLE) {
            return refineNotInteractable(request);
        }
        if (detected != SmartExecutionFailureCode.INVALID_STATE) {
            return detected;
        }

        try {
            // Readonly is checked before enabled, so a field that is both is reported as readonly.
            if (readOnlyProbe.isReadOnly(request.element())) {
                return SmartExecutionFailureCode.FIELD_READONLY;
            }
            if (!request.element().isEnabled()) {
                // Permanent or timed is for the handler to find out; this only records what the
                // state was when it was looked at.
                log.info("Field is not enabled; whether that is permanent is for the handler to find out");
                return SmartExecutionFailureCode.ELEMENT_DISABLED;
            }
        } catch (StaleElementReferenceException replaced) {
            log.info("Field was replaced while being asked about its state; treating it as re-rendered");
            return SmartExecutionFailureCode.RERENDER_CHURN;
        } catch (RuntimeException unreadable) {
            // Left as found rather than guessed at.
            log.info("Field would not say what state it is in; reporting the refusal as it stands", unreadable);
            return detected;
        }

        // Present, enabled, writable, and still refusing the value: the cause is not known, so the
        // failure stays invalid-state.
        log.info("Field is editable and enabled but still refused the value");
        return detected;
    }

    /**
     * Separates a field that is still in the page but blocked from one that has been removed and
     * has to be found again.
     */
    private SmartExecutionFailureCode refineNotInteractable(final EnterRequest request) {
        final boolean attached = elementAttachmentProbe.isAttached(request.driver(), request.element());
        final ExecutionTrace trace = request.trace();
        trace.attribute("element_attached", attached);
        // Recorded before returning so the trace shows which way the check went, whatever the
        // outcome.
        trace.record(TracePhase.RECOVERY,
                ATTACHMENT_CHECK, attached
                        ? "the field is still in the page, so something is in the way"
                        : "the field is no longer in the page, so it has to be found again",
                null, false);

        if (attached) {
            return SmartExecutionFailureCode.NOT_INTERACTABLE;
        }
        log.info("Field {} is no longer in the document; it has to be found again", request.record().name());
        return SmartExecutionFailureCode.RERENDER_CHURN;
    }
}
