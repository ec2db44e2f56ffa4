package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

/**
 * Which screen evidence to collect per AI call.
 *
 * <p>TEXT = screen characters only.<br/>
 * SCREENSHOT = a base64 PNG screenshot only.<br/>
 * BOTH = screen characters + base64 PNG screenshot.</p>
 *
 * <p>TEXT is the default whenever the configured value is null, blank, or unrecognised.</p>
 */
public enum AiEvidenceMode {

    TEXT("screen text"),
    SCREENSHOT("screenshot"),
    BOTH("screen text and screenshot");

    /** Short noun phrase used in user-visible messages. */
    private final String displayValue;

    AiEvidenceMode(String displayValue) {
        this.displayValue = displayValue;
    }

    public String displayValue() {
        return displayValue;
    }

    public boolean includesText() {
        return this == TEXT || this == BOTH;
    }

    public boolean includesImage() {
        return this == SCREENSHOT || this == BOTH;
    }

    /** Resolves a free-form setting by looking for image and text keywords. */
    public static AiEvidenceMode from(String raw) {
        if (raw == null) {
            return TEXT;
        }
        // Lower-cased and whitespace collapsed so matching ignores case and spacing, e.g. "Screen
        // TEXT" becomes "screen text".
        String normalized = raw.trim().toLowerCase().replaceAll("\\s+", " ");
        if (normalized.isEmpty()) {
            return TEXT;
        }
        boolean mentionsImage = normalized.contains("screenshot") || normalized.contains("image")
                || normalized.contains("picture");
        boolean mentionsText = normalized.contains("text");
        // Keyword checks run before the exact "both" check, so "both text and image" resolves
        // through its keywords.
        if (mentionsImage && mentionsText) {
            return BOTH;
        }
        if (mentionsImage) {
            return SCREENSHOT;
        }
        if (mentionsText) {
            return TEXT;
        }
        if ("both".equals(normalized)) {
            return BOTH;
        }
        // Unrecognised settings fall back to TEXT rather than failing.
        return TEXT;
    }
}
