package com.draralio.testengine.smartexecution.registry;

import com.draralio.testengine.smartexecution.model.SmartAction;

/**
 * Supplies the definition an action runs under, so callers are not tied to where definitions
 * come from.
 */
public interface ActionRegistryClient {

  /**
   * The current definition for an action, or {@code null} when none is provided — in which case the
   * agent runs the action unchanged. An implementation may throw when a definition it received
   * cannot be used.
   */
  RegistryActionDefinition definitionFor(SmartAction action);
}
