/*
 * Splits the test data into two percentages, converts them to pixels with the window size, and
 * plays one touch sequence from the element's centre to that point.
 */
package com.draralio.testengine.nlpsnippets.mobile.common;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ElementNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.time.Duration;
import java.util.List;

import org.openqa.selenium.Dimension;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.interactions.Pause;
import org.openqa.selenium.interactions.PointerInput;
import org.openqa.selenium.interactions.Sequence;

/**
 * Long-presses the element and drags it to the screen point given as "x,y" percentages of the
 * screen width and height.
 */
public class MoveElementToRelativePositionNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully moved the element to %s percent of the screen";
  private static final String FAILURE_FORMAT = "Please provide valid test data, given test data <b>\"%s\"</b> is not valid.<br>Test data format: Percentage of width , percentage of height (Ex: 20,40).";

  @Override
  protected void execute() throws Exception {
    // For example, "20,40" gives ["20", "40"].
    String[] point = getTestData().split(",");
    // Only the number of parts is checked here, so a part that is not a number still fails later
    // at parseDouble.
    StepAssert.testDataValid(point.length == 2, String.format(FAILURE_FORMAT, getTestDataMaskResult()));
    findElement();
    // The rectangle is read before the gesture starts, and the drag begins at its centre.
    Rectangle r = getElement().getRect();
    Dimension size = getDriver().manage().window().getSize();
    // For example, a window 1080 wide with "20" gives 1080 * 20 / 100 = 216, and a window 2400
    // high with "40" gives 960; the cast truncates any fraction.
    int toX = (int) (size.width * Double.parseDouble(point[0].trim()) / 100);
    int toY = (int) (size.height * Double.parseDouble(point[1].trim()) / 100);
    PointerInput finger = new PointerInput(PointerInput.Kind.TOUCH, "finger");
    // The finger moves to the centre at once, presses, holds for 600 ms so the press becomes a
    // long press, slides to the target over 800 ms, and then lifts.
    Sequence drag = new Sequence(finger, 1)
        .addAction(finger.createPointerMove(Duration.ZERO, PointerInput.Origin.viewport(), r.x + r.width / 2, r.y + r.height / 2))
        .addAction(finger.createPointerDown(PointerInput.MouseButton.LEFT.asArg()))
        .addAction(new Pause(finger, Duration.ofMillis(600)))
        .addAction(finger.createPointerMove(Duration.ofMillis(800), PointerInput.Origin.viewport(), toX, toY))
        .addAction(finger.createPointerUp(PointerInput.MouseButton.LEFT.asArg()));
    getDriver().perform(List.of(drag));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
