/*
 * Waits for an iOS element to become invisible. It shows a different success message when the
 * inherited wait returns true. A timeout or cast failure becomes an ElementTimeoutException that
 * names the locator and the timeout.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.wait;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import org.openqa.selenium.TimeoutException;

public class WaitUntilElementNotVisibleNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE =
    "Successfully waited till the given element is invisible on current page.";

  private static final String SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE =
    "Element not found on the current page.";

  private static final String FAILURE_MESSAGE = "Wait failed: Element with locator <b>\"%s:%s\"</b> was found but " +
          "remained <b>visible</b>, it did not become invisible within the configured <b>%s</b> " +
          "second timeout.";

  @Override
  public void execute() throws Exception {
    try {
      boolean elementWasNeverFound = waitUntilElementNotVisible();
      // When the inherited wait returns true, the not-found message is shown instead, and both
      // branches still end in success.
      if (elementWasNeverFound) {
        setSuccessMessage(SUCCESS_MESSAGE_ELEMENT_NOT_AVAILABLE);
      } else {
        setSuccessMessage(SUCCESS_MESSAGE);
      }
    } catch (TimeoutException | ClassCastException e) {
      // Only the cause of the caught exception is passed on, not the exception itself, while the
      // locator type, definition and timeout fill the three placeholders in order.
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE,
              this.getFindByType(),
              this.getElementDefinition(),
              this.getTimeout()), e.getCause());
    }
  }
}
