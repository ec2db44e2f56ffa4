package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import java.util.stream.Collectors;

import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * Stores the texts of all options of the list element, comma separated. The runtime variable is named by the test data.
 */
public class MobileWebGetOptionsFromListNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully saved the options \"%s\" in the runtime variable <b>%s</b>";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(new Select(getElement()).getOptions().stream().map(WebElement::getText).collect(Collectors.joining(",")));
    runtimeDataProvider.storeRuntimeVariable(getTestData(), String.valueOf(getActualValue()));
    resultMetadata.put(getTestData(), getActualValue());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getActualValue(), getTestData()));
  }
}
