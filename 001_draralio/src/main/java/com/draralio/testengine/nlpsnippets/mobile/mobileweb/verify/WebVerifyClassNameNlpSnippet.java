/*
 * Locates the element, scrolling if needed, and checks its class attribute for one whole class
 * name equal to the test data.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Arrays;

/**
 * Passes when the element's class list holds the test data class.
 */
public class WebVerifyClassNameNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" has the expected class";
  private static final String FAILURE_MESSAGE = "The classes of the element corresponding to the locator <b>\"%s:%s\"</b> are <b>\"%s\"</b>, without the expected class";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    setActualValue(getElement().getAttribute("class"));
    // The class attribute is split on runs of whitespace, and one token must equal the test data.
    // For "btn  btn-primary", "btn" passes but "primary" fails. A missing attribute fails.
    StepAssert.assertThat(getActualValue() != null && Arrays.asList(getActualValue().toString().split("\\s+")).contains(getTestData()), String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), getActualValue()));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
