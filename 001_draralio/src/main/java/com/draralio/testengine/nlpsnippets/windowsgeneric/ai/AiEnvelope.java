package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parsed, application-level result of one AI call.
 *
 * <p>The agent returns an opaque string that is <em>supposed</em> to be a single JSON object
 * matching the schema in {@link AiPrompts}. It may be wrapped in
 * {@code ```json ... ``` } fences or surrounded by prose.
 * {@link AiEnvelopeParser} tolerates that and produces one of these.</p>
 *
 * <p>Only the task-specific field for the requested {@link AiPrompts.Task} is populated;
 * the others keep their defaults ({@link Verdict#UNKNOWN}, {@code null}).</p>
 */
public final class AiEnvelope {

    /** Outcome of a {@code VERIFY} task. Mirrors the {@code result} field of the schema. */
    public enum Verdict {
        PASS,
        FAIL,
        /** The model could not decide from the evidence. */
        UNKNOWN
    }

    /**
     * Starts as UNKNOWN so a non-VERIFY task, or a reply with no usable result, never reads as
     * PASS or FAIL.
     */
    private Verdict verdict = Verdict.UNKNOWN;
    private boolean found;
    private String value;
    /** Re-serialized {@code data} node, or null when absent. Stored as a compact JSON string. */
    private String dataJson;
    private String reason;
    private String actual;
    private Double confidence;
    /**
     * Never null: starts empty and the setter replaces null with an empty list, so callers can
     * iterate without a check.
     */
    private List<String> evidenceRows = Collections.emptyList();
    /** The unmodified agent reply. */
    private String raw;

    public Verdict getVerdict() {
        return verdict;
    }

    public void setVerdict(Verdict verdict) {
        // Null is mapped to UNKNOWN so the verdict field is never null.
        this.verdict = verdict == null ? Verdict.UNKNOWN : verdict;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public Double getConfidence() {
        return confidence;
    }

    public void setConfidence(Double confidence) {
        this.confidence = confidence;
    }

    public List<String> getEvidenceRows() {
        return evidenceRows;
    }

    public void setEvidenceRows(List<String> evidenceRows) {
        // A copy is stored, so later changes to the caller's list do not reach the envelope.
        this.evidenceRows = evidenceRows == null ? Collections.emptyList() : new ArrayList<>(evidenceRows);
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    /** Confidence rendered as a whole-number percentage, or an empty string when unknown. */
    public String confidenceText() {
        if (confidence == null) {
            return "";
        }
        // Rounds to the nearest whole percent, e.g. 0.856 gives "86%". Values above 1 are not
        // clamped, so 1.5 gives "150%".
        return Math.round(confidence * 100) + "%";
    }
}
