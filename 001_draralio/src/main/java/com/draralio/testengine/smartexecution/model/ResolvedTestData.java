package com.draralio.testengine.smartexecution.model;

/**
 * The value handed to a single action, in both the form that is typed and the form that is
 * displayed. They are the same only for an ordinary value; a masked value displays its mask.
 */
public record ResolvedTestData(
        /** What the action types. For a masked value this is the clear value. */
        String raw,
        /** What is displayed in place of the value. */
        String display,
        boolean masked
) {
    /**
     * The same string is both typed and displayed.
     */
    public static ResolvedTestData plain(String value) {
        return new ResolvedTestData(value, value, false);
    }

    public static ResolvedTestData masked(String clearValue, String placeholder) {
        return new ResolvedTestData(clearValue, placeholder, true);
    }

    public int length() {
        // A null raw value counts as length zero. For masked data this is the length of the clear
        // value, not of the placeholder.
        return raw == null ? 0 : raw.length();
    }
}
