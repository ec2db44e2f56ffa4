package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.WebElement;

/**
 * Shared body of the checks of one element state (displayed, selected, checked, disabled...): finds
 * the element, scrolls to it when asked and asserts the state.
 */
abstract class VerifyElementStateNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is %s";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not %s";

  /** The state as the messages name it, e.g. "Selected". */
  protected abstract String stateName();

  protected abstract boolean hasState(WebElement element);

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    setActualValue(hasState(getElement()));
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue()),
        scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition(), stateName()));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition(), stateName()));
  }
}
