package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.autoheal.computeruse.HostChainDomBundle;
import com.draralio.testengine.service.autoheal.AIHealContextService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Data
@NoArgsConstructor
public class AutoHealContext {
    private String pageSource;
    /**
     * No setter is generated, so this can only change together with pageSource through the
     * two-argument setPageSource.
     */
    @Setter(AccessLevel.NONE)
    private String pageSourceContext;
    private byte[] screenshot;
    private String analyzerResponse;
    private boolean abortRemainingHealers;
    private ApplicationType applicationType;
    /**
     * Whether this auto-heal invocation runs through the v2 flow.
     */
    private boolean v2Flow;
    /**
     * Cached recorded screenshots of the failing element. Filled lazily by
     * {@link #getOrFetchRecordedElementScreenshots(Long)} or set directly.
     */
    private ElementScreenshotResponseEntity recordedElementScreenshots;
    /** Whether {@link #recordedElementScreenshots} has already been set or fetched. */
    private boolean recordedElementScreenshotsFetched;
    /**
     * Cross-launch DOM bundle built from the page source captured during
     * this run.
     */
    private HostChainDomBundle hostChainDomBundle;
    /** Set true once the FAA gate has evaluated for this invocation. */
    private boolean faaGateEvaluated;
    /** Cached FAA verdict: {@code true} means same page. Defaults to
     *  {@code true}. */
    private boolean faaSamePage = true;
    /** Cached FAA cursor-sanity result for this invocation. Defaults to
     *  {@code true}. */
    private boolean faaElementHealable = true;
    /** FAA backend's analysis id for this invocation. */
    private String faaAnalysisId;
    /** Raw FAA comparison result (e.g. {@code "MISMATCH"}). */
    private String faaVerdict;
    /** Error code captured from the failure, if any. */
    private Integer failureErrorCode;
    /** Companion to {@link #failureErrorCode} — the message describing
     *  the failure. */
    private String failureErrorMessage;
    /** Smart Healer brief for this auto-heal pipeline; null when no
     *  brief was generated. */
    private String smartHealerBrief;
    /**
     * AH #1 v2 outcome bucket: "saved" / "backup" / "lookalike" /
     * "blank".
     */
    private String savedOutcomeV2;
    /** AH #2 v2 outcome bucket. Same shape as {@link #savedOutcomeV2}. */
    private String backupOutcomeV2;
    /** AH #3 v2 outcome bucket. Same shape as {@link #savedOutcomeV2}. */
    private String genaiOutcomeV2;
    /** AH #4 v2 outcome bucket. Same shape as {@link #savedOutcomeV2}. */
    private String cuOutcomeV2;
    /**
     * Set to {@code true} once this invocation has been dispatched into a
     * v2 auto-heal path.
     */
    private boolean autohealV2Entered;
    /**
     * Metric attributes staged via {@link #stageMetricAttr(String, Object)}
     * until they are taken out by {@link #drainMetricAttrs()}.
     */
    private final Map<String, Object> pendingMetricAttrs = new HashMap<>();

    /**
     * Sets the cached recorded screenshots and marks them as fetched.
     */
    public void setRecordedElementScreenshots(ElementScreenshotResponseEntity shots) {
        // Marking fetched here stops getOrFetchRecordedElementScreenshots from later overwriting a
        // directly set value, even a null one.
        this.recordedElementScreenshots = shots;
        this.recordedElementScreenshotsFetched = true;
    }

    /**
     * Sets the page source and clears the page source context.
     */
    public void setPageSource(String pageSource) {
        // Passing null clears any context left from an earlier two-argument call, so page source
        // and context always change together.
        setPageSource(pageSource, null);
    }

    /**
     * Sets the page source together with its optional document source
     * context.
     */
    public void setPageSource(String pageSource, String pageSourceContext) {
        this.pageSource = pageSource;
        this.pageSourceContext = pageSourceContext;
    }

    /**
     * Fetches the recorded element screenshots once and caches the result
     * on this context; later calls return the cached value.
     *
     * @param elementId used to key the lookup; when null, null is cached
     *                  without a remote call.
     * @return the cached response, possibly null.
     */
    public ElementScreenshotResponseEntity getOrFetchRecordedElementScreenshots(Long elementId) {
        // The flag, not a null check, guards the fetch, so a null result is cached too and the
        // remote lookup runs at most once per context.
        if (!recordedElementScreenshotsFetched) {
            this.recordedElementScreenshots = (elementId == null)
                    ? null
                    : AIHealContextService.fetchElementScreenshots(elementId);
            this.recordedElementScreenshotsFetched = true;
        }
        return this.recordedElementScreenshots;
    }

    /**
     * Stages a metric attribute for a later {@link #drainMetricAttrs()}.
     * Null keys are ignored.
     */
    public void stageMetricAttr(String key, Object value) {
        // A put with the same key replaces the staged value, so only the last value per key is
        // drained.
        if (key != null) {
            pendingMetricAttrs.put(key, value);
        }
    }

    /**
     * Returns a copy of the staged metric attributes and clears the stage.
     * Returns an empty map when nothing is staged.
     */
    public Map<String, Object> drainMetricAttrs() {
        if (pendingMetricAttrs.isEmpty()) {
            // This returns a shared immutable empty map, so callers must not add to the result.
            return Collections.emptyMap();
        }
        // A copy is handed out before clearing, so callers keep their attributes and later staging
        // cannot change what they received.
        Map<String, Object> snapshot = new HashMap<>(pendingMetricAttrs);
        pendingMetricAttrs.clear();
        return snapshot;
    }
}
