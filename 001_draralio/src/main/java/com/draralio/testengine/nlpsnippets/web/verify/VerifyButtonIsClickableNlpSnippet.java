/*
 * Test step that locates an element, scrolling to it if required, and asserts that it is
 * clickable. Any message left by the scroll step is kept as a prefix on both the failure text and
 * the success text.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class VerifyButtonIsClickableNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully verified the given element is clickable.";
  private static final String FAILURE_MESSAGE = "The element with locator <b>\"%s:%s\"</b> is not clickable.";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // defaultString turns a null message into an empty string, so the prefix never prints as
    // "null".
    String scrollMessage = StringUtils.defaultString(this.getSuccessMessage());
    boolean isClickable = isElementClickable();
    StepAssert.assertThat(isClickable, scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(),getElementDefinition()));
    setSuccessMessage(scrollMessage + SUCCESS_MESSAGE);
  }
}
