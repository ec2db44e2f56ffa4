/*
 * Dispatches on the test data: "Enable" or "Disable" runs the matching Bluetooth child snippet and
 * copies its success message, and anything else sets the fixed failure message as the error and
 * throws it.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.settings;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

public class EnableDisableBluetoothNlpSnippet extends ElementNlpSnippet {
  private static final String FAILURE_MESSAGE = "Unable to Perform Enable/Disable Action " +
      "due to invalid selectable test data. It accepts only Enable/Disable provided in the list";

  @Override
  protected void execute() throws Exception {
    String status = getTestData();
    // The match is exact and case-sensitive, so "enable" falls to the default branch.
    switch (status) {
      case "Enable":
        // The child is created through initializeChildSnippet and runs to completion before its
        // success message is read.
        EnableBluetoothNlpSnippet enable = (EnableBluetoothNlpSnippet) initializeChildSnippet(EnableBluetoothNlpSnippet.class);
        enable.run();
        setSuccessMessage(enable.getSuccessMessage());
        break;
      case "Disable":
        DisableBluetoothNlpSnippet disable = (DisableBluetoothNlpSnippet) initializeChildSnippet(DisableBluetoothNlpSnippet.class);
        disable.run();
        setSuccessMessage(disable.getSuccessMessage());
        break;
      default:
        setErrorMessage(FAILURE_MESSAGE);
        throw new TestEngineException(FAILURE_MESSAGE);
    }
  }
}
