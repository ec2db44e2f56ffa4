/*
 * Reads the current screen orientation through the inherited getOrientation call.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.generic;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

public class GetScreenOrientationNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully Fetched Orientation";

  @Override
  public void execute() throws Exception {
    getOrientation();
    // Reached only if getOrientation returns without throwing.
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
