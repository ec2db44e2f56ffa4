package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Stores the value of the element attribute. The runtime variable is named by the test data.
 */
public class MobileWebStoreElementAttributeNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the attribute value \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(getElement().getAttribute(getAttribute()));
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
