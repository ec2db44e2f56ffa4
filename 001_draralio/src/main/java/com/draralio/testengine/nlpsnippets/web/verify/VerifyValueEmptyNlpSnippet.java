/*
 * Finds the element and takes its value attribute; when that is null or empty, it reads the live
 * value property through JavaScript. The result must be non-null and blank.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.JavascriptExecutor;

/**
 * Passes when the element's value (attribute, else the DOM property) is blank.
 */
public class VerifyValueEmptyNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The value for element corresponding to the locator  \"%s:%s\"  is Empty";
  private static final String FAILURE_MESSAGE_MISMATCH = "The value property for element corresponding to the locator <b>\"%s:%s\"</b> is NOT EMPTY <br>Actual value for element is:: \"%s\"";
  private static final String FAILURE_MESSAGE_NOT_AVAILABLE = "The value property for element corresponding to the locator <b>\"%s:%s\"</b> is not available.";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    String elementValue = getElement().getAttribute("value");
    // The fallback also runs for an empty attribute, so a field that reports "" is read again from
    // the DOM property.
    if (StringUtils.isEmpty(elementValue)) {
      elementValue = (String) ((JavascriptExecutor) getDriver()).executeScript("return arguments[0].value;", getElement());
    }
    setActualValue(elementValue);
    // Null here means both the attribute and the script gave nothing, for example on an element
    // without a value property. That case fails as not available instead of passing as empty.
    StepAssert.assertNotNull(getActualValue(),
        scrollMessage + String.format(FAILURE_MESSAGE_NOT_AVAILABLE, getFindByType(), getElementDefinition()));
    // isBlank accepts whitespace only, so a value of three spaces passes.
    StepAssert.assertThat(StringUtils.isBlank(elementValue),
        scrollMessage + String.format(FAILURE_MESSAGE_MISMATCH, getFindByType(), getElementDefinition(), elementValue));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
