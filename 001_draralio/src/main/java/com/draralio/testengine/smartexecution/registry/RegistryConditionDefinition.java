package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.model.ConditionCategory;
import com.draralio.testengine.smartexecution.model.ConditionPresentation;

/**
 * One condition an action can run, and the rules that govern it.
 *
 * @param code             the condition's identity and lookup key
 * @param displayName      the console's wording for the condition
 * @param category         when the condition applies
 * @param presentation     whether it is a tunable switch or a read-only fact
 * @param enabledByDefault whether a plain step runs with the condition on, before any override
 * @param defaultValue     the shipped numeric setting, or null when the condition carries none
 * @param retryable        whether repeated attempts make sense; false means it is single-attempt
 */
public record RegistryConditionDefinition(
    String code,
    String displayName,
    ConditionCategory category,
    ConditionPresentation presentation,
    boolean enabledByDefault,
    Long defaultValue,
    boolean retryable
) {

  /**
   * The code must be non-blank because it is the key in both the definition's conditions and the
   * step's overrides. The display name and default value may be null.
   */
  public RegistryConditionDefinition {
    if (code == null || code.isBlank()) {
      throw new IllegalArgumentException("Condition code is required; it is the lookup key");
    }
    if (category == null) {
      throw new IllegalArgumentException("Condition " + code + " needs a category");
    }
    if (presentation == null) {
      throw new IllegalArgumentException("Condition " + code + " needs a presentation");
    }
  }

  /** Whether a step may switch this condition on or off. */
  public boolean isConfigurable() {
    // Anything other than CONFIGURABLE makes the resolver ignore a step's toggle and value for
    // this condition.
    return presentation == ConditionPresentation.CONFIGURABLE;
  }

  /** Whether the condition ships with a numeric setting. */
  public boolean takesValue() {
    // Depends only on the shipped default. A configurable condition with no default still keeps a
    // value a step sends.
    return defaultValue != null;
  }
}
