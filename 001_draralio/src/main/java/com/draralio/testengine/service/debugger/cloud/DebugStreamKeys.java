/*
 * Builds a debug session's stream and owner key names as debug:sess:<sessionKey>:<type>. For
 * example, session "12#34" with CONTROL gives "debug:sess:12#34:control". sessionStreamKeys
 * returns the five stream keys but leaves out the owner key, which ownerKey builds with the same
 * pattern. A null or blank session key throws IllegalArgumentException; streamType is not checked.
 */
package com.draralio.testengine.service.debugger.cloud;

import java.util.List;

public final class DebugStreamKeys {
    private static final String FEATURE_PREFIX = "debug";
    private static final String SESSION_SEGMENT = "sess";

    public static final String LAUNCH = "launch";
    public static final String STEPS = "steps";
    public static final String CASES = "cases";
    public static final String ELEMENTS = "elements";
    public static final String CONTROL = "control";
    public static final String OWNER = "owner";

    private DebugStreamKeys() {}

    public static String streamKey(String sessionKey, String streamType) {
        requireSessionKey(sessionKey);
        return FEATURE_PREFIX + ":" + SESSION_SEGMENT + ":" + sessionKey + ":" + streamType;
    }

    public static String ownerKey(String sessionKey) {
        return streamKey(sessionKey, OWNER);
    }

    public static List<String> sessionStreamKeys(String sessionKey) {
        return List.of(
                streamKey(sessionKey, LAUNCH),
                streamKey(sessionKey, STEPS),
                streamKey(sessionKey, CASES),
                streamKey(sessionKey, ELEMENTS),
                streamKey(sessionKey, CONTROL)
        );
    }

    private static void requireSessionKey(String sessionKey) {
        if (sessionKey == null || sessionKey.isBlank()) {
            throw new IllegalArgumentException("sessionKey must not be blank");
        }
    }
}
