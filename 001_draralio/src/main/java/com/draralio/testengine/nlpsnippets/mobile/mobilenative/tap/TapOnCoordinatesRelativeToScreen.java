package com.draralio.testengine.nlpsnippets.mobile.mobilenative.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.Dimension;

/**
 * Taps the screen point given as "x,y" percentages of the screen width and height.
 */
public class TapOnCoordinatesRelativeToScreen extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully tapped at %s percent of the screen";
  private static final String FAILURE_FORMAT = "Please provide valid test data, given test data <b>\"%s\"</b> is not valid.<br>Test data format: Percentage of width , percentage of height (Ex: 20,40).";

  @Override
  protected void execute() throws Exception {
    String[] point = getTestData().split(",");
    StepAssert.testDataValid(point.length == 2, String.format(FAILURE_FORMAT, getTestDataMaskResult()));
    Dimension size = getDriver().manage().window().getSize();
    int x = (int) (size.width * Double.parseDouble(point[0].trim()) / 100);
    int y = (int) (size.height * Double.parseDouble(point[1].trim()) / 100);
    // Points on or past the edge are pulled just inside the screen.
    tap(Math.min(x, size.width - 1), Math.min(y, size.height - 1), 50, 1);
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
