/*
 * Taps the Control key once at operating-system level through AWT Robot, pressing and releasing it
 * with no other key in between.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windows.RobotNLPSnippet;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class PressControlNlpSnippet extends RobotNLPSnippet {

  @Override
  protected void execute() throws Exception {
    try {
      Robot robot = new Robot();
      //perform keyPress
      robot.keyPress(KeyEvent.VK_CONTROL);
      //key release
      robot.keyRelease(KeyEvent.VK_CONTROL);
      setSuccessMessage("Control key pressed Successfully");
    } catch (AWTException e) {
      // An AWTException from creating the Robot is rethrown as TestEngineException with its
      // message attached.
      throw new TestEngineException("Failed to Press Control key : " + e.getMessage());
    }
  }
}
