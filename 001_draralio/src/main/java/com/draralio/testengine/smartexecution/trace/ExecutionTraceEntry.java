package com.draralio.testengine.smartexecution.trace;

import java.time.Duration;

/**
 * One attempted rung and how long it took.
 *
 * <p>{@code took} is the time the rung reported for itself. A null {@code took}
 * means the rung could not say what it cost; it counts as zero milliseconds.
 *
 * @param id     stable identifier of the rung
 * @param label  the text shown to a human; never blank
 */
public record ExecutionTraceEntry(
        TracePhase phase,
        String id,
        String label,
        Duration took,
        boolean succeeded) {

    /**
     * The id is not checked, so it may be null and then prints as "null" in the metadata.
     */
    public ExecutionTraceEntry {
        if (phase == null) {
            throw new IllegalArgumentException("Trace entry needs a phase");
        }
        if (label == null || label.isBlank()) {
            throw new IllegalArgumentException("Trace entry needs a label; it is shown to a user");
        }
    }

    public long millis() {
        // A null took counts as 0 here and is left out of totalTime, so both agree.
        return took == null ? 0 : took.toMillis();
    }
}
