package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

/**
 * Stores the number of open windows. The runtime variable is named by the test data.
 */
public class MobileWebGetWindowsCountNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the windows count \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().getWindowHandles().size());
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
