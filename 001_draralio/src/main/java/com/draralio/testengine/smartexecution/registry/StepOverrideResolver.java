package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.config.ConditionSetting;
import com.draralio.testengine.smartexecution.config.SmartCondition;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.model.ExecutionModel;

import java.time.Duration;
import java.util.EnumMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Folds a step's overrides into a definition. A step narrows, it does not widen.
 *
 * <ul>
 *   <li>a value a step asks for is kept only when that condition is configurable
 *   <li>a toggle a step asks for moves a condition only when that condition is configurable, and
 *       a condition shipped off is never switched on — steps turn things off, never on
 *   <li>an execution model a step asks for is kept only when the action supports it
 *   <li>a budget a step asks for is kept, but never runs past the configured step timeout
 * </ul>
 *
 * <p>A field the step sent that cannot be applied is logged rather than ignored in silence.
 */
@Log4j2
@Service
public class StepOverrideResolver {

  /**
   * The mechanism ladder and the verify flag pass through unchanged. A step cannot alter either.
   */
  public SmartExecutionConfig apply(RegistryActionDefinition definition,
                                    StepOverrides overrides,
                                    Duration stepTimeout) {
    return new SmartExecutionConfig(
        definition.action(),
        resolveConditions(definition, overrides),
        resolveModel(definition, overrides),
        definition.mechanismLadder(),
        resolveBudget(definition, overrides, stepTimeout),
        definition.verifyPerformedByDefault(),
        false);
  }

  private Map<SmartCondition, ConditionSetting> resolveConditions(
      RegistryActionDefinition definition, StepOverrides overrides) {
    // Iterates in SmartCondition declaration order, not the order the definition listed the
    // conditions.
    EnumMap<SmartCondition, ConditionSetting> settled = new EnumMap<>(SmartCondition.class);
    definition.conditions().forEach((code, condition) ->
        put(settled, code, condition, overrides));
    return settled;
  }

  private void put(Map<SmartCondition, ConditionSetting> settled,
                   String code,
                   RegistryConditionDefinition condition,
                   StepOverrides overrides) {
    // A null result marks a code this agent has no SmartCondition for.
    SmartCondition smartCondition = SmartCondition.forCode(code);
    if (smartCondition == null) {
      // A condition code this agent does not know is skipped rather than failing the step.
      log.warn("Registry sent condition {} which this agent does not know; ignoring it", code);
      return;
    }
    boolean enabled = resolveEnabled(condition, overrides);
    Long value = resolveValue(condition, overrides);
    settled.put(smartCondition, new ConditionSetting(enabled, value));
  }

  private boolean resolveEnabled(RegistryConditionDefinition condition, StepOverrides overrides) {
    // Never null: StepOverrides replaces missing maps with empty ones.
    Boolean requested = overrides.enabled().get(condition.code());
    if (requested == null) {
      return condition.enabledByDefault();
    }
    if (!condition.isConfigurable()) {
      log.warn("Step asked to switch {} on a read-only condition; keeping the shipped setting",
          condition.code());
      return condition.enabledByDefault();
    }
    // Examples: shipped on and step false gives off. Shipped on and step true gives on. Shipped
    // off and step true gives off.
    if (requested && !condition.enabledByDefault()) {
      // A test may quiet recovery that runs when it is not wanted, but may not switch on
      // behaviour the shipped definition leaves off.
      log.warn("Step asked to enable {}, which is shipped off for this action; leaving it off",
          condition.code());
      return false;
    }
    return requested;
  }

  private Long resolveValue(RegistryConditionDefinition condition, StepOverrides overrides) {
    Long requested = overrides.values().get(condition.code());
    if (requested == null) {
      return condition.defaultValue();
    }
    if (!condition.isConfigurable()) {
      log.warn("Step asked to set {} on read-only condition {}; keeping the shipped value",
          requested, condition.code());
      return condition.defaultValue();
    }
    // No range check. Any value a step sends for a configurable condition is kept, including zero
    // or negative.
    return requested;
  }

  private ExecutionModel resolveModel(RegistryActionDefinition definition, StepOverrides overrides) {
    ExecutionModel requested = overrides.executionModel();
    if (requested == null) {
      return definition.defaultModel();
    }
    if (!definition.supports(requested)) {
      log.warn("Execution model {} is not supported by {}; using {}",
          requested, definition.action(), definition.defaultModel());
      return definition.defaultModel();
    }
    return requested;
  }

  private Duration resolveBudget(RegistryActionDefinition definition,
                                 StepOverrides overrides,
                                 Duration stepTimeout) {
    // A step budget wins over the definition's budget. When both are null, usableBudget supplies
    // the default.
    Duration requested = overrides.smartBudget() != null
        ? overrides.smartBudget()
        : definition.defaultBudget();
    Duration usable = usableBudget(requested, definition);
    if (stepTimeout == null) {
      return usable;
    }
    // The deadline is the hard stop. A budget that reaches past it would let the engine keep
    // recovering after the step has already been declared timed out.
    return usable.compareTo(stepTimeout) > 0 ? stepTimeout : usable;
  }

  /** A missing, zero or negative budget falls back to the default budget. */
  private Duration usableBudget(Duration requested, RegistryActionDefinition definition) {
    if (requested == null) {
      return SmartExecutionConstants.DEFAULT_SMART_BUDGET;
    }
    if (requested.isZero() || requested.isNegative()) {
      log.warn("Budget {} for {} leaves no time to recover; using {}",
          requested, definition.action(), SmartExecutionConstants.DEFAULT_SMART_BUDGET);
      return SmartExecutionConstants.DEFAULT_SMART_BUDGET;
    }
    return requested;
  }
}
