/*
 * Finds the step's element and runs a script that sets its scrollTop to its scrollHeight. The
 * browser limits that to the largest possible offset, so the content ends at its bottom.
 */
package com.draralio.testengine.nlpsnippets.web.scroll;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;

import org.openqa.selenium.JavascriptExecutor;

/**
 * Scrolls the content of the step's element to its bottom.
 */
public class ScrollInsideElementToBottomNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully scrolled inside an element to bottom.";

  @Override
  public void execute() throws Exception {
    findElement();
    ((JavascriptExecutor) getDriver()).executeScript("arguments[0].scrollTop = arguments[0].scrollHeight;", getElement());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
