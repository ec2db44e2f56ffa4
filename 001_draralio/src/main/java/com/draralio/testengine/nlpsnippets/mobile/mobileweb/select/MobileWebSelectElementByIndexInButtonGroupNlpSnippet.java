/*
 * Clicks the button at the zero-based test-data index among the clickable descendants of the group
 * element, checking the range before any click.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

/**
 * Clicks the button at the zero-based index in the test data within the button group element.
 */
public class MobileWebSelectElementByIndexInButtonGroupNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected the button at index %s";
  private static final String FAILURE_MESSAGE = "There is no button at index <b>%s</b>; the group has <b>%s</b> button(s)";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    List<WebElement> buttons = getElement().findElements(By.xpath(".//button | .//input[@type='button' or @type='submit' or @type='radio'] | .//*[@role='button' or @role='radio']"));
    // Surrounding spaces are trimmed, so " 2 " gives 2; text that is not an integer throws
    // NumberFormatException here.
    int index = Integer.parseInt(getTestData().trim());
    // With three buttons only 0 to 2 pass; an index of 3 or -1 fails this check.
    StepAssert.testDataValid(index >= 0 && index < buttons.size(), String.format(FAILURE_MESSAGE, index, buttons.size()));
    buttons.get(index).click();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, index));
  }
}
