package com.draralio.testengine;

import com.draralio.testengine.constants.AgentType;

import lombok.Getter;
import lombok.Setter;

/**
 * The engine's process-wide settings. Each is read once from a system property, else from the
 * environment variable of the same name: TS_APP_SERVER_URL (cloud server base URL, no trailing
 * slash; unset by default) and TS_AGENT_TYPE (an AgentType name, HYBRID by default).
 */
@Getter
@Setter
public class TestEngineConfig {
  private static final TestEngineConfig INSTANCE = new TestEngineConfig();

  private String cloudServerUrl = setting("TS_APP_SERVER_URL");
  private AgentType agentType = setting("TS_AGENT_TYPE") == null ? AgentType.HYBRID
      : AgentType.valueOf(setting("TS_AGENT_TYPE").trim().toUpperCase());

  public static TestEngineConfig getInstance() {
    return INSTANCE;
  }

  private static String setting(String name) {
    String value = System.getProperty(name);
    return value != null ? value : System.getenv(name);
  }
}
