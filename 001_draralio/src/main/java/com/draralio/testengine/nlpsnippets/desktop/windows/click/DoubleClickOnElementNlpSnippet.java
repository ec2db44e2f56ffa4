/*
 * Double-clicks a desktop element through Selenium Actions on the driver. findElement must come
 * first so that getElement has the element to pass to doubleClick.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.click;

import com.draralio.testengine.nlpsnippets.desktop.windows.ElementNlpSnippet;

import org.openqa.selenium.interactions.Actions;

public class DoubleClickOnElementNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully performed double click action.";

  @Override
  protected void execute() throws Exception {
    findElement();
    Actions actions = new Actions(getDriver());
    actions.doubleClick(getElement()).perform();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
