/*
 * Polls a script until every image on the page has loaded. A timeout becomes an
 * ElementTimeoutException reporting the getTimeout value.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import org.openqa.selenium.TimeoutException;

/**
 * Waits until every image of the page has finished loading.
 */
public class MobileWebWaitUntilAllImagesAreLoadedNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until all images are loaded";
  private static final String FAILURE_MESSAGE = "Not all images were loaded. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // The script runs again on each poll. An image counts as loaded when it is complete and has
      // a non-zero natural width, so a broken image keeps the wait going until timeout. A page
      // with no images passes at once, because every on an empty array is true.
      getWebDriverWait().until(driver -> Boolean.TRUE.equals(getDriver().executeScript("return Array.from(document.images).every(i => i.complete && i.naturalWidth > 0);")));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
