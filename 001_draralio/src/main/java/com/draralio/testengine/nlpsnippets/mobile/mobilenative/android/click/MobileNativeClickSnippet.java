/*
 * Clicks an Android element by locating it, then handing a tap bridge a resolver that can find the
 * element again, read the one already found, or describe it. The bridge returns the text that
 * becomes the success message. A StaleElementReferenceException raised by the tap goes to the
 * inherited stale-element handler, and a fixed success message is set if that handler returns
 * normally. Exception reporting keeps the parent's handling and replaces the message and error
 * code only for UnsupportedOperationException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.click;

import com.draralio.smart.v2.android.tap.reliabletap.ElementResolver;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.SmartAndroidNlpSnippet;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.tap.AndroidTapActionBridge;
import com.draralio.testengine.smartexecution.model.SmartAction;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

@Log4j2
public class MobileNativeClickSnippet extends SmartAndroidNlpSnippet {
  public final String ELEMENT_IS_NOT_DISPLAYED =
      "Unable to click on the element with"
          + " ui identifier . Because element is not displayed";

  @Override
  protected SmartAction action() {
    return SmartAction.MOBILE_TAP;
  }

  @Override
  protected String smartSuccessMessage() {
    return "Tap action performed successfully";
  }

  @Override
  public void execute() throws Exception {
    // Locates the element before the bridge exists, so the resolver's current() returns an element
    // that has already been found.
    findElement();
    try {
      // The bridge's return value becomes the success message.
      setSuccessMessage(tapBridge().perform());
    } catch (StaleElementReferenceException staleException) {
      log.info("Encountered StaleElementReferenceException");
      handleStaleelementExecptionOnClickAction();
      // The fallback path cannot use the bridge's text, so it sets the same wording
      // smartSuccessMessage returns.
      setSuccessMessage("Tap action performed successfully");
    }
  }

  @Override
  protected void handleException(Exception e) {
    // The parent handles the exception first, so for UnsupportedOperationException the two lines
    // below overwrite whatever message and code it set.
    super.handleException(e);
    if (e instanceof UnsupportedOperationException) {
      setErrorMessage(String.format("Unable click on given element. unsupported operation"));
      setErrorCode(ErrorCodes.PRESS_INVALID_OPERATION);
    }
  }

  /**
   * Builds a new bridge on each call, passing the driver, a fresh resolver and both smart-action
   * flags.
   */
  private AndroidTapActionBridge tapBridge() {
    return new AndroidTapActionBridge(
        getDriver(), elementResolver(), smartActionsEnabled, advancedSmartActionsEnabled);
  }

  private ElementResolver elementResolver() {
    // resolve() runs findElement again before reading the element, so the bridge can ask for a
    // fresh lookup, while current() returns the stored element without searching.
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
