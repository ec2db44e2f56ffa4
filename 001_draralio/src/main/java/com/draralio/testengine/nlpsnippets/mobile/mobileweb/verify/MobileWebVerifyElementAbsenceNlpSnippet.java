/*
 * Verifies that a located element is absent or hidden on a mobile web page, calling
 * setShortTimeout before the lookup. Any exception during lookup counts as success and returns
 * early. A found element passes only when isDisplayed is false. Either success text is appended to
 * whatever success message the scroll step already left.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;

@Log4j2
public class MobileWebVerifyElementAbsenceNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator <b>\"%s:%s\"</b> is not available as expected";
  private static final String FAILURE_MESSAGE = "The element corresponding to the locator  <b>\"%s:%s\"</b> is available in this page, which is not expected.";

  @Override
  public void execute() throws Exception {
    boolean elementFound;
    Long initialTimeOut = getTimeout();
    try {
      // The timeout read just above is the value the finally block restores. This happens on the
      // early return and before the assertion, so later steps do not keep the short setting.
      setShortTimeout();
      findElementAndScrollIfRequire();
      elementFound = getElement().isDisplayed();
    } catch (Exception e) {
      // Every exception type is treated as absence here, not only a failed lookup.
      log.debug("Expected exception(Verify element not present):", e);
      setSuccessMessage(StringUtils.defaultString(getSuccessMessage())+String.format(SUCCESS_MESSAGE ,getFindByType(), getElementDefinition()));
      return;
    } finally{
      setInitialTimeout( initialTimeOut);
    }
    String scrollMessage = StringUtils.defaultString(getSuccessMessage());
    StepAssert.assertThat(Boolean.FALSE.equals(elementFound)
        , scrollMessage + String.format(FAILURE_MESSAGE, getFindByType(), getElementDefinition()));
    setSuccessMessage(scrollMessage + String.format(SUCCESS_MESSAGE ,getFindByType(), getElementDefinition()));
  }
}
