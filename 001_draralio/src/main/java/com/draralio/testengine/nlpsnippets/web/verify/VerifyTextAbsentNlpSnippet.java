/*
 * Reads the rendered text of the page's body element and asserts that it does not contain the test
 * data as a case-sensitive substring. Empty test data is contained in every string, so a step with
 * empty test data always fails.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.openqa.selenium.By;

/**
 * Passes when the visible text of the current page does not contain the test data.
 */
public class VerifyTextAbsentNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The text \"%s\" is not present in the current page as expected";
  private static final String FAILURE_MESSAGE = "The text <b>\"%s\"</b> is present in the current page, which is not expected.";

  @Override
  protected void execute() throws Exception {
    String pageText = getDriver().findElement(By.tagName("body")).getText();
    StepAssert.assertThat(!pageText.contains(getTestData()), String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
