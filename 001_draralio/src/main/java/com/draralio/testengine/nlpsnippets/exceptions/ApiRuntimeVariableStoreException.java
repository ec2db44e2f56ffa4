/*
 * Step failure tagged with the runtime-variable-store error code for API steps.
 */
package com.draralio.testengine.nlpsnippets.exceptions;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

public class ApiRuntimeVariableStoreException extends TestStepFailureException {
  public ApiRuntimeVariableStoreException(String message) {
    super(ErrorCodes.API_RUNTIME_VARIABLE_STORE_FAILURE, message);
  }
}
