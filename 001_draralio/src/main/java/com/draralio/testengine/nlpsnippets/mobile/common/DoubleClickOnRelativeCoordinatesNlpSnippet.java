/*
 * Performs a touch double tap at a screen point given as width and height percentages. execute
 * reads the point, the hold time and the gap between taps from test data. performAction converts
 * the point to pixels with computePoints, builds one finger sequence of down, hold, up, gap, down,
 * hold, up, and sends it to the driver. Exceptions reach handleException, which replaces the error
 * message with one naming the cause.
 */
package com.draralio.testengine.nlpsnippets.mobile.common;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import java.time.Duration;
import java.util.Collections;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Class which describes doubleclick on a relative coordinate
 */
public class DoubleClickOnRelativeCoordinatesNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully performed double click on the coordinate.";
  private static final String FAILURE_MESSAGE = "Could not double click and hold on the coordinate. %s";


  /**
   * Method used to call different methods to execute test step
   *
   * @throws Exception: Throws Exception
   */
  @Override
  protected void execute() throws Exception {
    // Expected as "x,y" percentages, for example "50,50" for the screen centre.
    String coordinates = getTestData("test-data1");
    String touchHoldTime = getTestData("test-data2");
    String touchGap = getTestData("test-data3");
    performAction(coordinates, touchHoldTime, touchGap);
  }

  protected void performAction(String coordinates, String touchHoldTime, String touchGap) throws Exception {
    Dimension screenSize = getDriver().manage().window().getSize();
    int[] start_points_1 = computePoints(coordinates, screenSize);
    // Both times are milliseconds; they are parsed as decimals and truncated, so "250.9" becomes
    // 250.
    int touchHoldTimeInt = Double.valueOf(Double.parseDouble(touchHoldTime)).intValue();
    int touchGapInt = Double.valueOf(Double.parseDouble(touchGap)).intValue();
    PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // The finger moves instantly to the point, then presses and holds twice, with the gap pause
    // between the first lift and the second press.
    Sequence tap = new Sequence(pointer, 1)
        .addAction(pointer.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), start_points_1[0], start_points_1[1]))
        .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(pointer, Duration.ofMillis(touchHoldTimeInt)))
        .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(pointer, Duration.ofMillis(touchGapInt)))
        .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(pointer, Duration.ofMillis(touchHoldTimeInt)))
        .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(Collections.singletonList(tap));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private int[] computePoints(String pointInPercent, Dimension screenSize) throws Exception {
    int[] points = new int[2];
    // Truncates width times percentage over 100: on a 1080x1920 screen, "50,50" gives 540 and 960.
    // Input without a comma, or with a part that is not a number, throws before the check below.
    points[0] = (int) (screenSize.getWidth() * Double.parseDouble(pointInPercent.split(",")[0]) / 100);
    points[1] = (int) (screenSize.getHeight() * Double.parseDouble(pointInPercent.split(",")[1]) / 100);
    // Results of zero or less are rejected. Results at or past the far edge are pulled in to 10
    // pixels short of it, so "100,100" on 1080x1920 gives 1070 and 1910.
    if (points[0] > 0 && points[1] > 0) {
      points[0] = points[0] >= screenSize.getWidth() ? screenSize.getWidth() - 10 : points[0];
      points[1] = points[1] >= screenSize.getHeight() ? screenSize.getHeight() - 10 : points[1];
      return points;
    }
    throw new Exception("Invalid point provided" + pointInPercent + ". Points should be in x,y format " +
        "where x is the Percentage of width and y is the percentage of height. " +
        "Ex. Point: 50,50 (center of the screen)");
  }

  /**
   * Runs the base handling first, then sets the failure text with the exception's message in place
   * of the %s.
   */
  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e != null) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
  }

}
