/*
 * Reads the located element's value attribute and saves it under the test-data name, both as a
 * runtime variable and in the result metadata.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Stores the value of the element. The runtime variable is named by the test data.
 */
public class MobileWebStoreValueNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the value \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(getElement().getAttribute("value"));
    // A null attribute result is stored here as the text "null", while the metadata keeps the raw
    // null.
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
