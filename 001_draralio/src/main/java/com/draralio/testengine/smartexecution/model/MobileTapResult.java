package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

/**
 * Either the mechanism that landed, together with whether it bypassed the hit test, or the failure
 * that stopped the tap.
 *
 * <p>A result carries one or the other and never both, and never neither.</p>
 */
public record MobileTapResult(ActionMechanism mechanism, boolean hitTestBypassed,
                              SmartExecutionFailureCode failureCode, ActionMechanism attemptedWith,
                              String detail, boolean refindRequired) {

    public MobileTapResult {
        if ((mechanism == null) == (failureCode == null)) {
            throw new IllegalArgumentException(
                    "A tap result carries either a mechanism or a failure code, never both and never neither");
        }
    }

    public static MobileTapResult tapped(ActionMechanism mechanism) {
        // A mechanism that is not hit-tested always counts as bypassing the hit test. A null
        // mechanism throws here instead of reaching the constructor check.
        return new MobileTapResult(mechanism, !mechanism.isHitTested(), null, null, null, false);
    }

    public static MobileTapResult failed(SmartExecutionFailureCode code, ActionMechanism attemptedWith,
                                         String detail) {
        // A failed tap never reports a bypassed hit test.
        return new MobileTapResult(null, false, code, attemptedWith, detail, false);
    }

    /**
     * A failed tap after which the element has to be found again.
     */
    public static MobileTapResult needsRefind(SmartExecutionFailureCode code, ActionMechanism attemptedWith,
                                              String detail) {
        return new MobileTapResult(null, false, code, attemptedWith, detail, true);
    }

    public boolean isTapped() {
        return mechanism != null;
    }

    /**
     * Whether the tap landed with a mechanism that produces trusted events.
     */
    public boolean producedTrustedEvents() {
        // The isTapped check comes first, so a failed result returns false and mechanism is never
        // dereferenced when it is null.
        return isTapped() && mechanism.isTrustedEvents();
    }
}
