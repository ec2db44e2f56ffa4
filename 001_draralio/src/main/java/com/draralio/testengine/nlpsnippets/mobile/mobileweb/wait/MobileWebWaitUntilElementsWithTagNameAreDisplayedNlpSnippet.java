/*
 * Polls until the page has at least one element with the tag name in the test data and all such
 * elements report themselves displayed. A timeout of the shared wait is turned into an
 * ElementTimeoutException that carries the masked test data and the timeout in seconds.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * Waits until the elements with the tag name in the test data are all displayed.
 */
public class MobileWebWaitUntilElementsWithTagNameAreDisplayedNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until all elements with the tag name are displayed";
  private static final String FAILURE_MESSAGE = "Elements with the tag name <b>\"%s\"</b> were not all displayed. Waited <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      getWebDriverWait().until(driver -> {
        List<WebElement> found = getDriver().findElements(By.tagName(getTestData()));
        // An empty result must count as not ready, since allMatch over no elements is true. With 4
        // matching tags where only 3 are displayed, polling continues until the fourth shows or
        // time runs out.
        return !found.isEmpty() && found.stream().allMatch(WebElement::isDisplayed);
      });
    } catch (TimeoutException e) {
      // The message shows the masked form of the test data, not its raw value.
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
