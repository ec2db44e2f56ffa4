/*
 * Toggles Wi-Fi from the test data: "Enable" runs EnableWIFINlpSnippet, "Disable" runs
 * DisableWIFINlpSnippet, and the child's success message becomes this step's message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.swipe.IOSSwipeElementProxyNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class EnableDisableProxyNlpSnippet extends IOSSwipeElementProxyNlpSnippet {

  private static final String FAILURE_MESSAGE = "Unable to Perform Enable/Disable Action " +
      "due to invalid selectable test data. It accepts only Enable/Disable provided in the list";

  @Override
  public void execute() throws Exception {
    String status = getTestData();
    // Only the exact strings from the selection list match; any other value records the failure
    // message as the error and throws a TestEngineException.
    switch (status) {
      case "Enable":
        EnableWIFINlpSnippet enable = (EnableWIFINlpSnippet) initializeChildSnippet(EnableWIFINlpSnippet.class);
        enable.run();
        setSuccessMessage(enable.getSuccessMessage());
        break;
      case "Disable":
        DisableWIFINlpSnippet disable = (DisableWIFINlpSnippet) initializeChildSnippet(DisableWIFINlpSnippet.class);
        disable.run();
        setSuccessMessage(disable.getSuccessMessage());
        break;
      default:
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
