/*
 * Clicks the first button, radio input or label inside the group whose label exactly equals the
 * test data, then returns; if no label is equal, the step throws ElementNotFoundException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

import com.draralio.testengine.nlpsnippets.exceptions.ElementNotFoundException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Clicks the radio button whose label equals the test data within the radio group element.
 */
public class MobileWebSelectElementByLabelInRadioButtonGroupNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected \"%s\"";
  private static final String FAILURE_MESSAGE = "No radio button in the group has the label <b>\"%s\"</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    for (WebElement button : getElement().findElements(By.xpath(".//button | .//input[@type='button' or @type='submit' or @type='radio'] | .//*[@role='button' or @role='radio']" + " | .//label"))) {
      String label = button.getText().isBlank() ? String.valueOf(button.getAttribute("value")) : button.getText().trim();
      // The match is exact and case-sensitive, and the label is trimmed but the test data is not,
      // so test data "Yes " never matches a button labelled "Yes".
      if (label.equals(getTestData())) {
        button.click();
        setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
        return;
      }
    }
    throw new ElementNotFoundException(String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
  }
}
