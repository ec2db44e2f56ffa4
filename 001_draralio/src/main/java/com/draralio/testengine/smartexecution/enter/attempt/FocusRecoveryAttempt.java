/*
 * Provides a recovery attempt for a field that lacks focus: it is offered only when the focus
 * probe reports focus is elsewhere, and it clicks the field and then types the value again
 * natively.
 */
package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.enter.state.FocusProbe;
import com.draralio.testengine.smartexecution.enter.typing.NativeTypingService;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * For the field that does not have focus: clicks it, then types.
 *
 * <p>Applies only when the field is found not to have focus.</p>
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class FocusRecoveryAttempt implements EnterRecoveryAttempt {

    private static final String ID = "focus-and-retype";

    private final FocusProbe focusProbe;
    private final NativeTypingService nativeTypingService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean appliesTo(final EnterRequest request) {
        // The probe returns true whenever it cannot establish where focus is, so this attempt is
        // skipped unless focus is known to be elsewhere.
        return !focusProbe.hasFocus(request);
    }

    @Override
    public void attempt(final EnterRequest request) {
        log.info("Field did not have focus; clicking it and typing again");
        // Clicking first moves focus here, so the typed keys reach this field rather than whatever
        // held focus.
        request.element().click();
        nativeTypingService.type(request);
    }
}
