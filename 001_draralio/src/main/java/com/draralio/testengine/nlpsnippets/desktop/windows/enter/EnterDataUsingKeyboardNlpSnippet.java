/*
 * Types test data into an element by clicking it and then sending one synthetic key press per
 * character through AWT Robot, rather than pasting. execute finds the element, clicks it so it
 * takes focus, types the text, and then sets a fixed success message. handleException adds the
 * exception's message to a failure text.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.enter;

import com.draralio.testengine.nlpsnippets.desktop.windows.ElementNlpSnippet;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class EnterDataUsingKeyboardNlpSnippet extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully tapped on the key on the keyboard";
  private static final String FAILURE_MESSAGE = "Could not enter data on the elemet using Keyboard.Please check the logs for more details. %s";

  @Override
  protected void execute() throws Exception {
    String testData = getTestData();
    findElement();
    getElement().click();
    typeWithRobot(testData);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
  /**
   * A new Robot is created on each call, and its constructor throws AWTException where low-level
   * input control is not allowed; a 50 ms pause spaces out the characters.
   */
  private void typeWithRobot(String data) throws AWTException {
    Robot robot = new Robot();
    for (char c : data.toCharArray()) {
      typeCharacter(robot, c);
      robot.delay(50); // Adjust the delay between characters as needed
    }
  }

  private void typeCharacter(Robot robot, char character) {
    // Uppercase letters are typed as Shift held around the lowercase key: 'A' becomes Shift down,
    // the key for 'a', then Shift up.
    if (Character.isUpperCase(character)) {
      robot.keyPress(KeyEvent.VK_SHIFT);
    }

    // '@' is sent as Shift+2, the position it has on a US keyboard layout.
    if (character == '@') {
      // For special characters like '@', simulate pressing shift and the '2' key
      robot.keyPress(KeyEvent.VK_SHIFT);
      robot.keyPress(KeyEvent.VK_2);
      robot.keyRelease(KeyEvent.VK_2);
      robot.keyRelease(KeyEvent.VK_SHIFT);
    } else {
      // Use the extended key code to handle special characters
      int keyCode = KeyEvent.getExtendedKeyCodeForChar(Character.toLowerCase(character));
      robot.keyPress(keyCode);
      robot.keyRelease(keyCode);
    }

    if (Character.isUpperCase(character)) {
      robot.keyRelease(KeyEvent.VK_SHIFT);
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // The failure text is set after the superclass has handled the exception, and a null exception
    // skips it.
    if (e != null)
      setErrorMessage(String.format(FAILURE_MESSAGE, e.getMessage()));
  }

}
