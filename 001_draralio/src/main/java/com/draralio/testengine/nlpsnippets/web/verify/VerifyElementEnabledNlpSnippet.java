/*
 * Test step that locates an element, scrolling if required, stores its isEnabled result as the
 * step's actual value and asserts that this value is true. Both messages name the locator type and
 * definition and are prefixed by any scroll message.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;

public class VerifyElementEnabledNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is in Enabled state";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not Enabled ";

  @Override
  public void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(this.getSuccessMessage());
    setActualValue(getElement().isEnabled());
    // Boolean.TRUE.equals yields false rather than throwing when the stored actual value is null
    // or is not a Boolean.
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()), scrollMessage + String.format(
      FAILURE_MESSAGE, getFindByType(),getElementDefinition()));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition()));
  }
}
