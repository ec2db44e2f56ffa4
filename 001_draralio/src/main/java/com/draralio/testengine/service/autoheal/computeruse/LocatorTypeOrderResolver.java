package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LocatorTypeOrderResolver {

    private LocatorTypeOrderResolver() {
        // utility — static methods only
    }

    /**
     * Resolve the autoheal locator-type order for a target action.
     *
     * <p>The action's CURRENT locator type is placed FIRST, followed by the
     * project's configured baseline ordering. Falls back to the baseline
     * alone when {@code currentType} is null.</p>
     *
     * @param currentType the failing action's {@code FindByType}; may be
     *                    {@code null} when no current locator is known
     * @return a non-null, ORDERED list of {@link LocatorType} name strings.
     *         Empty baseline + null current type returns an empty list
     */
    public static List<String> forAutoheal(FindByType currentType) {
        // Current type is mapped to its LocatorType name so it matches the names in the configured
        // order.
        String currentId = currentType == null ? null : LocatorType.getType(currentType).name();
        List<String> baseline = baselineFromEnv();
        // LinkedHashSet preserves insertion order AND deduplicates so we don't
        // try the same locator type twice when the project's order already
        // contains the action's current type.
        Set<String> seen = new LinkedHashSet<>();
        if (currentId != null) seen.add(currentId);
        // A baseline entry equal to the current type keeps the current type's first position, e.g.
        // current "ID" with baseline [XPATH, ID] gives [ID, XPATH].
        seen.addAll(baseline);
        return new ArrayList<>(seen);
    }

    /**
     * Resolve the locator-type order for {@code learn} runs. Returns the
     * baseline alone.
     *
     * @return ordered list of LocatorType name strings; may be empty
     */
    public static List<String> forLearn() {
        // Copied into a new ArrayList so callers may modify it; baselineFromEnv can return an
        // immutable List.of().
        return new ArrayList<>(baselineFromEnv());
    }

    private static List<String> baselineFromEnv() {
        try {
            // Any failure reading the runner environment, including no runner being set up, yields
            // an empty baseline rather than an error.
            EnvironmentSettings env = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
            List<String> order = (env != null && env.getAutohealSettings() != null)
                    ? env.getAutohealSettings().getLocatorTypeOrder()
                    : null;
            return order == null ? List.of() : order;
        } catch (Exception ignored) {
            return List.of();
        }
    }
}
