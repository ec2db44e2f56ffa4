/*
 * Taps the screen at the point given through the setter and reports its coordinates in the success
 * message. tapPoint must be set before execute runs.
 */
package com.draralio.testengine.nlpsnippets.mobile.recorder;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import lombok.Setter;

/**
 * Taps the screen at the given point.
 */
public class TapPointNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully tapped at (%d, %d)";

  @Setter
  private TapPoint tapPoint;

  @Override
  protected void execute() throws Exception {
    tap(tapPoint.getX(), tapPoint.getY(), 50, 1);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, tapPoint.getX(), tapPoint.getY()));
  }
}
