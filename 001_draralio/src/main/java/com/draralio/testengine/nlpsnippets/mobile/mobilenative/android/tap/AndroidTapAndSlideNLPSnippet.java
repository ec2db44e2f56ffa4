/*
 * Presses a touch pointer at 30% of screen width and height, drags it horizontally by an offset
 * from test-data over five seconds, then releases; fixed messages report the outcome.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.DriverNlpSnippet;

import java.time.Duration;
import java.util.Arrays;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
public class AndroidTapAndSlideNLPSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed tap and Slide To on element.";
  private static final String FAILURE_MESSAGE = "Failed To execute tap and Slide To on element.";

  @Override
  protected void execute() throws Exception {
    Dimension screenDimension;

    screenDimension = getDriver().manage().window().getSize();
    // The integer product is divided by 100.0, so a 1080 by 2400 screen starts the touch at 324 by
    // 720.
    Double screnX = (screenDimension.getWidth() * 30) / 100.0;

    Double screenY = (screenDimension.getHeight() * 30) / 100.0;

    String offSet = getTestData("test-data");
    // The value is divided by 100 and later truncated by intValue, so 250 moves the finger 2
    // pixels; non-numeric text throws NumberFormatException.
    Double sliderValue = Double.parseDouble(offSet)/100;
    PointerInput FINGER = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    Sequence swipe = new Sequence(FINGER, 1)
            .addAction(FINGER.createPointerMove(Duration.ofMillis(0), PointerInput.Origin.viewport(), screnX.intValue(), screenY.intValue()))
            .addAction(FINGER.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
            .addAction(FINGER.createPointerMove(Duration.ofSeconds(5), PointerInput.Origin.viewport(),
                    screnX.intValue() + sliderValue.intValue(), screenY.intValue()))
            .addAction(FINGER.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    // Runs the single touch sequence as one W3C action.
    getDriver().perform(Arrays.asList(swipe));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  @Override
  public void handleException(Exception e) {
    super.handleException(e);
    // FAILURE_MESSAGE has no format specifiers, so it passes through unchanged and is set after
    // the base handling.
    setErrorMessage(String.format(FAILURE_MESSAGE));
  }

}
