package com.draralio.testengine.smartexecution.config;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.AmbiguityPolicy;
import com.draralio.testengine.smartexecution.model.ExecutionModel;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The resolved configuration for a single smart-action invocation.
 *
 * <p>A condition absent from the map reads as off. A condition that carries a figure but arrived
 * without one falls back to its {@link SmartCondition#fallback()}. A missing smart budget falls
 * back to {@link SmartExecutionConstants#DEFAULT_SMART_BUDGET}.
 */
public record SmartExecutionConfig(
        SmartAction action,
        Map<SmartCondition, ConditionSetting> conditions,
        ExecutionModel executionModel,
        List<ActionMechanism> mechanismLadder,
        Duration smartBudget,
        boolean verifyPerformed,
        // Marks a run produced by asHealProbe(): heal-probe budget, page-settle removed.
        boolean healProbe) {

    public SmartExecutionConfig {
        // Map.copyOf makes the conditions immutable and detached from the caller's map; it throws
        // on a null key or value, so a map holding null settings fails here.
        conditions = conditions == null ? Map.of() : Map.copyOf(conditions);
        // List.copyOf likewise freezes the ladder and rejects null elements; a null ladder becomes
        // empty rather than null.
        mechanismLadder = mechanismLadder == null ? List.of() : List.copyOf(mechanismLadder);
        // A null budget means none was declared and becomes the 25-second default; a zero or
        // negative budget is kept as given.
        smartBudget = smartBudget == null ? SmartExecutionConstants.DEFAULT_SMART_BUDGET : smartBudget;
    }

    /**
     * The configuration a healing re-dispatch runs under: the same action, conditions and ladder,
     * minus the page-settle condition, spent under the heal-probe budget and marked as a heal probe.
     */
    public SmartExecutionConfig asHealProbe() {
        // The heal-probe budget of 10 seconds replaces whatever budget this config carried, even a
        // larger one, and healProbe is forced to true.
        return new SmartExecutionConfig(action, withoutPageSettle(), executionModel, mechanismLadder,
                SmartExecutionConstants.HEAL_PROBE_BUDGET, verifyPerformed, true);
    }

    private Map<SmartCondition, ConditionSetting> withoutPageSettle() {
        // An EnumMap copy is used because the record's own map is immutable; the constructor
        // copies it again, so the result stays immutable.
        EnumMap<SmartCondition, ConditionSetting> thinned = new EnumMap<>(SmartCondition.class);
        thinned.putAll(conditions);
        thinned.remove(SmartCondition.PAGE_SETTLE);
        return thinned;
    }

    /**
     * Whether a condition is on. Absent reads as off.
     */
    public boolean isEnabled(SmartCondition condition) {
        ConditionSetting setting = conditions.get(condition);
        // A setting that exists but is disabled and an absent setting both read as off.
        return setting != null && setting.enabled();
    }

    /**
     * The figure a condition carries, readable only when it is a figure: asking a flag for its
     * value throws.
     *
     * <p>A condition that arrived with no figure answers with its {@link
     * SmartCondition#fallback()}.
     */
    public long valueOf(SmartCondition condition) {
        // Flags are rejected before the lookup, since their fallback is null and unboxing it below
        // would throw a NullPointerException instead.
        if (condition.isFlag()) {
            throw new IllegalArgumentException(condition + " is a flag and carries no value");
        }
        ConditionSetting setting = conditions.get(condition);
        // A figure is returned even when the condition is disabled; callers that care must check
        // isEnabled separately.
        if (setting != null && setting.value() != null) {
            return setting.value();
        }
        // Safe to unbox: the enum constructor guarantees every non-flag condition has a fallback.
        return condition.fallback();
    }

    /**
     * A seconds condition's figure as a {@link Duration}. Throws for any other kind.
     */
    public Duration durationOf(SmartCondition condition) {
        if (condition.kind() != ConditionKind.SECONDS) {
            throw new IllegalArgumentException(condition + " is not measured in seconds");
        }
        // Only seconds conditions reach here, so a count such as retries-per-condition cannot be
        // misread as a duration.
        return Duration.ofSeconds(valueOf(condition));
    }

    /**
     * Attempts per condition, from the {@code retries-per-condition} condition.
     */
    public long getConfiguredAttempts() {
        return valueOf(SmartCondition.RETRIES_PER_CONDITION);
    }

    /**
     * How long to wait for an element to become visible, from the {@code wait-until-visible}
     * condition.
     */
    public Duration getWaitUntilVisible() {
        return durationOf(SmartCondition.WAIT_UNTIL_VISIBLE);
    }

    /**
     * Whether scrolling to the element is enabled, from the {@code scroll-to-element} condition.
     */
    public boolean isScrollToElementEnabled() {
        return isEnabled(SmartCondition.SCROLL_TO_ELEMENT);
    }

    /**
     * How many scroll attempts may be spent, from {@link SmartCondition#SCROLL_RETRIES}.
     */
    public long getScrollAttempts() {
        return valueOf(SmartCondition.SCROLL_RETRIES);
    }

    /**
     * Whether the page may be refreshed, from the {@code page-refresh} condition.
     */
    public boolean isPageRefreshEnabled() {
        return isEnabled(SmartCondition.PAGE_REFRESH);
    }

    /**
     * Whether to wait for the page to settle, from the {@code page-settle} condition.
     */
    public boolean isPageSettleEnabled() {
        return isEnabled(SmartCondition.PAGE_SETTLE);
    }

    /**
     * Whether to check that the target is hittable, from the {@code target-hittable} condition.
     */
    public boolean isTargetHittableEnabled() {
        return isEnabled(SmartCondition.TARGET_HITTABLE);
    }

    /**
     * Retry budget after a failed verification, from {@link SmartCondition#RETRY_ON_VERIFY_FAIL}.
     */
    public long getRetryOnVerifyFail() {
        return valueOf(SmartCondition.RETRY_ON_VERIFY_FAIL);
    }

    /**
     * How long to poll for the target to become enabled, from the {@code enabled-poll-timeout}
     * condition.
     */
    public Duration getEnabledPollTimeout() {
        return durationOf(SmartCondition.ENABLED_POLL_TIMEOUT);
    }

    /**
     * The disambiguation policy applied when a target resolves to several elements. Always
     * {@link AmbiguityPolicy#FIRST_ENABLED}; it is not configurable.
     */
    public AmbiguityPolicy ambiguityPolicy() {
        return AmbiguityPolicy.FIRST_ENABLED;
    }
}
