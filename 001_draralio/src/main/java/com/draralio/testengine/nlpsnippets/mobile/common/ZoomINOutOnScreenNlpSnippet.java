package com.draralio.testengine.nlpsnippets.mobile.common;

import com.draralio.testengine.nlpsnippets.mobile.DriverNlpSnippet;

import io.appium.java_client.AppiumDriver;

import java.time.Duration;
import java.util.Arrays;

import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Test Action which zooms in or out on the Mobile device screen with a two finger gesture
 */
public class ZoomINOutOnScreenNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully performed zoom.";
  private static final String FAILURE_MESSAGE = "Could not Zoom. %s";

  @Override
  protected void execute() throws Exception {
    // Any case of "in" zooms in; every other value zooms out. A null value throws
    // NullPointerException here.
    String zoomDirection = getTestData();
    // Fetch the AppiumDriver instance to interact with the mobile app.
    AppiumDriver driver = getDriver();

    // Get the screen's width.
    final int screenWidth = driver.manage().window().getSize().getWidth();
    // Get the screen's height.
    final int screenHeight = driver.manage().window().getSize().getHeight();

    // Calculate the center of the screen.
    final int centerX = screenWidth / 2;
    final int centerY = screenHeight / 2;
    // Set the initial offset for the zoom action based on screen dimensions.
    final int offsetX = screenWidth / 10;
    // Example for 1080x2340: the center is 540,1170 and the offset is 108,234, so the fingers
    // start at 432,936 and 648,1404.
    final int offsetY = screenHeight / 10;

    // Define starting points for the first finger (slightly above-left of center).
    final int finger1StartX = centerX - offsetX;
    final int finger1StartY = centerY - offsetY;
    // Define starting points for the second finger (slightly below-right of center).
    final int finger2StartX = centerX + offsetX;
    final int finger2StartY = centerY + offsetY;

    final double movementMultiplier = 0.5;

    // Calculate the horizontal and vertical movement increments for the fingers.
    final int moveX = (int) (offsetX * movementMultiplier);
    // Each finger travels half the offset. In the example that is 54,117, so zoom-in ends at
    // 378,819 and 702,1521.
    final int moveY = (int) (offsetY * movementMultiplier);

    int finger1EndX, finger1EndY, finger2EndX, finger2EndY;

    // Determine zoom direction and calculate end points based on the zoom direction.
    if (zoomDirection.equalsIgnoreCase("in")) {
      // For zoom-in, move the fingers away from the center.
      finger1EndX = finger1StartX - moveX;
      finger1EndY = finger1StartY - moveY;

      finger2EndX = finger2StartX + moveX;
      finger2EndY = finger2StartY + moveY;
    } else {
      // For zoom-out, move the fingers toward the center.
      finger1EndX = finger1StartX + moveX;
      finger1EndY = finger1StartY + moveY;

      finger2EndX = finger2StartX - moveX;
      finger2EndY = finger2StartY - moveY;
    }

    // Create PointerInput objects for the two fingers.
    PointerInput finger1 = new PointerInput(PointerInput.Kind.TOUCH, "finger1");
    PointerInput finger2 = new PointerInput(PointerInput.Kind.TOUCH, "finger2");

    // Create the gesture sequence for the first finger.
    Sequence sequence1 = new Sequence(finger1, 0);
    sequence1.addAction(finger1.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), finger1StartX, finger1StartY));
    sequence1.addAction(finger1.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
    // The 300 ms move runs in the same tick as the other finger's move, so both fingers slide at
    // once.
    sequence1.addAction(finger1.createPointerMove(Duration.ofMillis(300), PointerInput.Origin.viewport(), finger1EndX, finger1EndY));
    sequence1.addAction(finger1.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    // Create the gesture sequence for the second finger.
    Sequence sequence2 = new Sequence(finger2, 0);
    sequence2.addAction(finger2.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), finger2StartX, finger2StartY));
    sequence2.addAction(finger2.createPointerDown(PointerInput.MouseButton.LEFT.asArg()));
    sequence2.addAction(finger2.createPointerMove(Duration.ofMillis(300), PointerInput.Origin.viewport(), finger2EndX, finger2EndY));
    sequence2.addAction(finger2.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    // Execute the gesture sequences.
    driver.perform(Arrays.asList(sequence1, sequence2));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    if (e != null) {
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
    }
  }
}
