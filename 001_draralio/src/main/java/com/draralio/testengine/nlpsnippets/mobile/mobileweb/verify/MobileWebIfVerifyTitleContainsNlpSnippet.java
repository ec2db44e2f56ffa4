/*
 * Checks that the current page title contains the trimmed test data. It records the title as the
 * actual value and fails the step through StepAssert when the title does not contain it.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.jsoup.Jsoup;

public class MobileWebIfVerifyTitleContainsNlpSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE = "Successfully verified the title of current page";
  private static final String FAILURE_MESSAGE_MISMATCH = "The title for current page does not contains expected value."
        + "<br>Expected(to contain)=\"%s\"<br> Actual=\"%s\"";

  @Override
  protected void execute() throws Exception {
    String title = getDriver().getTitle();
    // Wrapping the title in a title element and reading it back through Jsoup decodes entities and
    // collapses runs of whitespace, so "A  &amp; B" is compared as "A & B".
    String trustedTitle = Jsoup.parse("<html><title>" +title+"</title></html>").title();
    setActualValue(trustedTitle);
    StepAssert.assertThat(getActualValue().toString().contains(getTestData().trim()),
        String.format(FAILURE_MESSAGE_MISMATCH, getTestDataMaskResult(), getActualValue().toString()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
