package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Stores how many elements match the locator. The runtime variable is named by the test data.
 */
public class MobileWebStoreElementsCountNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the elements count \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    setActualValue(getDriver().findElements(getBy()).size());
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
