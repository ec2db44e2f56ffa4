package com.draralio.testengine.smartexecution.verify;

import com.draralio.testengine.smartexecution.model.ReadBackOutcome;
import com.draralio.testengine.smartexecution.model.ReadBackResult;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;

import java.util.regex.Pattern;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * The verdict for a textbox or a text area: compares the value read back with the value
 * that was meant.
 *
 * <p>End-with is the criterion:</p>
 *
 * <ul>
 *   <li>the observed value equals what was meant - exact;</li>
 *   <li>the observed value ends with what was meant - residue before it;</li>
 *   <li>it ends with it once whitespace is tidied, or once everything but letters and
 *       digits is removed - normalized;</li>
 *   <li>it ends with a leading part of what was meant - truncated;</li>
 *   <li>anything else - mismatch.</li>
 * </ul>
 */
@Service
@Log4j2
public class FieldValueComparator implements StateComparator {

    /**
     * The shortest leading part of the meant value that can still count as truncated; below it a
     * match of a few characters is treated as chance.
     */
    private static final int MIN_TRUNCATION_PREFIX = 3;
    private static final Pattern RUN_OF_WHITESPACE = Pattern.compile("\\s+");
    private static final Pattern NOT_ALPHANUMERIC = Pattern.compile("[^\\p{Alnum}]");
    private static final String SINGLE_SPACE = " ";
    private static final String NOTHING = "";

    @Override
    public ReadBackResult compare(ResolvedTestData intended, String observed) {
        // A null intended value is treated as empty, so an empty field then reads as exact rather
        // than failing on null.
        String meant = intended.raw() == null ? NOTHING : intended.raw();
        if (intended.masked()) {
            // Masked values never reach the character comparisons below; only their lengths are
            // reported.
            return byLengthAlone(meant, observed);
        }
        return new ReadBackResult(classify(meant, observed), meant.length(), observed.length());
    }

    /**
     * A masked value is judged by its length alone, so its characters are never compared.
     */
    private ReadBackResult byLengthAlone(String meant, String observed) {
        ReadBackOutcome outcome = outcomeForLengths(meant.length(), observed.length());
        log.debug("Masked value compared by length alone: {}", outcome);
        return new ReadBackResult(outcome, meant.length(), observed.length());
    }

    private ReadBackOutcome outcomeForLengths(int meant, int observed) {
        // Empty observed is checked first so that a meant value of any length never reads as
        // truncated when nothing arrived at all.
        if (observed == 0) {
            return meant == 0 ? ReadBackOutcome.EXACT : ReadBackOutcome.EMPTY;
        }
        if (observed < meant) {
            return ReadBackOutcome.TRUNCATED;
        }
        if (observed > meant) {
            return ReadBackOutcome.RESIDUE;
        }
        return ReadBackOutcome.EXACT;
    }

    private ReadBackOutcome classify(String meant, String observed) {
        if (observed.isEmpty()) {
            return meant.isEmpty() ? ReadBackOutcome.EXACT : ReadBackOutcome.EMPTY;
        }
        if (observed.equals(meant)) {
            return ReadBackOutcome.EXACT;
        }
        // Checked after equality, so residue always means extra characters stand before the whole
        // meant value.
        if (observed.endsWith(meant)) {
            return ReadBackOutcome.RESIDUE;
        }
        // Normalization is tried only after the exact ending fails; for example "(555) 123-4567"
        // read back as "5551234567" still agrees by alphanumerics.
        if (tidied(observed).endsWith(tidied(meant)) || endsWithSameAlphanumerics(observed, meant)) {
            return ReadBackOutcome.NORMALIZED;
        }
        // Comes last before mismatch so that any fuller agreement above takes precedence over a
        // partial one.
        if (endsWithPartOf(observed, meant)) {
            return ReadBackOutcome.TRUNCATED;
        }
        return ReadBackOutcome.MISMATCH;
    }

    /**
     * Whether the observed value ends with a leading part of what was meant, i.e. the
     * tail of the meant value is missing. Residue keeps the whole value and adds to it;
     * this keeps only a piece of it.
     */
    private boolean endsWithPartOf(String observed, String meant) {
        // Tries the longest leading part first and stops at the floor; for a meant value of 10
        // characters it tries lengths 9 down to 5. For meant values of 3 characters or fewer the
        // loop never runs, so they can never be truncated.
        for (int kept = meant.length() - 1; kept >= keptAtLeast(meant); kept--) {
            if (observed.endsWith(meant.substring(0, kept))) {
                return true;
            }
        }
        return false;
    }

    /** At least half of the meant value, and never fewer than three characters. */
    private int keptAtLeast(String meant) {
        // For 4 characters the floor is 3, for 10 it is 5.
        return Math.max(MIN_TRUNCATION_PREFIX, meant.length() / 2);
    }

    private String tidied(String value) {
        // Trims the ends and collapses each inner run of whitespace, so "a  \n b " becomes "a b".
        return RUN_OF_WHITESPACE.matcher(value.trim()).replaceAll(SINGLE_SPACE);
    }

    /**
     * Strips everything but letters and digits and attempts the ending again, so that a
     * telephone number read back with or without its separators still agrees.
     */
    private boolean endsWithSameAlphanumerics(String observed, String meant) {
        String kept = NOT_ALPHANUMERIC.matcher(observed).replaceAll(NOTHING);
        String wanted = NOT_ALPHANUMERIC.matcher(meant).replaceAll(NOTHING);
        // Both sides must keep something, because every string ends with an empty one and
        // punctuation-only values would otherwise always agree.
        return !kept.isEmpty() && !wanted.isEmpty() && kept.endsWith(wanted);
    }
}
