/*
 * Reads an action definition carried in the current step's additional data, held under one key as
 * nested maps, lists, strings, numbers and booleans. When the step, its data or that map is
 * absent, definitionFor returns null. Otherwise build converts each field with small readers that
 * turn a wrong-typed value into null or an empty list, and with enumValue, which throws on an
 * unknown name. Any RuntimeException from conversion or from the record constructors is logged and
 * rethrown as UnusableDefinitionException with its cause.
 */
package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ConditionCategory;
import com.draralio.testengine.smartexecution.model.ConditionPresentation;
import com.draralio.testengine.smartexecution.model.ExecutionModel;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Component;

/**
 * The definition the current step carries with it, when the step's producer has sent one.
 *
 * <p>An unreadable definition is treated as corrupt — loudly, and with the cause attached — rather
 * than silently degraded to the shipped defaults: a definition that fails to apply must not become
 * a definition that quietly does not apply.
 */
@Log4j2
@Component
public class StepPayloadRegistryClient implements ActionRegistryClient {

  /** Key in the step's additional data that carries the definition. */
  private static final String DEFINITION_KEY = "smartExecutionDefinition";

  /**
   * Top-level field names inside the definition map.
   */
  private static final String CONDITIONS = "conditions";
  private static final String SUPPORTED_MODELS = "supportedModels";
  private static final String DEFAULT_MODEL = "defaultModel";
  private static final String MECHANISM_LADDER = "mechanismLadder";
  private static final String DEFAULT_BUDGET_SECONDS = "defaultBudgetSeconds";
  private static final String VERIFY_PERFORMED = "verifyPerformedByDefault";

  /**
   * Field names inside each condition's body.
   */
  private static final String DISPLAY_NAME = "displayName";
  private static final String CATEGORY = "category";
  private static final String PRESENTATION = "presentation";
  private static final String ENABLED_BY_DEFAULT = "enabledByDefault";
  private static final String DEFAULT_VALUE = "defaultValue";
  private static final String RETRYABLE = "retryable";

  @Override
  public RegistryActionDefinition definitionFor(SmartAction action) {
    Map<String, Object> declared = declaredDefinition();
    if (declared == null) {
      log.debug("No smart-execution definition on this step; {} will run the classic path", action);
      return null;
    }
    // The try also covers the records' own checks. For example, defaultModel "js_first" with
    // supportedModels ["auto"] reads as JS_FIRST, fails the supported-models check, and is
    // rethrown here.
    try {
      return build(action, declared);
    } catch (RuntimeException unusable) {
      log.error("The smart-execution definition for {} could not be used", action, unusable);
      throw new UnusableDefinitionException(action, unusable);
    }
  }

  /**
   * The action comes from the caller, not the payload, so the payload cannot change which action
   * it governs.
   */
  private RegistryActionDefinition build(SmartAction action, Map<String, Object> declared) {
    return new RegistryActionDefinition(
        action,
        conditions(declared),
        models(declared.get(SUPPORTED_MODELS)),
        enumValue(ExecutionModel.class, declared.get(DEFAULT_MODEL)),
        mechanisms(declared.get(MECHANISM_LADDER)),
        seconds(declared.get(DEFAULT_BUDGET_SECONDS)),
        // An absent flag reads as false.
        Boolean.TRUE.equals(declared.get(VERIFY_PERFORMED)));
  }

  /**
   * A missing or non-map conditions field means no conditions, not corruption.
   */
  private Map<String, RegistryConditionDefinition> conditions(Map<String, Object> declared) {
    Map<String, Object> raw = asMap(declared.get(CONDITIONS));
    if (raw == null) {
      return Map.of();
    }
    Map<String, RegistryConditionDefinition> conditions = new LinkedHashMap<>();
    // Codes are kept as sent. Unknown ones are only skipped later, with a warning, by
    // StepOverrideResolver.
    raw.forEach((code, body) -> conditions.put(code, condition(code, asMap(body))));
    return conditions;
  }

  /**
   * Only a literal boolean true turns a flag on, so the string "true" reads as false. A missing
   * category or presentation becomes null, which the record rejects.
   */
  private RegistryConditionDefinition condition(String code, Map<String, Object> body) {
    if (body == null) {
      throw new IllegalArgumentException("Condition " + code + " has no definition");
    }
    return new RegistryConditionDefinition(
        code,
        text(body.get(DISPLAY_NAME)),
        enumValue(ConditionCategory.class, body.get(CATEGORY)),
        enumValue(ConditionPresentation.class, body.get(PRESENTATION)),
        Boolean.TRUE.equals(body.get(ENABLED_BY_DEFAULT)),
        number(body.get(DEFAULT_VALUE)),
        Boolean.TRUE.equals(body.get(RETRYABLE)));
  }

  /**
   * A non-list value gives an empty list, which then fails the default-model check. A non-string
   * element becomes null, which List.copyOf rejects.
   */
  private List<ExecutionModel> models(Object declared) {
    List<ExecutionModel> models = new ArrayList<>();
    for (Object each : asList(declared)) {
      models.add(enumValue(ExecutionModel.class, each));
    }
    return models;
  }

  /**
   * Same reading as models. An empty ladder is accepted here.
   */
  private List<ActionMechanism> mechanisms(Object declared) {
    List<ActionMechanism> ladder = new ArrayList<>();
    for (Object each : asList(declared)) {
      ladder.add(enumValue(ActionMechanism.class, each));
    }
    return ladder;
  }

  /** Null means the current step carried no definition. */
  private Map<String, Object> declaredDefinition() {
    TestCaseStepEntity step = TestStepStateService.getCurrentStep();
    if (step == null || step.getAdditionalData() == null) {
      return null;
    }
    // Data present under the key but not a map is treated as no definition, so the classic path
    // runs instead of an error.
    return asMap(step.getAdditionalData().get(DEFINITION_KEY));
  }

  /** An enum name the agent does not know throws here, which the caller turns into corruption. */
  private <E extends Enum<E>> E enumValue(Class<E> type, Object declared) {
    // Trimmed and upper-cased with Locale.ROOT, so " native_only" matches NATIVE_ONLY whatever the
    // default locale. An unknown name makes Enum.valueOf throw IllegalArgumentException.
    String name = text(declared);
    return name == null ? null : Enum.valueOf(type, name.trim().toUpperCase(Locale.ROOT));
  }

  /**
   * Zero or negative seconds pass through here; StepOverrideResolver later swaps them for the
   * default budget.
   */
  private Duration seconds(Object declared) {
    Long value = number(declared);
    return value == null ? null : Duration.ofSeconds(value);
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> asMap(Object declared) {
    // Only the map itself is checked; its keys and values are not.
    return declared instanceof Map ? (Map<String, Object>) declared : null;
  }

  private List<?> asList(Object declared) {
    return declared instanceof List<?> values ? values : List.of();
  }

  private Long number(Object declared) {
    // Fractions are truncated, so 2.9 becomes 2, and a numeric string such as "5" reads as null.
    return declared instanceof Number value ? value.longValue() : null;
  }

  private String text(Object declared) {
    // A blank string counts as missing.
    return declared instanceof String value && !value.isBlank() ? value : null;
  }

  /** A definition the agent could not read. The action must not run against a guess. */
  public static class UnusableDefinitionException extends RuntimeException {

    /**
     * The message names the action, and the original failure stays attached as the cause.
     */
    public UnusableDefinitionException(SmartAction action, Throwable cause) {
      super("The smart-execution definition sent for " + action + " could not be read", cause);
    }
  }
}
