package com.draralio.testengine.smartexecution.mobile;

/**
 * What the screen looked like, reduced to comparable form: its name plus a fingerprint of its
 * page source, so two screens sharing a name can still be told apart. The fingerprint is a plain
 * hash, not a cryptographic one.
 */
public final class ScreenSignature {

    private static final String UNKNOWN = "unknown";
    private static final String SEPARATOR = "#";

    private ScreenSignature() {
    }

    public static String of(String screenName, String pageSource) {
        // A null or blank name becomes "unknown", so such screens differ only by their
        // fingerprint.
        String name = screenName == null || screenName.isBlank() ? UNKNOWN : screenName;
        return name + SEPARATOR + fingerprint(pageSource);
    }

    private static String fingerprint(String pageSource) {
        if (pageSource == null || pageSource.isBlank()) {
            return UNKNOWN;
        }
        // Different sources can hash to the same value, so a matching signature does not prove the
        // screens are identical.
        return Integer.toHexString(pageSource.hashCode());
    }
}
