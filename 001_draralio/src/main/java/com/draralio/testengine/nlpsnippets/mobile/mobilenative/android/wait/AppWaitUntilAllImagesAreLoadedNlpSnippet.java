/*
 * Polls the step's wait until each android.widget.ImageView on screen reports isDisplayed, then
 * records success. A timeout is rethrown as ElementTimeoutException carrying the configured
 * timeout in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * Waits until every image view on the screen is displayed.
 */
public class AppWaitUntilAllImagesAreLoadedNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until all images are loaded";
  private static final String FAILURE_MESSAGE = "Not all images were loaded within <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      // The image list is fetched again on every poll, so views that appear later are included.
      // With no image views, allMatch over an empty stream is true and the wait ends at once.
      getWebDriverWait().until(driver -> getDriver().findElements(By.className("android.widget.ImageView"))
          .stream().allMatch(WebElement::isDisplayed));
      setSuccessMessage(SUCCESS_MESSAGE);
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
  }
}
