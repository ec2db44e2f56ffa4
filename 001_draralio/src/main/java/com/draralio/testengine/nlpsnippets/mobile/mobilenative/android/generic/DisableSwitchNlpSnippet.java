package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

/**
 * Turns the switch off; a switch already off is left as it is.
 */
public class DisableSwitchNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched off the element";

  @Override
  protected void execute() throws Exception {
    findElement();
    if ("true".equals(getElement().getAttribute("checked"))) {
      getElement().click();
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
