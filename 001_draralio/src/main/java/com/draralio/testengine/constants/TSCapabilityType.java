package com.draralio.testengine.constants;

import java.util.Set;

/**
 * Capability names and defaults the engine sets on driver sessions.
 */
public class TSCapabilityType {
  /** Seconds Appium waits for a new command before ending the session. */
  public static final int NEW_COMMAND_TIMEOUT_DEFAULT = 300;

  private static final Set<String> IE_MODE_CAPABILITIES = Set.of("se:ieOptions",
      "ignoreProtectedModeSettings", "ignoreZoomSetting", "initialBrowserUrl", "requireWindowFocus",
      "nativeEvents", "elementScrollBehavior", "enablePersistentHover");

  /** True for capabilities only the Internet Explorer driver understands ("ie.*" and its own keys). */
  public static boolean isIeModeCapability(String name) {
    return name != null && (name.startsWith("ie.") || IE_MODE_CAPABILITIES.contains(name));
  }
}
