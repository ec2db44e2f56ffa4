package com.draralio.testengine.utilities;

import com.draralio.testengine.exceptions.TestEngineException;

/**
 * Turns an error code the cloud put on an execution or a test case into a failure that stops it.
 */
public class ErrorUtil {

  /**
   * Does nothing without a code; otherwise throws with the code and the given message, or a
   * generic one naming the code.
   */
  public void checkError(Integer errorCode, String message) throws TestEngineException {
    if (errorCode == null) {
      return;
    }
    throw new TestEngineException(errorCode,
        message != null ? message : "Execution stopped with error code " + errorCode);
  }
}
