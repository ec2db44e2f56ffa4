package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.support.ui.Select;

/**
 * Stores the number of options of the list element. The runtime variable is named by the test data.
 */
public class MobileWebGetOptionsCountFromListNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the options count \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(new Select(getElement()).getOptions().size());
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
