/*
 * Asserts that a located element is displayed. The displayed flag is stored as the actual value,
 * and any scroll message is prefixed to the failure and success texts.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

@Log4j2
public class MobileWebVerifyElementPresenceNlpSnippet extends ElementActionNlpSnippet {

  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is displayed in this page";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not displayed on the page";

  /**
   * This is a separate method so a subclass can replace the visibility check while keeping the
   * assertion and messages in execute.
   */
  protected boolean isDisplayed() {
    return getElement().isDisplayed();
  }

  @Override
  public void execute() throws Exception { findElementAndScrollIfRequire();
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    setActualValue(isDisplayed());
    StepAssert.assertThat(Boolean.TRUE.equals(getActualValue())
        , scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
    setSuccessMessage(scrollMessage+String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }

}
