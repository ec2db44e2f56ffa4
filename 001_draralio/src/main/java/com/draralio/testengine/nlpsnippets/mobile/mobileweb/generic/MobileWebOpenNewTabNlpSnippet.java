package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.WindowType;

/**
 * Opens a new tab, switches to it and, when test data is given, opens that URL in it.
 */
public class MobileWebOpenNewTabNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully opened a new tab";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().newWindow(WindowType.TAB);
    getOptionalTestData("test-data").filter(url -> !url.isBlank()).ifPresent(getDriver()::get);
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
