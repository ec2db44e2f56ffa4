/*
 * Provides a recovery attempt that types the value again through the dwell typing service. It is
 * offered only when the typing mechanism ladder permits W3C_DWELL under the request's config. It
 * clears nothing itself before typing.
 */
package com.draralio.testengine.smartexecution.enter.attempt;

import com.draralio.testengine.smartexecution.enter.typing.DwellTypingService;
import com.draralio.testengine.smartexecution.enter.typing.TypingMechanismLadderService;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.EnterRequest;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Retypes the value as key interactions, for the component that reverted a typed value.
 *
 * <p>Only runs where the typing ladder permits the dwell mechanism.</p>
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class TrustedEventsTypeAttempt implements EnterRecoveryAttempt {

    private static final String ID = "trusted-events-retype";

    private final DwellTypingService dwellTypingService;
    private final TypingMechanismLadderService typingMechanismLadderService;

    @Override
    public String id() {
        return ID;
    }

    @Override
    public boolean appliesTo(final EnterRequest request) {
        // Only the request's config is consulted here; the field's own state plays no part in
        // whether this attempt is offered.
        return typingMechanismLadderService.permits(ActionMechanism.W3C_DWELL, request.config());
    }

    @Override
    public void attempt(final EnterRequest request) {
        log.info("Retyping {} as key interactions for a component that reverted the value",
                request.describeData());
        // Exceptions from dwell typing are not caught, so they surface as this attempt's failure
        // under the return-or-throw contract.
        dwellTypingService.type(request);
    }
}
