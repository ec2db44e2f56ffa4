/*
 * Passes when the element lookup throws or when the element is found but not displayed. It fails
 * only when the element is displayed.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

/**
 * Passes when the element is missing or not displayed; the lookup uses the short timeout and the
 * step timeout is restored afterwards.
 */
@Log4j2
public class VerifyElementAbsenceNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not available as expected";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator  <b>\"%s:%s\"</b> is available in this page, which is not expected.";

  @Override
  protected void execute() throws Exception {
    boolean elementFound;
    // The timeout is saved before the short timeout is set, so the finally block can put the
    // step's own timeout back for later steps.
    Long initialTimeOut = getTimeout();
    try {
      setShortTimeout();
      findElementAndScrollIfRequire();
      elementFound = getElement().isDisplayed();
    } catch (Exception e) {
      log.debug("Expected exception(Verify element not present):", e);
      setSuccessMessage(StringUtils.defaultString(getSuccessMessage()) + String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
      return;
    } finally {
      // This runs on both the early return and the normal path.
      setInitialTimeout(initialTimeOut);
    }
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    StepAssert.assertThat(!elementFound, scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
