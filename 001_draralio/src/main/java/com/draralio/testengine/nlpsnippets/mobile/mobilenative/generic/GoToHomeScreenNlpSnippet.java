package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Sends the device to its home screen; each platform supplies its own home button press.
 */
public abstract class GoToHomeScreenNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully navigated to the home screen";

  public abstract void pressHome();

  @Override
  protected void execute() throws Exception {
    pressHome();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
