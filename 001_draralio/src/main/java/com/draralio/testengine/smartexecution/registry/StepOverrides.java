package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.model.ExecutionModel;

import java.time.Duration;
import java.util.Map;

/**
 * The parts of a step's payload that may narrow an action's definition.
 *
 * <p>Every field is optional: null or empty means the step did not ask, and the shipped definition
 * wins.
 *
 * @param enabled        per-condition toggles, keyed by condition code
 * @param values         per-condition numeric settings, keyed by condition code
 * @param executionModel the model the step asked for, or null
 * @param smartBudget    the budget the step asked for, or null
 */
public record StepOverrides(
    Map<String, Boolean> enabled,
    Map<String, Long> values,
    ExecutionModel executionModel,
    Duration smartBudget
) {

  public StepOverrides {
    // Null maps become empty. A null key or value inside a supplied map makes Map.copyOf throw
    // NullPointerException.
    enabled = enabled == null ? Map.of() : Map.copyOf(enabled);
    values = values == null ? Map.of() : Map.copyOf(values);
  }

  public static StepOverrides none() {
    return new StepOverrides(Map.of(), Map.of(), null, null);
  }

  /**
   * A step that sent only empty maps and no model or budget counts as empty, the same as none().
   */
  public boolean isEmpty() {
    return enabled.isEmpty()
        && values.isEmpty()
        && executionModel == null
        && smartBudget == null;
  }
}
