/*
 * Scrolls inside a located element by a given number of wheel notches. The element comes from the
 * "ui-identifier" field, the offset from "test-data" and the direction from "test-data1". The
 * mouse is centered on the element's BoundingRectangle, and the wheel turns with Shift held for
 * "horizontally" and plainly for "vertically". Any other direction throws
 * InvalidTestDataException, which passes through unchanged; every other failure is logged and
 * wrapped in ElementOperationFailureException.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopActionsNlpSnippet;
import com.draralio.testengine.nlpsnippets.exceptions.ElementOperationFailureException;
import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollInsideElementToOffsetNlpSnippet extends DesktopActionsNlpSnippet {

  private static final String
      SUCCESS_MESSAGE = "Successfully scrolled the element with the locator \"<b>\\\"%s:%s\\\"</b> to the given offset.";
  private static final String
      FAILURE_MESSAGE = "Unable to scroll the element with the locator \"<b>\\\"%s:%s\\\"</b> to the given offset.";
  private static final String
      INVALID_SELECTION_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test" +
      " data. It accepts only horizontally/vertically provided in the list";

  @Override
  protected void execute() throws Exception {
    try {
      findElement("ui-identifier");

      // A non-numeric offset throws NumberFormatException, which the generic catch reports as an
      // element failure, not as invalid test data; a negative value turns the wheel up.
      int offset = Integer.parseInt(getTestData("test-data"));
      String operation = getTestData("test-data1");
      String s = getElement().getAttribute("BoundingRectangle");
      // Same parsing as the other element scrolls: numbers sit at odd indexes, so "a:10 b:20 c:300
      // d:200" centers the cursor at (160, 120).
      String[] parts = s.split("\\s+|:");
      int x = Integer.parseInt(parts[1]);
      int y = Integer.parseInt(parts[3]);
      int width = Integer.parseInt(parts[5]);
      int height = Integer.parseInt(parts[7]);
      Robot robot = new Robot();
      // Position the mouse cursor over the element
      robot.mouseMove(x + width / 2, y + height / 2);
      // Holding Shift while the wheel turns makes the scroll horizontal; Shift is released
      // straight after so it does not stay pressed for later input.
      if (operation.equals("horizontally")) {
        robot.keyPress(KeyEvent.VK_SHIFT);
        robot.mouseWheel(offset);
        robot.keyRelease(KeyEvent.VK_SHIFT);
      } else if (operation.equals("vertically")) {
        robot.mouseWheel(offset);
      } else {
        throw new InvalidTestDataException(INVALID_SELECTION_MESSAGE);
      }
    } catch (InvalidTestDataException e) {
      throw e;
    } catch (Exception e) {
      log.error("unable to scroll the element to the given Offset", e);
      throw new ElementOperationFailureException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()), e);
    }
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
