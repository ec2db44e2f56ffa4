package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

import org.openqa.selenium.Keys;

/**
 * Sends the Tab key to the element that has the focus.
 */
public class PressTabNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Tab key pressed Successfully";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().activeElement().sendKeys(Keys.TAB);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
