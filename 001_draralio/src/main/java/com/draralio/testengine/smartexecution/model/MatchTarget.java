package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The kind of thing a search is allowed to find, together with the failure codes a miss or an
 * ambiguous match reports.
 */
@Getter
@AllArgsConstructor
public enum MatchTarget {
    /**
     * A match for an element or a frame counts only when it is visible, while a shadow host counts
     * whether visible or not.
     */
    ELEMENT(SmartExecutionFailureCode.ELEMENT_NOT_FOUND, SmartExecutionFailureCode.AMBIGUOUS_MATCH, true, "element",
            "elements"),
    FRAME_HOST(SmartExecutionFailureCode.HOST_NOT_FOUND, SmartExecutionFailureCode.AMBIGUOUS_HOST, true, "frame",
            "frames"),
    /**
     * Frame and shadow hosts report the same not-found and ambiguity codes, so a failure code
     * alone does not tell which kind of host was missed.
     */
    SHADOW_HOST(SmartExecutionFailureCode.HOST_NOT_FOUND, SmartExecutionFailureCode.AMBIGUOUS_HOST, false,
            "shadow host", "shadow hosts");

    private final SmartExecutionFailureCode notFoundCode;
    private final SmartExecutionFailureCode ambiguityCode;
    /** Whether a match has to be visible to count. */
    private final boolean visibilityFiltered;
    private final String noun;
    private final String plural;

    /** Whether this target is a host rather than an element. */
    public boolean isHost() {
        // Every constant other than ELEMENT counts as a host, so a constant added later becomes a
        // host unless this check changes.
        return this != ELEMENT;
    }

    /**
     * The target a declared host type is searched as.
     *
     * @throws IllegalArgumentException if the type is null or is neither a frame nor a shadow host.
     */
    public static MatchTarget forHost(HostType type) {
        if (type == null) {
            throw new IllegalArgumentException("A host has to declare its type before it can be found");
        }
        // Frames are checked first, so a type that claims to be both a frame and a shadow host is
        // searched as a frame.
        if (type.isFrameHost()) {
            return FRAME_HOST;
        }
        if (type.isShadowHost()) {
            return SHADOW_HOST;
        }
        throw new IllegalArgumentException(
                "Host type " + type.getName() + " is not entered");
    }
}
