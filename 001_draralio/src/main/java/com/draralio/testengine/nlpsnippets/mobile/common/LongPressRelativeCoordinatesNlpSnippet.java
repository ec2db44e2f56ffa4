/*
 * Performs a touch long press at a screen point given as width and height percentages. execute
 * reads the point and the hold time from test data. performAction converts the point to pixels
 * with computePoints and sends one finger sequence that moves there, presses, pauses and lifts.
 * Exceptions go to handleException, which replaces the error message with one naming the cause.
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
 * Test Action which long presses on a relative coordinate of the Mobile device screen
 */
public class LongPressRelativeCoordinatesNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully performed action.";
  private static final String FAILURE_MESSAGE = "Could not long press on the given coordinate, %s";


  /**
   * Method used to call different methods to execute test step
   *
   * @throws Exception Throws Exception
   */
  @Override
  protected void execute() throws Exception {
    String tapPoint = getTestData("test-data1");
    String holdDuration = getTestData("test-data2");
    performAction(tapPoint, holdDuration);
  }

  private void performAction(String tapPoint, String holdDuration) throws Exception {
    Dimension screenSize = getDriver().manage().window().getSize();
    int[] tap_points_1 = computePoints(tapPoint, screenSize);
    // The hold time is in whole seconds, since it feeds Duration.ofSeconds; a decimal such as
    // "2.5" fails Integer.parseInt and ends the step through handleException.
    int hold_duration = Integer.parseInt(holdDuration);
    PointerInput pointer_1 = new PointerInput(PointerInput.Kind.TOUCH, "finger1");
    Sequence swipe_1 = new Sequence(pointer_1, 1)
        .addAction(pointer_1.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), tap_points_1[0], tap_points_1[1]))
        .addAction(pointer_1.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(pointer_1, Duration.ofSeconds(hold_duration)))
        .addAction(pointer_1.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(Collections.singletonList(swipe_1));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private int[] computePoints(String pointInPercent, Dimension screenSize) throws Exception {
    int[] points = new int[2];
    // With a 720x1280 screen, "25,75" gives 180 and 960; a missing comma or a non-numeric part
    // throws here.
    points[0] = (int) (screenSize.getWidth() * Double.parseDouble(pointInPercent.split(",")[0]) / 100);
    points[1] = (int) (screenSize.getHeight() * Double.parseDouble(pointInPercent.split(",")[1]) / 100);
    // Only zero or negative results are rejected; unlike the double-tap step, no clamping to the
    // screen edge is done.
    if (points[0] > 0 && points[1] > 0) {
      return points;
    }
    throw new Exception("Invalid point provided" + pointInPercent + ". Points should be in x,y format " +
        "where x is the Percentage of width and y is the percentage of height. " +
        "Ex. Point: 50,50 (center of the screen)");
  }

  /**
   * Base handling runs first, so this formatted failure text is the error message left in place.
   */
  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e != null) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
  }

}
