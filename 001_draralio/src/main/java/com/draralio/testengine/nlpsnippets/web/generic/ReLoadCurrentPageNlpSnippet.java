/*
 * Reloads the current page through the driver's navigation refresh and records a success message;
 * the step needs no element or test data.
 */
package com.draralio.testengine.nlpsnippets.web.generic;

import com.draralio.testengine.nlpsnippets.web.DriverNlpSnippet;

/**
 * Reloads the current page.
 */
public class ReLoadCurrentPageNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully reloaded the current page";

  @Override
  protected void execute() throws Exception {
    getDriver().navigate().refresh();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
