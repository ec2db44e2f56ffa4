/*
 * Finds the element, reads the step's attribute through the element NLP service and asserts that
 * it equals the test data exactly, with case and whitespace counted. Any scroll message already
 * set is kept as the prefix of both the failure and the success text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

/**
 * Compares the value of the step's attribute on the element with the test data, exactly.
 */
public class VerifyAttributeValueNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified that the attribute \"%s\" of the element has the value \"%s\"";
  private static final String FAILURE_MESSAGE = "The attribute <b>\"%s\"</b> of the element corresponding to the locator <b>\"%s:%s\"</b> is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // This is read before any new message is set, so the scroll note survives. defaultString turns
    // a null message into empty text.
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    String attributeValue = getElementNLPService().getAttributeValue(getElement(), getAttribute());
    setActualValue(attributeValue);
    // A null attribute value never equals the test data, so it fails with Actual:"null".
    StepAssert.assertThat(getTestData().equals(attributeValue), scrollMessage + String.format(FAILURE_MESSAGE,
        getAttribute(), getFindByType(), getElementDefinition(), getTestDataMaskResult(), attributeValue));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getAttribute(), getTestDataMaskResult()));
  }
}
