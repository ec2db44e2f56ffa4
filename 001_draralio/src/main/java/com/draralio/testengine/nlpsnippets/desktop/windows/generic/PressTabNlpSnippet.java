/*
 * Inherits the web Tab snippet but overrides execute to tap Tab as a system-level key event
 * through AWT Robot.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.generic;

import com.draralio.testengine.exceptions.TestEngineException;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class PressTabNlpSnippet extends com.draralio.testengine.nlpsnippets.web.generic.PressTabNlpSnippet {

  @Override
  protected void execute() throws Exception {
    try {
      Robot robot = new Robot();
      //perform keyPress
      robot.keyPress(KeyEvent.VK_TAB);
      //key release
      robot.keyRelease(KeyEvent.VK_TAB);
      setSuccessMessage("Tab key pressed Successfully");
    } catch (AWTException e) {
      throw new TestEngineException("Failed to Press Tab key : " + e.getMessage());
    }
  }
}
