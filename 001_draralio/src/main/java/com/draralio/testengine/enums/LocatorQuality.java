/*
 * Four locator quality grades, written by Jackson as the constant name and read back leniently.
 */
package com.draralio.testengine.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum LocatorQuality {
    OK,
    WEAK,
    FRAGILE,
    UNVERIFIED;

    public static final LocatorQuality DEFAULT = UNVERIFIED;

    @JsonValue
    public String getValue() {
        return name();
    }

    @JsonCreator
    public static LocatorQuality fromValue(String raw) {
        if (raw == null) {
            return null;
        }
        // Trims and ignores case, mapping "good" or "reliable" to OK; e.g. " weak " gives WEAK,
        // while null or unknown text gives null, not DEFAULT.
        String v = raw.trim();
        if ("good".equalsIgnoreCase(v) || "reliable".equalsIgnoreCase(v)) {
            return OK;
        }
        for (LocatorQuality q : values()) {
            if (q.name().equalsIgnoreCase(v)) {
                return q;
            }
        }
        return null;
    }
}
