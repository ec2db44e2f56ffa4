/*
 * Routes an alert step by its test data. "Cancel" runs a DismissAlertNlpSnippet child and "OK"
 * runs an AcceptAlertNlpSnippet child. The child's success message, error message and error code
 * are then copied onto this snippet, so callers see the child's outcome as this step's own. Any
 * other value records the failure message and throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

public class AlertCancelMobileWebProxyNlpSnippet extends DriverNlpSnippet {
  /**
   * Set and thrown when the test data is neither exact value; the string switch compares
   * case-sensitively, so "ok" or "cancel" also land here.
   */
  protected static final String FAILURE_MESSAGE =
      "Unable to Perform Alert Cancel/OK Action due to invalid selectable test data. "
          + "It accepts only Cancel/OK provided in the list";

  @Override
  public void execute() throws Exception {
    String key = getTestData();
    switch (key) {
      case "Cancel" -> {
        DismissAlertNlpSnippet cancel =
            (DismissAlertNlpSnippet) initializeChildSnippet(DismissAlertNlpSnippet.class);
        cancel.run();
        setSuccessMessage(cancel.getSuccessMessage());
        setErrorMessage(cancel.getErrorMessage());
        setErrorCode(cancel.getErrorCode());
      }
      case "OK" -> {
        AcceptAlertNlpSnippet ok =
            (AcceptAlertNlpSnippet) initializeChildSnippet(AcceptAlertNlpSnippet.class);
        ok.run();
        setSuccessMessage(ok.getSuccessMessage());
        setErrorMessage(ok.getErrorMessage());
        setErrorCode(ok.getErrorCode());
      }
      default -> {
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
      }
    }
  }
}
