package com.draralio.testengine.smartexecution.enter.typing;

import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ExecutionModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds and orders the typing mechanisms: which one to try first for a given
 * config, which one after a named mechanism that failed, and whether a
 * mechanism is permitted at all.
 *
 * <p>Spring supplies every {@link TypingService} as an injectable list, so an
 * implementation is never listed anywhere by hand.
 *
 * <p>The ordering comes from the configuration, falling back to a default
 * ladder when none is configured.
 */
@Service
@Log4j2
public class TypingMechanismLadderService {

    /**
     * Order is escalation order: each failed mechanism hands over to the next one in this list.
     */
    private static final List<ActionMechanism> DEFAULT_LADDER = List.of(
            ActionMechanism.NATIVE,
            ActionMechanism.W3C_DWELL,
            ActionMechanism.JAVASCRIPT,
            ActionMechanism.COORDINATES);

    private final Map<ActionMechanism, TypingService> mechanisms = new EnumMap<>(ActionMechanism.class);

    @Autowired
    public TypingMechanismLadderService(final List<TypingService> available) {
        // When two services report the same mechanism, the later one in the list replaces the
        // earlier.
        for (final TypingService typing : available) {
            mechanisms.put(typing.mechanism(), typing);
        }
        log.debug("Typing mechanisms available: {}", mechanisms.keySet());
    }

    public TypingService first(final SmartExecutionConfig config) {
        final List<ActionMechanism> ladder = ladderFor(config);
        if (ladder.isEmpty()) {
            throw new IllegalStateException("No typing mechanism is available for execution model "
                    + config.executionModel());
        }
        // Only the implemented rungs remain in the ladder, so the lookup here never yields null.
        return mechanisms.get(ladder.get(0));
    }

    /**
     * The mechanism ordered immediately after {@code current}, or {@code null}
     * when nothing further is permitted.
     */
    public TypingService after(final ActionMechanism current, final SmartExecutionConfig config) {
        final List<ActionMechanism> ladder = ladderFor(config);
        final int position = ladder.indexOf(current);
        // A mechanism missing from the ladder ends escalation just as the last rung does, rather
        // than restarting from the first.
        if (position < 0 || position == ladder.size() - 1) {
            log.debug("Nothing beyond {} for execution model {}", current, config.executionModel());
            return null;
        }
        final ActionMechanism next = ladder.get(position + 1);
        log.info("Escalating from {} to {}", current, next);
        return mechanisms.get(next);
    }

    public boolean permits(final ActionMechanism mechanism, final SmartExecutionConfig config) {
        return ladderFor(config).contains(mechanism);
    }

    private List<ActionMechanism> ladderFor(final SmartExecutionConfig config) {
        final ExecutionModel model = config.executionModel();

        // NATIVE_ONLY is a single-rung ladder.
        if (model == ExecutionModel.NATIVE_ONLY) {
            return implemented(List.of(ActionMechanism.NATIVE));
        }

        // An empty configured ladder means the default; the configured list is otherwise used
        // exactly as given.
        final List<ActionMechanism> full = configured(config);
        if (model == ExecutionModel.JS_FIRST) {
            // JS_FIRST drops every rung before JAVASCRIPT; with the default ladder that leaves
            // JAVASCRIPT then COORDINATES.
            return implemented(from(full, ActionMechanism.JAVASCRIPT));
        }
        return implemented(full);
    }

    private List<ActionMechanism> from(final List<ActionMechanism> ladder, final ActionMechanism start) {
        final int position = ladder.indexOf(start);
        // When JAVASCRIPT is not configured at all, JS_FIRST falls back to JAVASCRIPT alone rather
        // than to an empty ladder.
        return position < 0 ? List.of(start) : ladder.subList(position, ladder.size());
    }

    private List<ActionMechanism> configured(final SmartExecutionConfig config) {
        final List<ActionMechanism> ladder = config.mechanismLadder();
        return ladder.isEmpty() ? DEFAULT_LADDER : ladder;
    }

    /**
     * Filtering runs on every call, so a configured rung without a service logs a warning each
     * time a ladder is built.
     */
    private List<ActionMechanism> implemented(final List<ActionMechanism> ladder) {
        final List<ActionMechanism> usable = new ArrayList<>();
        for (final ActionMechanism rung : ladder) {
            if (mechanisms.containsKey(rung)) {
                usable.add(rung);
            } else {
                log.warn("Ladder names {} but nothing implements it; that rung will be skipped", rung);
            }
        }
        return usable;
    }
}
