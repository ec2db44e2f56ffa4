/*
 * Reads document.readyState through JavaScript and compares it with the test data. "loaded"
 * expects the state complete, and any other word expects any state other than complete.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.ifconditional;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Checks the page loading status: "loaded" passes when the document is complete, any other value when it is not.
 */
public class MobileWebCurrentWebPageLoadingStatusNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The page loading status is \"%s\" as expected";
  private static final String FAILURE_MESSAGE = "The page loading status is not \"%s\"; document state is <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    String state = String.valueOf(getDriver().executeScript("return document.readyState"));
    setActualValue(state);
    // Matching ignores case and surrounding spaces, so " Loaded " also counts as loaded.
    boolean expectLoaded = "loaded".equalsIgnoreCase(getTestData().trim());
    // Passes when both sides agree: test data "not loaded" passes with state interactive and fails
    // with state complete.
    StepAssert.assertThat(expectLoaded == "complete".equals(state), String.format(FAILURE_MESSAGE, getTestDataMaskResult(), state));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
