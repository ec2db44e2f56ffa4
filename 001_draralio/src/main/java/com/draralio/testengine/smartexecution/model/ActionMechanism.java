package com.draralio.testengine.smartexecution.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * How an action reached the element, and how far its result can be trusted.
 */
@Getter
@AllArgsConstructor
public enum ActionMechanism {
    /**
     * Platform-native action.
     */
    NATIVE("native", true, true),
    /**
     * W3C Actions pointer press with a dwell.
     */
    W3C_DWELL("W3C dwell", true, true),
    /**
     * Dispatched by script: no trusted events and no hit test.
     */
    JAVASCRIPT("JavaScript", false, false),
    /**
     * Trusted events sent at a point, without a hit test on the element.
     */
    COORDINATES("coordinates", true, false);

    /**
     * The label shown to users; it is not used to look the constant up.
     */
    private final String displayName;
    /**
     * Whether the platform produced trusted events.
     */
    private final boolean trustedEvents;
    /**
     * Whether the platform hit-tested the point before sending. Coordinates are the only trusted mechanism without it.
     */
    private final boolean hitTested;
}
