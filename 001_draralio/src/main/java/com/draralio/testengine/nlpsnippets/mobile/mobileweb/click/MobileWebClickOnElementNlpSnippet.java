/*
 * Clicks the element named by the ui-identifier argument, records success, and logs the elapsed
 * milliseconds for performance tracking.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MobileWebClickOnElementNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE =
      "Successfully performed click action.";

  @Override
  protected void execute() throws Exception {
    long startTime = System.currentTimeMillis();
    click("ui-identifier", true);
    setSuccessMessage(SUCCESS_MESSAGE);
    // The elapsed time covers the click and setting the success message, measured from the
    // captured start.
    log.info("PerformanceLog clickOnElementNlpSnippet [{}ms]",
        (System.currentTimeMillis() - startTime));
  }
}
