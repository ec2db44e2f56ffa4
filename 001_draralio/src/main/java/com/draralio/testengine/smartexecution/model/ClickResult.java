package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * The handler's answer to a click intent.
 *
 * <p>A successful click carries its mechanism and whether the hit test was bypassed; a failed one carries
 * the failure code and the mechanism it was attempted with.
 */
public record ClickResult(
        ActionMechanism mechanism,
        boolean hitTestBypassed,
        SmartExecutionFailureCode failureCode,
        ActionMechanism attemptedWith,
        String detail,
        boolean refindRequired) {

    public ClickResult {
        // Exactly one of mechanism and failureCode must be set: a success has no failure code, and
        // a failure has no mechanism.
        if ((mechanism == null) == (failureCode == null)) {
            throw new IllegalArgumentException(
                    "A click result carries either a mechanism or a failure code, never both and never neither");
        }
    }

    public static ClickResult clicked(ActionMechanism mechanism) {
        // The bypass flag follows the mechanism. COORDINATES gives true, while NATIVE and
        // W3C_DWELL give false.
        return new ClickResult(mechanism, !mechanism.isHitTested(), null, null, null, false);
    }

    public static ClickResult failed(
            SmartExecutionFailureCode code, ActionMechanism attemptedWith, String detail) {
        // A failure never counts as a bypass, and attemptedWith may be null.
        return new ClickResult(null, false, code, attemptedWith, detail, false);
    }

    /**
     * A failure after which the element has to be found again.
     */
    public static ClickResult needsRefind(
            SmartExecutionFailureCode code, ActionMechanism attemptedWith, String detail) {
        return new ClickResult(null, false, code, attemptedWith, detail, true);
    }

    public boolean isClicked() {
        return mechanism != null;
    }

    /**
     * True when the click was sent as trusted events.
     */
    public boolean producedTrustedEvents() {
        // False for every failure and for JAVASCRIPT clicks.
        return isClicked() && mechanism.isTrustedEvents();
    }
}
