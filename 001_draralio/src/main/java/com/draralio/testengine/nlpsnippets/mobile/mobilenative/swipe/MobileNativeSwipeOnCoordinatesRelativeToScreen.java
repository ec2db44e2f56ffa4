/*
 * Swipes between two points given as percentages of the screen size. Each test-data value is split
 * on commas into x and y percentages, and each part is parsed with a format hint in case of
 * failure. The percentages are scaled by the current window width or height, truncated to whole
 * pixels and passed to the inherited swipe.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.swipe;

import com.draralio.testengine.formatters.NumberFormatter;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import org.openqa.selenium.Dimension;

public class MobileNativeSwipeOnCoordinatesRelativeToScreen extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully swiped at given location.swiped Location(start,end): %s , %s";
  private static final String TEST_DATA_FORMAT = "Test data format: Start point , End point (Ex: Start point: 20,40, End point: 40,50)";
  private static final String FAILURE_NOT_A_NUMBER_X =
    "Please provide a valid width percentage (can be a decimal too) in test data, given width <b>%s</b> is not a number.";
  private static final String FAILURE_NOT_A_NUMBER_Y =
    "Please provide a valid height percentage (can be a decimal too) in test data, given height <b>%s</b> is not a number.";

  @Override
  protected void execute() throws Exception {
    String startSwipePoint = getTestData("start-swipe");
    String endSwipePoint = getTestData("end-swipe");
    // Each point needs at least two comma-separated parts; a value without a comma makes index 1
    // out of range before any number is parsed.
    String[] startCoOrdinates = startSwipePoint.split(",");
    String[] endCoOrdinates = endSwipePoint.split(",");

    double xPercentStartCoordinate = NumberFormatter.getDoubleValue(startCoOrdinates[0],
      String.format(FAILURE_NOT_A_NUMBER_X + "<br>" + TEST_DATA_FORMAT, startCoOrdinates[0]));
    double yPercentStartCoordinate = NumberFormatter.getDoubleValue(startCoOrdinates[1],
      String.format(FAILURE_NOT_A_NUMBER_Y + "<br>" + TEST_DATA_FORMAT, startCoOrdinates[1]));
    double xPercentEndCoordinate = NumberFormatter.getDoubleValue(endCoOrdinates[0],
      String.format(FAILURE_NOT_A_NUMBER_X + "<br>" + TEST_DATA_FORMAT, endCoOrdinates[0]));
    double yPercentEndCoordinate = NumberFormatter.getDoubleValue(endCoOrdinates[1],
      String.format(FAILURE_NOT_A_NUMBER_Y + "<br>" + TEST_DATA_FORMAT, endCoOrdinates[1]));
    Dimension screenDimension = getDriver().manage().window().getSize();

    // Example: a start of 20,40 on a 1080 by 1920 window gives 216 and 768 pixels.
    Double clickLocationXStartCoordinate = (xPercentStartCoordinate * screenDimension.getWidth()) / 100;
    Double clickLocationYStartCoordinate = (yPercentStartCoordinate * screenDimension.getHeight()) / 100;
    Double clickLocationXEndCoordinate = (xPercentEndCoordinate * screenDimension.getWidth()) / 100;
    Double clickLocationYEndCoordinate = (yPercentEndCoordinate * screenDimension.getHeight()) / 100;

    // intValue truncates toward zero, so 50.5 percent of 1081, which is 545.905, becomes 545.
    int startx = clickLocationXStartCoordinate.intValue();
    int starty = clickLocationYStartCoordinate.intValue();
    int endx = clickLocationXEndCoordinate.intValue();
    int endy = clickLocationYEndCoordinate.intValue();

    swipe(startx, starty, endx, endy);

    // The success text echoes the raw test-data strings, not the computed pixel positions.
    setSuccessMessage(String.format(SUCCESS_MESSAGE, startSwipePoint, endSwipePoint));
  }
}
