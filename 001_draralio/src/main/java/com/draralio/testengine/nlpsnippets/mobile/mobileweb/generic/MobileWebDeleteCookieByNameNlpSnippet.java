/*
 * Deletes the cookie whose name is the test data and reports the masked name.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Deletes the cookie named in the test data.
 */
public class MobileWebDeleteCookieByNameNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully deleted the cookie \"%s\"";

  @Override
  protected void execute() throws Exception {
    // The name is passed on exactly as given, without trimming.
    getDriver().manage().deleteCookieNamed(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
