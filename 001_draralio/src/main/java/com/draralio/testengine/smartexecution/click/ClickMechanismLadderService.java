package com.draralio.testengine.smartexecution.click;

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
 * Picks the click mechanism for an attempt and finds the next one to escalate
 * to.
 *
 * <p>The ladder order comes from the configuration, falling back to native,
 * JavaScript, coordinates. The execution model trims it: native-only offers
 * just the native rung, JS-first starts at the JavaScript rung, and rungs
 * that no mechanism implements are skipped.
 */
@Log4j2
@Service
public class ClickMechanismLadderService {

    /**
     * This ladder is used whenever the configured ladder is empty, and it is still trimmed to the
     * rungs that have an implementation.
     */
    private static final List<ActionMechanism> DEFAULT_LADDER = List.of(
            ActionMechanism.NATIVE, ActionMechanism.JAVASCRIPT, ActionMechanism.COORDINATES);

    private final Map<ActionMechanism, ClickService> mechanisms = new EnumMap<>(ActionMechanism.class);

    @Autowired
    public ClickMechanismLadderService(List<ClickService> available) {
        for (ClickService clickService : available) {
            // Only one service is kept per mechanism. If two services report the same mechanism,
            // the later one in the list replaces the earlier.
            mechanisms.put(clickService.mechanism(), clickService);
        }
        log.debug("Click mechanisms available: {}", mechanisms.keySet());
    }

    /**
     * The mechanism to try first.
     *
     * @param config the tuning for the step
     * @return the first usable mechanism on the ladder
     * @throws IllegalStateException when the ladder has no usable mechanism
     */
    public ClickService first(SmartExecutionConfig config) {
        List<ActionMechanism> ladder = ladderFor(config);
        if (ladder.isEmpty()) {
            throw new IllegalStateException("No click mechanism is available for execution model "
                    + config.executionModel());
        }
        // The first rung of an implemented ladder always has a map entry, because implemented()
        // drops any rung without one.
        return mechanisms.get(ladder.get(0));
    }

    /**
     * Steps to the mechanism that follows the one that just failed.
     *
     * @param current the mechanism that failed
     * @param config  the tuning for the step
     * @return the next mechanism, or null when the ladder is spent
     */
    public ClickService after(ActionMechanism current, SmartExecutionConfig config) {
        List<ActionMechanism> ladder = ladderFor(config);
        int position = ladder.indexOf(current);
        // A mechanism missing from this step's ladder has nothing after it. This stops an
        // unrelated mechanism from escalating onto the ladder.
        if (position < 0 || position == ladder.size() - 1) {
            log.debug("Nothing beyond {} for execution model {}", current, config.executionModel());
            return null;
        }
        ActionMechanism next = ladder.get(position + 1);
        log.info("Escalating from {} to {}", current, next);
        return mechanisms.get(next);
    }

    /**
     * Whether the ladder for this step includes the mechanism.
     *
     * @param mechanism what is about to be asked
     * @param config    the tuning for the step
     * @return true if the ladder includes the mechanism
     */
    public boolean permits(ActionMechanism mechanism, SmartExecutionConfig config) {
        return ladderFor(config).contains(mechanism);
    }

    /**
     * The rungs this step is offered, trimmed to the execution model and to
     * what is implemented.
     *
     * @param config the tuning for the step
     * @return the mechanisms to try, in order
     */
    private List<ActionMechanism> ladderFor(SmartExecutionConfig config) {
        ExecutionModel model = config.executionModel();
        // NATIVE_ONLY ignores the configured ladder entirely. If nothing implements native, the
        // ladder is empty and first() throws.
        if (model == ExecutionModel.NATIVE_ONLY) {
            return implemented(List.of(ActionMechanism.NATIVE));
        }
        List<ActionMechanism> full = configured(config);
        // JS_FIRST drops every rung before JavaScript. For example, the default native,
        // JavaScript, coordinates becomes JavaScript, coordinates.
        return model == ExecutionModel.JS_FIRST
                ? implemented(from(full, ActionMechanism.JAVASCRIPT))
                : implemented(full);
    }

    /** The ladder from the given rung onward, or just that rung when the ladder does not name it. */
    private List<ActionMechanism> from(List<ActionMechanism> ladder, ActionMechanism start) {
        int position = ladder.indexOf(start);
        // subList returns a view of the configured list, and implemented() copies it into a new
        // list.
        return position < 0 ? List.of(start) : ladder.subList(position, ladder.size());
    }

    private List<ActionMechanism> configured(SmartExecutionConfig config) {
        List<ActionMechanism> ladder = config.mechanismLadder();
        return ladder.isEmpty() ? DEFAULT_LADDER : ladder;
    }

    /**
     * Drops any rung that no mechanism implements.
     *
     * @param ladder the configured or profile rungs
     * @return the usable subset, order intact
     */
    private List<ActionMechanism> implemented(List<ActionMechanism> ladder) {
        List<ActionMechanism> usable = new ArrayList<>();
        for (ActionMechanism rung : ladder) {
            if (mechanisms.containsKey(rung)) {
                usable.add(rung);
            } else {
                log.warn("Ladder names {} but nothing implements it; that rung will be skipped", rung);
            }
        }
        return usable;
    }
}
