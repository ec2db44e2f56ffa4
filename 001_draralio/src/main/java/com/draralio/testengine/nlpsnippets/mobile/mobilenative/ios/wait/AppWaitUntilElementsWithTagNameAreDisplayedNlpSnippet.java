/*
 * Polls for elements whose class name equals the test data and waits until at least one exists and
 * all are displayed. A timeout becomes ElementTimeoutException naming the type and the timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebElement;

/**
 * Waits until the elements of the type in the test data (e.g. XCUIElementTypeButton) are all displayed.
 */
public class AppWaitUntilElementsWithTagNameAreDisplayedNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully waited until all elements of type %s are displayed";
  private static final String FAILURE_MESSAGE = "Elements of type <b>%s</b> were not all displayed within <b>%s</b> seconds";

  @Override
  protected void execute() throws Exception {
    try {
      getWebDriverWait().until(driver -> {
        // The lookup runs on every poll, so elements added while waiting are checked too.
        List<WebElement> found = getDriver().findElements(By.className(getTestData()));
        // The isEmpty guard keeps a screen with no matching elements waiting until the timeout,
        // because allMatch alone would be true for an empty list.
        return !found.isEmpty() && found.stream().allMatch(WebElement::isDisplayed);
      });
      setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTestDataMaskResult(), getTimeout()), e.getCause());
    }
  }
}
