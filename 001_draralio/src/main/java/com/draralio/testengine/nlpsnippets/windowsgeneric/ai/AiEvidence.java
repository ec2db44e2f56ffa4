package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

/**
 * The screen evidence bundle for one AI snippet: the text evidence JSON payload,
 * a base64-encoded PNG screenshot, or both.
 *
 * <p>Either part may be blank; {@link #hasText()} and {@link #hasImage()} report which
 * parts carry content.</p>
 */
public final class AiEvidence {

    private final String evidenceJson;
    private final String screenshotBase64;

    public AiEvidence(String evidenceJson, String screenshotBase64) {
        this.evidenceJson = evidenceJson;
        this.screenshotBase64 = screenshotBase64;
    }

    public String getEvidenceJson() {
        return evidenceJson;
    }

    public String getScreenshotBase64() {
        return screenshotBase64;
    }

    public boolean hasImage() {
        return screenshotBase64 != null && !screenshotBase64.isBlank();
    }

    /** True when the text evidence is present and not an empty JSON object or array. */
    public boolean hasText() {
        if (evidenceJson == null) {
            return false;
        }
        String trimmed = evidenceJson.trim();
        // Null, blank, "{}" and "[]" all count as no text evidence. Surrounding whitespace is
        // ignored.
        return !trimmed.isEmpty() && !"{}".equals(trimmed) && !"[]".equals(trimmed);
    }
}
