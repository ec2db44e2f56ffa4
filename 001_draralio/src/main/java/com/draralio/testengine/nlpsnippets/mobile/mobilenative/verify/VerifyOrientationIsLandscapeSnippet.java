/*
 * Reads the screen orientation and fails the step unless it is landscape, reporting the
 * orientation that was found.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.ScreenOrientation;

/**
 * Passes when the screen is in landscape orientation.
 */
public class VerifyOrientationIsLandscapeSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Screen orientation is landscape as expected";
  private static final String FAILURE_MESSAGE = "Screen orientation is <b>%s</b>, expected landscape";

  @Override
  protected void execute() throws Exception {
    // Fills the actual value that the assertion below compares, so it has to run before the check.
    getOrientation();
    // Comparing from the constant side means a missing orientation counts as a mismatch instead of
    // throwing.
    StepAssert.assertThat(ScreenOrientation.LANDSCAPE.equals(getActualValue()), String.format(FAILURE_MESSAGE, getActualValue()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
