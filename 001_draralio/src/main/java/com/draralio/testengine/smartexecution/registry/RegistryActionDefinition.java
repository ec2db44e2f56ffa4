package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ExecutionModel;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * What one action is allowed to do.
 *
 * <p>One of these is the whole contract between an action and the agent: each condition's on/off
 * default and numeric default, the execution models the action supports, the mechanism ladder it
 * climbs, and the budget it starts from.
 *
 * @param action               the action this definition governs
 * @param conditions           the conditions that exist for the action
 * @param supportedModels      the execution models the action accepts
 * @param defaultModel         the model used when a step does not ask for one
 * @param mechanismLadder      the deterministic mechanisms the engine climbs, in order
 * @param defaultBudget        the shipped budget, or null to use the engine's default budget
 * @param verifyPerformedByDefault whether this action's shipped defaults ask the caller to prove
 *                             its own effect
 */
public record RegistryActionDefinition(
    SmartAction action,
    Map<String, RegistryConditionDefinition> conditions,
    List<ExecutionModel> supportedModels,
    ExecutionModel defaultModel,
    List<ActionMechanism> mechanismLadder,
    Duration defaultBudget,
    boolean verifyPerformedByDefault
) {

  /**
   * Null collections become empty immutable copies. Map.copyOf and List.copyOf throw
   * NullPointerException on a null key, value or element, so a list entry that read as null fails
   * here.
   */
  public RegistryActionDefinition {
    if (action == null) {
      throw new IllegalArgumentException("A definition must say which action it describes");
    }
    conditions = conditions == null ? Map.of() : Map.copyOf(conditions);
    supportedModels = supportedModels == null ? List.of() : List.copyOf(supportedModels);
    mechanismLadder = mechanismLadder == null ? List.of() : List.copyOf(mechanismLadder);
    // Runs after the copies. A missing supported-models list is therefore checked as empty, which
    // rejects any default model.
    requireUsableDefaultModel(action, defaultModel, supportedModels);
  }

  /**
   * Null when the action has no condition with this code.
   */
  public RegistryConditionDefinition condition(String code) {
    return conditions.get(code);
  }

  /**
   * The resolver only calls this with a non-null model.
   */
  public boolean supports(ExecutionModel model) {
    return supportedModels.contains(model);
  }

  /**
   * A definition whose default model the action does not accept would fail every step that leaves
   * the model to the agent, so it is rejected when built.
   */
  private static void requireUsableDefaultModel(SmartAction action,
                                                ExecutionModel defaultModel,
                                                List<ExecutionModel> supportedModels) {
    if (defaultModel == null) {
      throw new IllegalArgumentException("Action " + action + " needs a default execution model");
    }
    if (!supportedModels.contains(defaultModel)) {
      throw new IllegalArgumentException("Action " + action + " defaults to " + defaultModel
          + ", which is not among its supported models " + supportedModels);
    }
  }
}
