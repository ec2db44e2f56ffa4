package com.draralio.testengine.smartexecution.trace;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The record of one smart action: what it tried and how long each try took,
 * plus named attributes for the report.
 */
public class ExecutionTrace {

    public static final String PATH_TAKEN = "path_taken";
    public static final String LOCATOR_WON = "locator_won";
    public static final String FALLBACK_USED = "fallback_used";
    public static final String MECHANISM_USED = "mechanism_used";
    public static final String JS_FIDELITY_CAVEAT = "js_fidelity_caveat";
    public static final String READ_BACK_RESULT = "read_back_result";
    public static final String INTENDED_LENGTH = "intended_length";
    public static final String OBSERVED_LENGTH = "observed_length";
    public static final String VERIFICATION_SKIPPED = "verification_skipped";
    public static final String CHARS_REJECTED = "chars_rejected";
    public static final String AMBIGUOUS_MATCH_COUNT = "ambiguous_match_count";
    public static final String ELEMENT_SNAPSHOT = "element_snapshot";
    public static final String BUDGET_CONSUMED_MS = "budget_consumed_ms";
    public static final String BUDGET_EXHAUSTED = "budget_exhausted";
    public static final String SMART_FAILURE_CODE = "smart_failure_code";
    public static final String LOCATOR_TRIED = "locator_tried";
    public static final String ELEMENT_RECORD_ID = "element_record_id";
    public static final String ELEMENT_ATTACHED = "element_attached";
    public static final String FAILURE_GROUP = "failure_group";
    public static final String DIALOG_DISMISSED = "dialog_dismissed";
    public static final String KEYBOARD_HIDDEN = "keyboard_hidden";
    public static final String ANIMATION_UNSETTLED = "animation_unsettled";
    public static final String CONTEXT_SWITCHED = "context_switched";
    public static final String TAP_MODE = "tap_mode";
    public static final String PLATFORM = "platform";
    public static final String SCREEN_SIGNATURE = "screen_signature";
    public static final String SNAPSHOT_DEPTH = "snapshot_depth";
    public static final String SERVER_HEALTH = "server_health";

    /**
     * Reserved metadata keys; an attribute under either name is overwritten by toMetadata.
     */
    private static final String ENTRIES_KEY = "smart_execution_entries";
    private static final String TOTAL_KEY = "smart_execution_total_ms";
    private static final String UNACCOUNTED_ID = "unaccounted";
    private static final String UNACCOUNTED_LABEL = "waiting before the ladder could match";

    /** Gaps up to this many milliseconds are not given an entry of their own. */
    private static final long MINIMUM_UNACCOUNTED_MS = 50;

    private final List<ExecutionTraceEntry> entries = new ArrayList<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    /**
     * The wall clock starts when the trace is built, so waits before the first rung appear as
     * unaccounted time.
     */
    private final long startedAtMs = System.currentTimeMillis();
    /**
     * Set once reconcile has run, so the filler entry is added only once even if entries are read
     * or rendered more than once.
     */
    private boolean reconciled = false;

    public void record(ExecutionTraceEntry entry) {
        entries.add(entry);
    }

    public void record(TracePhase phase, String id, String label, Duration took, boolean succeeded) {
        entries.add(new ExecutionTraceEntry(phase, id, label, took, succeeded));
    }

    public void attribute(String key, Object value) {
        attributes.put(key, value);
    }

    public List<ExecutionTraceEntry> entries() {
        // Reconciles first so the copy includes the unaccounted entry; the caller cannot change
        // the list.
        reconcile();
        return List.copyOf(entries);
    }

    /**
     * Labels of every attempt that did not succeed.
     */
    public List<String> attemptedLabels() {
        reconcile();
        // Filler entries count as succeeded, so they never appear here.
        return entries.stream()
                .filter(entry -> !entry.succeeded())
                .map(ExecutionTraceEntry::label)
                .toList();
    }

    public boolean anySucceeded() {
        // No reconcile here, and a filler entry an earlier read reconciled in is passed over, so
        // the result depends only on recorded rungs; the filler would always count as a success.
        return entries.stream()
                .anyMatch(entry -> entry.succeeded() && !UNACCOUNTED_ID.equals(entry.id()));
    }

    /** Sum of the time the rungs reported for themselves. */
    public Duration totalTime() {
        // Null durations are skipped; after reconciling, this sum roughly matches wall-clock time.
        return entries.stream()
                .map(ExecutionTraceEntry::took)
                .filter(Objects::nonNull)
                .reduce(Duration.ZERO, Duration::plus);
    }

    /**
     * The per-rung timeline, one line per entry, followed by the total.
     */
    public String renderTimeline() {
        reconcile();
        StringBuilder timeline = new StringBuilder();
        for (ExecutionTraceEntry entry : entries) {
            timeline.append(entry.label())
                    .append(" ")
                    .append(entry.millis())
                    .append("ms\n");
        }
        // The total comes from the same entries, so the lines above add up to it.
        return timeline.append("Total ").append(totalTime().toMillis()).append("ms").toString();
    }

    /**
     * Serialises the trace as metadata: the attributes, the entries as one
     * compact string each, and the total time.
     */
    public Map<String, Object> toMetadata() {
        reconcile();
        // Attributes keep their insertion order and come before the entries and total.
        Map<String, Object> metadata = new LinkedHashMap<>(attributes);
        metadata.put(ENTRIES_KEY, entries.stream().map(this::describe).toList());
        metadata.put(TOTAL_KEY, totalTime().toMillis());
        return metadata;
    }

    /**
     * Adds one entry, once, for the wall-clock time the recorded entries do not
     * account for, found by subtraction. The entry is recorded in the FIND phase.
     */
    private void reconcile() {
        if (reconciled) {
            return;
        }
        reconciled = true;
        // Example: 900 ms wall clock with 700 ms recorded gives a 200 ms filler; a gap of 50 ms or
        // less gets no entry.
        long wallClockMs = System.currentTimeMillis() - startedAtMs;
        long recordedMs = totalTime().toMillis();
        long unaccountedMs = wallClockMs - recordedMs;
        // A negative gap, where rungs report more than wall time, also adds nothing.
        if (unaccountedMs > MINIMUM_UNACCOUNTED_MS) {
            // Placed before the first entry that reported any time.
            entries.add(indexOfFirstTimedEntry(), new ExecutionTraceEntry(
                    TracePhase.FIND, UNACCOUNTED_ID, UNACCOUNTED_LABEL,
                    Duration.ofMillis(unaccountedMs), true));
        }
    }

    /** Index of the first entry that took any time, or the end of the list. */
    private int indexOfFirstTimedEntry() {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).millis() > 0) {
                return i;
            }
        }
        // With no timed entry the filler goes last.
        return entries.size();
    }

    private String describe(ExecutionTraceEntry entry) {
        return entry.phase().key() + "/" + entry.id() + " " + entry.millis() + "ms"
                + (entry.succeeded() ? " ok" : "");
    }
}
