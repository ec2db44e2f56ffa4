/*
 * Gets every element that matches the locator and clicks the first whose text contains the test
 * data; if none does, it throws ElementNotFoundException naming the locator and the masked data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import org.openqa.selenium.WebElement;

/**
 * Taps the first element matching the locator whose text contains the test data.
 */
public class ElementClickLocatorWithTextContainsNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully tapped on the element with text \"%s\"";
  private static final String FAILURE_MESSAGE = "No element matching the locator <b>\"%s:%s\"</b> has text containing <b>\"%s\"</b>";

  @Override
  protected void execute() throws Exception {
    String text = getTestData();
    // findElements returns an empty list when nothing matches, so a locator with no matches
    // reaches the throw below.
    for (WebElement candidate : getDriver().findElements(getBy())) {
      String actual = candidate.getText();
      // Elements whose text is null are skipped, and empty test data matches any non-null text.
      if (actual != null && actual.contains(text)) {
        candidate.click();
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
        return;
      }
    }
    throw new ElementNotFoundException(String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getTestDataMaskResult()));
  }
}
