/*
 * Finds the element under from-ui-identifier, then the one under to-ui-identifier, and drags the
 * first onto the second with a Selenium Actions chain.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * Drags the "from" element onto the "to" element.
 */
public class MobileWebDragAndDropNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully dragged and dropped the element";

  @Override
  protected void execute() throws Exception {
    findElement("from-ui-identifier");
    // Kept in a local variable because the next lookup replaces what getElement returns.
    WebElement from = getElement();
    findElement("to-ui-identifier");
    new Actions(getDriver()).dragAndDrop(from, getElement()).perform();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
