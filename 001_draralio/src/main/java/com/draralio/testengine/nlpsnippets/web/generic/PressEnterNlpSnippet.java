package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

import org.openqa.selenium.Keys;

/**
 * Sends the Enter key to the element that has the focus.
 */
public class PressEnterNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Enter key pressed Successfully";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().activeElement().sendKeys(Keys.ENTER);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
