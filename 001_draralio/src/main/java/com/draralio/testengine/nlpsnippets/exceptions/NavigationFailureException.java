/*
 * Step failure tagged with the navigation-failure error code, built from a message alone or from a
 * message and a cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class NavigationFailureException extends TestStepFailureException {
  public NavigationFailureException(String message) {
    super(ErrorCodes.NAVIGATION_FAILURE, message);
  }

  public NavigationFailureException(String message, Throwable cause) {
    super(ErrorCodes.NAVIGATION_FAILURE, message, cause);
  }
}
