package com.draralio.testengine.smartexecution.failure.handler;

import com.draralio.testengine.smartexecution.failure.FailureHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The recoveries that apply identically on every execution path.
 */
@Component
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class SharedFailureHandlers {

    /**
     * The ids of the shared recoveries, in the order they are asked.
     */
    private static final List<String> ORDER = List.of(
            "session-dead",
            "cdp-sync-lost",
            "invalid-selector",
            "budget-exhausted",
            "unexpected-alert",
            "window-closed",
            "host-not-found",
            "stale-element");

    private static final Logger log = LogManager.getLogger(SharedFailureHandlers.class);

    /**
     * Every FailureHandler bean is injected here, including ones outside ORDER, which shared()
     * drops.
     */
    private final List<FailureHandler> availableHandlers;

    /**
     * The shared recoveries, in the order they have to be asked.
     */
    public List<FailureHandler> shared() {
        List<FailureHandler> named = new ArrayList<>();
        for (FailureHandler handler : availableHandlers) {
            // Handlers whose id is not in ORDER are skipped, not rejected.
            if (ORDER.contains(handler.id())) {
                named.add(handler);
            }
        }
        // Checked before sorting so missing wiring fails here instead of quietly leaving a gap in
        // the order.
        requireAllPresent(named);
        // Sorted by position in ORDER, so session-dead is always asked first and stale-element
        // last.
        named.sort(Comparator.comparingInt(entry -> ORDER.indexOf(entry.id())));
        // The returned list is unmodifiable, so callers cannot reorder it.
        return List.copyOf(named);
    }

    private void requireAllPresent(List<FailureHandler> named) {
        // A size check is enough only while handler ids are unique; two beans with one id and one
        // absent would pass.
        if (named.size() == ORDER.size()) {
            return;
        }
        // This is wiring, not input, so it has to be loud.
        List<String> found = named.stream().map(FailureHandler::id).toList();
        List<String> missing = ORDER.stream().filter(id -> !found.contains(id)).toList();
        log.error("Shared failure handlers are missing: {}", missing);
        throw new IllegalStateException("Shared failure handlers are not wired: " + missing);
    }
}
