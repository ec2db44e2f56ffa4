package com.draralio.testengine.smartexecution.model;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The memory of which recovery attempts have already been tried, per failure code.
 */
public class RecoveryCursor {

    /**
     * The map keeps one set of attempt ids per failure code, so the same id can be tried once for
     * each code.
     */
    private final Map<SmartExecutionFailureCode, Set<String>> attempted
            = new EnumMap<>(SmartExecutionFailureCode.class);

    /**
     * Records the attempt and returns whether it was new.
     */
    public boolean markAttempted(SmartExecutionFailureCode failureCode, String attemptId) {
        // A repeated id returns false and leaves the set unchanged.
        return attempted.computeIfAbsent(failureCode, code -> new LinkedHashSet<>()).add(attemptId);
    }

    public boolean alreadyAttempted(SmartExecutionFailureCode failureCode, String attemptId) {
        // A code that has never been seen counts as having no attempts, and no set is created for
        // it.
        return attempted.getOrDefault(failureCode, Set.of()).contains(attemptId);
    }

    /**
     * The first id in {@code orderedAttemptIds} that has not been tried for this failure, or
     * {@code null} when all of them have.
     */
    public String nextFor(SmartExecutionFailureCode failureCode, List<String> orderedAttemptIds) {
        // The given order decides the next attempt; an empty list gives null.
        return orderedAttemptIds.stream()
                .filter(id -> !alreadyAttempted(failureCode, id))
                .findFirst()
                .orElse(null);
    }

    /**
     * Whether every id in {@code orderedAttemptIds} has been tried for this failure.
     */
    public boolean isExhausted(SmartExecutionFailureCode failureCode, List<String> orderedAttemptIds) {
        // An empty list always counts as exhausted.
        return nextFor(failureCode, orderedAttemptIds) == null;
    }

    public int attemptCount(SmartExecutionFailureCode failureCode) {
        return attempted.getOrDefault(failureCode, Set.of()).size();
    }

    /** Every attempt id that has been tried, across all failure codes. */
    public Set<String> allAttempted() {
        // The union removes ids tried under several codes. It keeps the order of the codes and
        // then the order in which ids were added, and the result is a new set.
        Set<String> everything = new LinkedHashSet<>();
        attempted.values().forEach(everything::addAll);
        return everything;
    }
}
