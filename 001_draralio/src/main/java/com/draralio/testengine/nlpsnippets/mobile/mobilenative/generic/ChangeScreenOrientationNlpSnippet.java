/*
 * Screen-orientation step that hands the switch to the inherited changeOrientation call, then
 * records a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

public class ChangeScreenOrientationNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully Switched ScreenOrientation";

  @Override
  public void execute() throws Exception {
    changeOrientation();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
