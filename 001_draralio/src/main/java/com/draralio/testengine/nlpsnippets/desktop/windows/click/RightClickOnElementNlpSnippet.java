/*
 * Right-clicks a desktop element by building a Selenium contextClick action on the driver.
 * findElement runs first so that getElement returns the element being clicked.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.testengine.nlpsnippets.desktop.windows.ElementNlpSnippet;

import org.openqa.selenium.interactions.Actions;

public class RightClickOnElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed Right click action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    Actions actions = new Actions(getDriver());
    actions.contextClick(getElement()).perform();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
