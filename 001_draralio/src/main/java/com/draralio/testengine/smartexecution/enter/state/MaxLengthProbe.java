package com.draralio.testengine.smartexecution.enter.state;

import com.draralio.testengine.smartexecution.model.EnterRequest;
import com.draralio.testengine.smartexecution.model.ReadBackOutcome;
import com.draralio.testengine.smartexecution.model.ReadBackResult;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * Explains a truncated read-back by the field's declared cap.
 *
 * <p>When the field kept exactly as many characters as its {@code maxLength}
 * declares, the field simply cannot take more. That is a fact about the
 * application, not a failed interaction, and the result is reported as
 * truncated to the limit.
 */
@Component
@Log4j2
public class MaxLengthProbe {

    private static final String MAX_LENGTH = "maxLength";
    private static final int NO_LIMIT = -1;

    /**
     * Only a TRUNCATED result can be reclassified; any other outcome is returned as given, so this
     * never turns a success into a truncation.
     */
    public ReadBackResult accountForLimit(final ReadBackResult result, final EnterRequest request) {
        if (result.outcome() != ReadBackOutcome.TRUNCATED) {
            return result;
        }
        final int limit = declaredLimit(request);
        // The limit explains the shortfall only on an exact match: a field that kept 10 characters
        // with maxLength 10 is TRUNCATED_TO_LIMIT, while 8 kept against maxLength 10 stays
        // TRUNCATED.
        if (limit != NO_LIMIT && limit == result.observedLength()) {
            log.info("Field kept its declared maximum of {} characters; the value is longer than allowed", limit);
            // Intended and observed lengths are carried over unchanged so callers still see how
            // much was lost.
            return new ReadBackResult(ReadBackOutcome.TRUNCATED_TO_LIMIT, result.intendedLength(), result.observedLength());
        }
        log.warn("Field kept {} of {} characters and declares no limit that explains it",
                result.observedLength(), result.intendedLength());
        return result;
    }

    // Reads the camelCase DOM property; a missing or non-numeric value counts as no limit.
    private int declaredLimit(final EnterRequest request) {
        final String declared = request.element().getDomProperty(MAX_LENGTH);
        if (declared == null) {
            return NO_LIMIT;
        }
        try {
            // Surrounding whitespace is tolerated, so " 10 " reads as 10.
            return Integer.parseInt(declared.trim());
        } catch (final NumberFormatException notANumber) {
            log.debug("Field reports a maxLength of '{}', which is not a number", declared);
            return NO_LIMIT;
        }
    }
}
