/*
 * Chooses between cancelling and accepting an iOS alert from the selected test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.alert;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic.MobileAppAlertCancelMobileWebProxyNlpSnippet;

public class AlertCancelIOSProxyNlpSnippet extends MobileAppAlertCancelMobileWebProxyNlpSnippet {

  @Override
  public void execute() throws Exception {
    String key = getTestData();
    // The match is exact and case-sensitive. A null value makes the string switch throw
    // NullPointerException.
    switch (key) {
      case "Cancel":
        // The child snippet's messages and error code are copied back, so this snippet reports the
        // child's outcome as its own.
        CloseAlertNlpSnippet cancel = (CloseAlertNlpSnippet) initializeChildSnippet(CloseAlertNlpSnippet.class);
        cancel.run();
        setSuccessMessage(cancel.getSuccessMessage());
        setErrorMessage(cancel.getErrorMessage());
        setErrorCode(cancel.getErrorCode());
        break;

      case "OK":
        AcceptAlertNlpSnippet accept = (AcceptAlertNlpSnippet) initializeChildSnippet(AcceptAlertNlpSnippet.class);
        accept.run();
        setSuccessMessage(accept.getSuccessMessage());
        setErrorMessage(accept.getErrorMessage());
        setErrorCode(accept.getErrorCode());
        break;

      default:
        // The error message is set before the throw, so it is recorded even though the exception
        // ends the step.
        setErrorMessage("Unable to Perform Alert Cancel/OK Action due to invalid selectable test data. It accepts only Cancel/OK provided in the list");
        throw new TestEngineException("Unable to Perform Alert Cancel/OK Action due to invalid selectable test data. It accepts only Cancel/OK provided in the list");
    }
  }
}
