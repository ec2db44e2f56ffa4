/*
 * Builds the four shipped action definitions once, at class load, and serves them by action
 * through forAction. Each private builder fills an insertion-ordered map through on or off. Both
 * go through define and put, so every condition is keyed by its SmartCondition code. The finished
 * map, a list of supported models and a mechanism ladder go to the RegistryActionDefinition
 * constructor, which copies the collections and checks that the default model is among the
 * supported ones. Nothing here changes after class initialisation.
 */
package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.config.SmartCondition;
import com.draralio.testengine.smartexecution.model.ActionMechanism;
import com.draralio.testengine.smartexecution.model.ConditionCategory;
import com.draralio.testengine.smartexecution.model.ConditionPresentation;
import com.draralio.testengine.smartexecution.model.ExecutionModel;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * The default local definitions, one per supported action. Every condition here is configurable,
 * carries no numeric default, and is retryable.
 */
@Service
public class DefaultActionDefinitions {

  /**
   * The two web builders share all three models. The mobile builders pass their own list without
   * JS_FIRST. AUTO is the default in every builder and sits in every list, so the constructor
   * check passes.
   */
  private static final List<ExecutionModel> SUPPORTED_MODELS = List.of(
      ExecutionModel.AUTO,
      ExecutionModel.NATIVE_ONLY,
      ExecutionModel.JS_FIRST);

  /**
   * Static fields initialise in textual order, so this map must stay below SUPPORTED_MODELS.
   * Otherwise the builders would see null, the constructor would turn it into an empty list, and
   * the default-model check would fail class loading. Map.of also rejects a duplicate action or a
   * null definition.
   */
  private static final Map<SmartAction, RegistryActionDefinition> BY_ACTION = Map.of(
      SmartAction.ENTER_TEST_DATA, enterTestData(),
      SmartAction.CLICK, click(),
      SmartAction.MOBILE_TAP, mobileTap(),
      SmartAction.MOBILE_ENTER, mobileEnter());

  /**
   * Any action outside the four keys yields null. Map.of lookups throw NullPointerException for a
   * null action.
   */
  public RegistryActionDefinition forAction(SmartAction action) {
    return BY_ACTION.get(action);
  }

  /**
   * Ten conditions, eight shipped on, and the longest ladder, four mechanisms tried in the listed
   * order.
   */
  private static RegistryActionDefinition enterTestData() {
    Map<String, RegistryConditionDefinition> conditions = new LinkedHashMap<>();
    on(conditions, SmartCondition.WAIT_UNTIL_VISIBLE, "Wait until visible",
        ConditionCategory.PRECONDITIONS);
    on(conditions, SmartCondition.FETCH_TIMEOUT, "Fetch timeout", ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.RETRIES_PER_CONDITION, "Retries per condition",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.SCROLL_TO_ELEMENT, "Scroll to element",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.SCROLL_RETRIES, "Scroll retries", ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.ENABLED_POLL_TIMEOUT, "Wait for enabled",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.JS_FALLBACK, "Script fallback", ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.RETRY_ON_VERIFY_FAIL, "Retry on verify failure",
        ConditionCategory.POSTCONDITIONS);
    // StepOverrideResolver never lets a step switch on a condition shipped off, so refresh and
    // settle stay off for every step using this definition.
    off(conditions, SmartCondition.PAGE_REFRESH, "Refresh the page", ConditionCategory.EXECUTION);
    off(conditions, SmartCondition.PAGE_SETTLE, "Settle the page", ConditionCategory.POSTCONDITIONS);

    // A null budget makes StepOverrideResolver use DEFAULT_SMART_BUDGET unless the step sends its
    // own, still capped by the step timeout.
    return new RegistryActionDefinition(
        SmartAction.ENTER_TEST_DATA,
        conditions,
        SUPPORTED_MODELS,
        ExecutionModel.AUTO,
        List.of(ActionMechanism.NATIVE,
            ActionMechanism.W3C_DWELL,
            ActionMechanism.JAVASCRIPT,
            ActionMechanism.COORDINATES),
        null,
        false);
  }

  /**
   * Same as enterTestData without FETCH_TIMEOUT and RETRY_ON_VERIFY_FAIL, and with W3C_DWELL left
   * out of the ladder.
   */
  private static RegistryActionDefinition click() {
    Map<String, RegistryConditionDefinition> conditions = new LinkedHashMap<>();
    on(conditions, SmartCondition.WAIT_UNTIL_VISIBLE, "Wait until visible",
        ConditionCategory.PRECONDITIONS);
    on(conditions, SmartCondition.RETRIES_PER_CONDITION, "Retries per condition",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.SCROLL_TO_ELEMENT, "Scroll to element",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.SCROLL_RETRIES, "Scroll retries", ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.ENABLED_POLL_TIMEOUT, "Wait for enabled",
        ConditionCategory.EXECUTION);
    on(conditions, SmartCondition.JS_FALLBACK, "Script fallback", ConditionCategory.EXECUTION);
    off(conditions, SmartCondition.PAGE_REFRESH, "Refresh the page", ConditionCategory.EXECUTION);
    off(conditions, SmartCondition.PAGE_SETTLE, "Settle the page", ConditionCategory.POSTCONDITIONS);

    return new RegistryActionDefinition(
        SmartAction.CLICK,
        conditions,
        SUPPORTED_MODELS,
        ExecutionModel.AUTO,
        List.of(ActionMechanism.NATIVE, ActionMechanism.JAVASCRIPT, ActionMechanism.COORDINATES),
        null,
        false);
  }

  /**
   * Mobile tap has presence and tappability conditions, but no web scroll, fetch-timeout, or script
   * fallback conditions.
   */
  private static RegistryActionDefinition mobileTap() {
    Map<String, RegistryConditionDefinition> conditions = new LinkedHashMap<>();
    on(conditions, SmartCondition.WAIT_UNTIL_VISIBLE, "Wait until visible",
        ConditionCategory.PRECONDITIONS);
    // Shipped off, so no step override can enable this check.
    off(conditions, SmartCondition.TARGET_HITTABLE, "Check the tap can reach it",
        ConditionCategory.EXECUTION);
    off(conditions, SmartCondition.PAGE_SETTLE, "Settle the screen",
        ConditionCategory.POSTCONDITIONS);

    // A step asking for JS_FIRST here is logged and replaced by AUTO, because the action does not
    // support it.
    return new RegistryActionDefinition(
        SmartAction.MOBILE_TAP,
        conditions,
        List.of(ExecutionModel.AUTO, ExecutionModel.NATIVE_ONLY),
        ExecutionModel.AUTO,
        List.of(ActionMechanism.NATIVE, ActionMechanism.W3C_DWELL, ActionMechanism.COORDINATES),
        null,
        false);
  }

  /**
   * Only two conditions, and a two-step ladder without COORDINATES.
   */
  private static RegistryActionDefinition mobileEnter() {
    Map<String, RegistryConditionDefinition> conditions = new LinkedHashMap<>();
    on(conditions, SmartCondition.WAIT_UNTIL_VISIBLE, "Wait until visible",
        ConditionCategory.PRECONDITIONS);
    off(conditions, SmartCondition.PAGE_SETTLE, "Settle the screen",
        ConditionCategory.POSTCONDITIONS);

    return new RegistryActionDefinition(
        SmartAction.MOBILE_ENTER,
        conditions,
        List.of(ExecutionModel.AUTO, ExecutionModel.NATIVE_ONLY),
        ExecutionModel.AUTO,
        List.of(ActionMechanism.NATIVE, ActionMechanism.W3C_DWELL),
        null,
        false);
  }

  /**
   * Adds the condition switched on by default.
   */
  private static void on(Map<String, RegistryConditionDefinition> conditions,
                         SmartCondition smartCondition, String displayName,
                         ConditionCategory category) {
    put(conditions, define(smartCondition, displayName, category, true));
  }

  /**
   * Adds the condition switched off by default, which also means no step can turn it on.
   */
  private static void off(Map<String, RegistryConditionDefinition> conditions,
                          SmartCondition smartCondition, String displayName,
                          ConditionCategory category) {
    put(conditions, define(smartCondition, displayName, category, false));
  }

  /**
   * The null default value makes takesValue() false. The code comes from SmartCondition.code(), so
   * StepOverrideResolver's forCode lookup always finds it.
   */
  private static RegistryConditionDefinition define(SmartCondition smartCondition,
                                                   String displayName,
                                                   ConditionCategory category,
                                                   boolean enabled) {
    return new RegistryConditionDefinition(
        smartCondition.code(),
        displayName,
        category,
        ConditionPresentation.CONFIGURABLE,
        enabled,
        null,
        true);
  }

  /**
   * A repeated code would replace the earlier entry. The LinkedHashMap order is lost anyway once
   * the record's Map.copyOf copies it.
   */
  private static void put(Map<String, RegistryConditionDefinition> conditions,
                          RegistryConditionDefinition condition) {
    conditions.put(condition.code(), condition);
  }
}
