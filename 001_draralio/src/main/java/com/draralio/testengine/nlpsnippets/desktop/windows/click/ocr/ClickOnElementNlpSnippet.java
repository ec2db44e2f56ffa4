/*
 * Left-clicks an element through java.awt.Robot. After findElement, getElementCenter gives a
 * point, and the mouse is moved there and clicked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click.ocr;

import com.draralio.testengine.nlpsnippets.desktop.windows.ImageActionNlpSnippet;

import java.awt.Robot;
import java.awt.event.InputEvent;

import org.openqa.selenium.Point;

public class ClickOnElementNlpSnippet extends ImageActionNlpSnippet {
  protected String CLICK_SUCCESS_MESSAGE_FOR_IMAGE = "Successfully clicked on given image Location(x,y): %s, %s";

  @Override
  protected void execute() throws Exception {
    findElement();
    Point point = getElementCenter();
    Robot robot = new Robot();
    robot.mouseMove(point.getX(),point.getY());
    // Press and release together make one left click; without the release the button would stay
    // held.
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    setSuccessMessage(String.format(CLICK_SUCCESS_MESSAGE_FOR_IMAGE,point.getX(),point.getY()));
  }
}
