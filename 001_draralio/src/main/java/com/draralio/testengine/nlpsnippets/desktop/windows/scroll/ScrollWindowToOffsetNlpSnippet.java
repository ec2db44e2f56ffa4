/*
 * Scrolls whatever sits under the middle of the default screen by an offset read from "test-data".
 * The direction comes from "test-data1": "horizontally" turns the wheel with Shift held and
 * "vertically" turns it plainly. Any failure, including a bad number or direction, is logged,
 * recorded as FAILURE_MESSAGE and rethrown as a TestEngineException that does not carry the cause.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.scroll;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windows.DesktopActionsNlpSnippet;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ScrollWindowToOffsetNlpSnippet extends DesktopActionsNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully scrolled window to the given offset.";
  private static final String FAILURE_MESSAGE = "Unable to scroll window to the given offset.";
  private static final String INVALID_SELECTION_MESSAGE = "Unable to Perform Scroll Action due to invalid selectable test" +
      " data. It accepts only horizontally/vertically provided in the list";

  @Override
  protected void execute() throws Exception {
    try {
      int offset = Integer.parseInt(getTestData("test-data"));
      String operation = getTestData("test-data1");
      Robot robot = new Robot();

      GraphicsDevice screenDevice =
          GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
      Rectangle screenBounds = screenDevice.getDefaultConfiguration().getBounds();
      int screenWidth = screenBounds.width;
      int screenHeight = screenBounds.height;

      // The center is taken from the bounds' width and height alone, so bounds 1920 wide and 1080
      // high put the cursor at (960, 540).
      robot.mouseMove(screenWidth / 2, screenHeight / 2);
      if (operation.equals("horizontally")) {
        // Shift is held only while the wheel turns, making the scroll horizontal without leaving
        // the key pressed.
        robot.keyPress(KeyEvent.VK_SHIFT);
        robot.mouseWheel(offset);
        robot.keyRelease(KeyEvent.VK_SHIFT);
      } else if (operation.equals("vertically")) {
        robot.mouseWheel(offset);
      } else {
        // The catch below also takes this exception and replaces this message with
        // FAILURE_MESSAGE.
        setErrorMessage(INVALID_SELECTION_MESSAGE);

        throw new TestEngineException(FAILURE_MESSAGE);
      }
    } catch (Exception e) {
      log.error("unable to scroll the window to the given Offset", e);
      setErrorMessage(FAILURE_MESSAGE);
      throw new TestEngineException(FAILURE_MESSAGE);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
    setSuccessMessage("Successfully scrolled window to given Offset.");
  }
}
