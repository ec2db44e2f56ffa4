package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.constants.HostType;

/**
 * A frame or shadow host in an element's host chain, at a level that counts down to 1.
 */
public record HostRecord(Long recordId, HostType type, LocatorSpec locator, boolean healEnabled,
        int level) {

    /**
     * The type is checked before the locator and the level, so a host missing both a type and a
     * locator reports the missing type.
     */
    public HostRecord {
        if (type == null) {
            throw new IllegalArgumentException("Host type is required at level " + level);
        }
        if (!type.isFrameHost() && !type.isShadowHost()) {
            throw new IllegalArgumentException(
                    "Host type " + type + " cannot be entered; only frames and shadow roots are hosts");
        }
        if (locator == null) {
            throw new IllegalArgumentException("Host locator is required at level " + level);
        }
        // A level of zero or below is rejected, so a host's level is always at least 1.
        if (level < 1) {
            throw new IllegalArgumentException("Host level counts down to 1, but was " + level);
        }
    }

    /** Type, level and locator of this host in readable form. */
    public String describe() {
        return type.getName() + " level " + level + ", " + locator.describe();
    }
}
