/*
 * Parses the test data as an "x,y" pixel pair and taps that point, failing the step as invalid
 * test data when the text does not split into exactly two parts.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Taps the screen point given in pixels as "x,y" in the test data.
 */
public class MobileNativeTapCoordinatesSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully tapped on the coordinates (%s)";
  private static final String FAILURE_FORMAT = "Please provide valid test data, given test data <b>\"%s\"</b> is not valid.<br>Test data format: x,y (Ex: 200,400).";

  @Override
  protected void execute() throws Exception {
    String[] point = getTestData().split(",");
    // Checked before parsing: "200,400" splits into two parts and passes, while "200" or "1,2,3"
    // fails here. Non-numeric parts pass this check and throw from parseInt below.
    StepAssert.testDataValid(point.length == 2, String.format(FAILURE_FORMAT, getTestDataMaskResult()));
    // trim lets "200, 400" parse the same as "200,400".
    tap(Integer.parseInt(point[0].trim()), Integer.parseInt(point[1].trim()), 50, 1);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
