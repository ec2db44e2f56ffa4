package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * The handler's answer to an enter intent. Typing through JavaScript carries a fidelity caveat.
 */
public record EnterResult(
        ActionMechanism mechanism,
        boolean javascriptFidelityCaveat,
        SmartExecutionFailureCode failureCode,
        ActionMechanism attemptedWith,
        String detail,
        boolean refindRequired) {

    public EnterResult {
        if ((mechanism == null) == (failureCode == null)) {
            throw new IllegalArgumentException(
                    "An enter result carries either a mechanism or a failure code, never both and never neither");
        }
    }

    public static EnterResult typed(ActionMechanism mechanism) {
        // The caveat is set only for JAVASCRIPT.
        return new EnterResult(mechanism, mechanism == ActionMechanism.JAVASCRIPT, null, null, null, false);
    }

    public static EnterResult failed(
            SmartExecutionFailureCode code, ActionMechanism attemptedWith, String detail) {
        // A failure never carries the caveat.
        return new EnterResult(null, false, code, attemptedWith, detail, false);
    }

    /**
     * A failure after which the element has to be found again.
     */
    public static EnterResult needsRefind(
            SmartExecutionFailureCode code, ActionMechanism attemptedWith, String detail) {
        return new EnterResult(null, false, code, attemptedWith, detail, true);
    }

    public boolean isTyped() {
        return mechanism != null;
    }

    /**
     * True when the text was typed as trusted events.
     */
    public boolean producedTrustedEvents() {
        return isTyped() && mechanism.isTrustedEvents();
    }
}
