package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.enums.ElementLocatorType;

/**
 * The locator of an element or a host: a strategy and a non-blank value.
 */
public record LocatorSpec(ElementLocatorType type, String value) {

    /**
     * The value is checked together with its type, so no locator can hold an empty or
     * whitespace-only value.
     */
    public LocatorSpec {
        if (type == null) {
            throw new IllegalArgumentException("Locator type is required");
        }
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("Locator value is required for type " + type);
        }
    }

    /** Type and value in readable form. */
    public String describe() {
        return type.getDisplayName() + ": " + value;
    }

    /**
     * Whether this locator's strategy can be used inside a shadow root.
     */
    public boolean usableInShadowScope() {
        // Only the strategy decides this; the locator's value plays no part.
        return type.isShadowDomSafe();
    }
}
