/*
 * Taps a located element on iOS through IosTapActionBridge, giving the bridge an ElementResolver
 * backed by this snippet's own element lookup. execute finds the element, then lets the bridge
 * choose advanced or standard tapping. If the element has gone stale, a separate stale-handling
 * routine runs and success is reported. action and smartSuccessMessage mark the step as a mobile
 * tap for the smart-execution base.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.tap;

import com.draralio.smart.v2.ios.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.SmartIosNlpSnippet;
import com.draralio.testengine.smartexecution.model.SmartAction;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

@Log4j2
public class TapOnElementNlpSnippet extends SmartIosNlpSnippet {

  @Override
  protected SmartAction action() {
    return SmartAction.MOBILE_TAP;
  }

  @Override
  protected String smartSuccessMessage() {
    return IosTapActionBridge.SUCCESS_MESSAGE;
  }

  public final String ELEMENT_IS_DISABLED = "Unable to click on the element with ui identifier . Because element is disabled";

  @Override
  public void execute() throws Exception {
    // The element must be found before the bridge runs, because the resolver's current returns
    // whatever getElement holds.
    findElement();
    try {
      setSuccessMessage(tapBridge().perform());
    } catch (StaleElementReferenceException staleException) {
      log.info("Encountered StaleElementReferenceException");
      handleStaleelementExecptionOnClickAction();
      // The stale handler returns no message, so the bridge's success text is set once the handler
      // completes without throwing.
      setSuccessMessage(IosTapActionBridge.SUCCESS_MESSAGE);
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // Only UnsupportedOperationException gets its own message and error code. Other exceptions
    // keep whatever the base handling set.
    if (e instanceof UnsupportedOperationException) {
      setErrorMessage(String.format("Unable click on given element. " + "unsupported operation"));
      setErrorCode(ErrorCodes.PRESS_INVALID_OPERATION);
    }
  }

  private IosTapActionBridge tapBridge() {
    return new IosTapActionBridge(getDriver(), elementResolver(),
        smartActionsEnabled, advancedSmartActionsEnabled);
  }

  private ElementResolver elementResolver() {
    // resolve runs findElement again and returns the fresh element. current returns the element
    // already held, and describe gives the bridge the element definition.
    return new ElementResolver() {
      @Override
      public WebElement resolve() throws Exception {
        findElement();
        return getElement();
      }

      @Override
      public WebElement current() {
        return getElement();
      }

      @Override
      public String describe() {
        return getElementDefinition();
      }
    };

  }

}
