/*
 * Inherits the web Enter snippet but replaces execute so that Enter is pressed and released as a
 * system-level event through AWT Robot.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.generic;

import com.draralio.testengine.exceptions.TestEngineException;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

public class PressEnterNlpSnippet extends com.draralio.testengine.nlpsnippets.web.generic.PressEnterNlpSnippet {

  @Override
  protected void execute() throws Exception {
    try {
      Robot robot = new Robot();
      robot.keyPress(KeyEvent.VK_ENTER);
      robot.keyRelease(KeyEvent.VK_ENTER);
      setSuccessMessage("Enter key pressed Successfully");
    } catch (AWTException e) {
      throw new TestEngineException("Failed to press Enter key : " + e.getMessage());
    }
  }
}
