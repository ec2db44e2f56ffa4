/*
 * Step failure for add-on steps, tagged with the generic add-on error code, with or without a
 * cause.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class AddonStepFailureException extends TestStepFailureException {
  public AddonStepFailureException(String message) {
    super(ErrorCodes.ADDON_STEP_GENERIC_FAILURE, message);
  }

  public AddonStepFailureException(String message, Throwable cause) {
    super(ErrorCodes.ADDON_STEP_GENERIC_FAILURE, message, cause);
  }
}
