/*
 * Step failure tagged with the desktop-agent-unreachable code; its only constructor requires a
 * cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class DesktopAgentUnavailableException extends TestStepFailureException {
  public DesktopAgentUnavailableException(String message, Throwable cause) {
    super(ErrorCodes.DESKTOP_AGENT_UNREACHABLE, message, cause);
  }
}
