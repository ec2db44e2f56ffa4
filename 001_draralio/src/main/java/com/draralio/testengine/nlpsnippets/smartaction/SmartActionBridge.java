package com.draralio.testengine.nlpsnippets.smartaction;

import com.draralio.smart.v2.SmartActionOutcome;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;

/**
 * Common base for the bridges under this package. Holds the single on/off
 * flag that {@link #perform()} routes on:
 *
 *   - {@code advancedSmartActionsEnabled} = false → {@link #performStandard()}.
 *   - {@code advancedSmartActionsEnabled} = true  → {@link #performAdvanced()}.
 */
public abstract class SmartActionBridge {

    /**
     * Fixed at construction, so one bridge instance always takes the same path.
     */
    protected final boolean advancedSmartActionsEnabled;

    protected SmartActionBridge(boolean advancedSmartActionsEnabled) {
        this.advancedSmartActionsEnabled = advancedSmartActionsEnabled;
    }

    /**
     * Single entry point. Branches once on {@code advancedSmartActionsEnabled}
     * and delegates to {@link #performAdvanced} or {@link #performStandard}.
     * @return success message describing the action that ran.
     */
    public final String perform() {
        return advancedSmartActionsEnabled
                ? performAdvanced()
                : performStandard();
    }

    /**
     * Standard path. Only invoked when
     * {@code advancedSmartActionsEnabled} = false.
     */
    protected abstract String performStandard();

    /**
     * Smart Actions path. Only invoked when
     * {@code advancedSmartActionsEnabled} = true.
     */
    protected abstract String performAdvanced();

    /**
     * Translate a {@link SmartActionOutcome} into the snippet's success message.
     * SUCCESS returns the {@code message} verbatim. Anything else raises
     * {@link TestStepFailureException}, which carries both the outcome's
     * {@code message} and (when present) its {@code diagnostics}.
     *
     * <p>Subclasses that report a different failure code override
     * {@link #failureErrorCode()}; the rest inherit the
     * {@code ELEMENT_NOT_INTERACTABLE} default.
     */
    protected final String report(SmartActionOutcome outcome) {
        if (outcome.isSuccess()) {
            return outcome.message();
        }
        // Non-success outcomes never return a message; callers get either the success text or this
        // exception.
        throw new TestStepFailureException(failureErrorCode(), errorMessage(outcome));
    }

    /** ErrorCode tagged to non-SUCCESS outcomes. */
    protected ErrorCodes failureErrorCode() {
        return ErrorCodes.ELEMENT_NOT_INTERACTABLE;
    }

    private String errorMessage(SmartActionOutcome outcome) {
        // Diagnostics are appended only when non-null, for example "Tap failed | element hidden";
        // otherwise the message stands alone.
        if (outcome.diagnostics() != null) {
            return outcome.message() + " | " + outcome.diagnostics();
        }
        return outcome.message();
    }
}
