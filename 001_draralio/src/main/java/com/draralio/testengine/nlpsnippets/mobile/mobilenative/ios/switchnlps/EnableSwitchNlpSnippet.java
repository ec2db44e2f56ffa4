package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

/**
 * Turns the switch on; a switch already on is left as it is.
 */
public class EnableSwitchNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched on the element";

  @Override
  protected void execute() throws Exception {
    findElement();
    if (!"1".equals(getElement().getAttribute("value"))) {
      getElement().click();
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
