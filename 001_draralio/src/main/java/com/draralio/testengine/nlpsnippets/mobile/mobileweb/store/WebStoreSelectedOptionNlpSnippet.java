package com.draralio.testengine.nlpsnippets.mobile.mobileweb.store;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.support.ui.Select;

/**
 * Stores the text of the selected option of the list element. The runtime variable is named by the test data.
 */
public class WebStoreSelectedOptionNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the selected option \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(new Select(getElement()).getFirstSelectedOption().getText());
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
