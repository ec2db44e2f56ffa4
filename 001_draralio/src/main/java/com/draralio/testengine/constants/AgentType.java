package com.draralio.testengine.constants;

/**
 * Where the engine runs: DRARALIO is the cloud agent, HYBRID an agent on the user's own machine.
 */
public enum AgentType {
  DRARALIO,
  HYBRID
}
