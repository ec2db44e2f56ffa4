/*
 * Refreshes the current page through the driver's navigation interface and reports success; no
 * test data is read.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Reloads the current page.
 */
public class MobileWebReLoadCurrentPageNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully reloaded the current page";

  @Override
  protected void execute() throws Exception {
    getDriver().navigate().refresh();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
