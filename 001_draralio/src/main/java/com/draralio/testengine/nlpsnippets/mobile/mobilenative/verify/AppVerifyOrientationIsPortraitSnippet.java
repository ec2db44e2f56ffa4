/*
 * Reads the screen orientation and fails the step unless it is portrait, naming the orientation
 * that was found.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.ScreenOrientation;

/**
 * Passes when the screen is in portrait orientation.
 */
public class AppVerifyOrientationIsPortraitSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Screen orientation is portrait as expected";
  private static final String FAILURE_MESSAGE = "Screen orientation is <b>%s</b>, expected portrait";

  @Override
  protected void execute() throws Exception {
    // Called for its side effect: the check below reads the orientation back as the actual value,
    // so this call must come first.
    getOrientation();
    // Calling equals on the constant keeps a null actual value a failure rather than an exception.
    StepAssert.assertThat(ScreenOrientation.PORTRAIT.equals(getActualValue()), String.format(FAILURE_MESSAGE, getActualValue()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
