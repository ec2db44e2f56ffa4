/*
 * Long-presses a located element by touch. The inherited lookup supplies the element, and its
 * bounding rectangle gives the centre point. One touch sequence moves there, presses, pauses for
 * the number of seconds in the test data and releases. The success message is set only after the
 * driver performs the sequence, so a lookup or parse failure leaves it unset.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import java.time.Duration;
import java.util.Arrays;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.Rectangle;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

@Log4j2
public class LongPressSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Long press on element successful.";

  @Override
  public void execute() throws Exception {

    // Runs the inherited lookup before getElement is read.
    findElement();
    WebElement targetElement = getElement();
    // The press lands at the rectangle's centre. For x=100, y=200, width 80 and height 40 the
    // point is (140, 220). Integer division drops the half pixel when a width or height is odd.
    Rectangle rect = targetElement.getRect();

    // The test data must be a whole number of seconds, so "3" gives a three-second hold.
    // Non-numeric or empty text makes parseLong throw NumberFormatException before any touch is
    // sent.
    Duration duration = Duration.ofSeconds(Long.parseLong(getTestData()));

    PointerInput pointer = new PointerInput(PointerInput.Kind.TOUCH, "finger");

    // Touch the element's center, hold for the given duration, then release
    Sequence tap =
            new Sequence(pointer, 1)
                    .addAction(
                            pointer.createPointerMove(
                                    Duration.ofMillis(0),
                                    PointerInput.Origin.viewport(),
                                    rect.x + rect.width / 2,
                                    rect.y + rect.height / 2))
                    .addAction(pointer.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
                    .addAction(new Pause(pointer, duration))
                    .addAction(pointer.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));

    // The list holds one sequence, so only a single finger acts.
    getDriver().perform(Arrays.asList(tap));
    setSuccessMessage(SUCCESS_MESSAGE);
  }

}
