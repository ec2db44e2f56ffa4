/*
 * Clears the current origin's localStorage by running window.localStorage.clear() through the
 * driver as a JavaScript executor, then records a fixed success message.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.JavascriptExecutor;

public class MobileWebDeleteCookiesLocalStorageNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Deleted all local storage cookies.";

  @Override
  public void execute() throws Exception {
    JavascriptExecutor js = getDriver();
    js.executeScript("window.localStorage.clear();");
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
