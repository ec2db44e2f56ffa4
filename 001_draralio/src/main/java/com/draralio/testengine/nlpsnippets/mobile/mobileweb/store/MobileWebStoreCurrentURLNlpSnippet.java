package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Stores the URL of the current page. The runtime variable is named by the test data.
 */
public class MobileWebStoreCurrentURLNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the current URL \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().getCurrentUrl());
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
