/*
 * Closes the driver's current window, then moves the driver to some remaining window so that later
 * steps still have a target. A ClassCastException from the close is ignored only on Safari. A
 * NoSuchSessionException while reading the handle or closing becomes a TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import java.util.Iterator;
import java.util.Set;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchSessionException;

@Log4j2
public class MobileWebCloseCurrentWindowNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Closed current window.";
  private static final String FAILURE_MESSAGE = "Unable to close the window. All Windows are closed";

  @Override
  public void execute() throws Exception {
    try {
      String currentWindowHandle = getDriver().getWindowHandle();
      try {
        getDriver().switchTo().window(currentWindowHandle).close();
      } catch (ClassCastException cce) {
        handleSafariClassCastException(cce);
      }
      setSuccessMessage(SUCCESS_MESSAGE);
      // Runs after the success message is set, so a failed switch can replace it with the note
      // that no window remains.
      switchToAvailableWindow();
    } catch (NoSuchSessionException e) {
      throw new TestEngineException(String.format(FAILURE_MESSAGE));
    }
  }

  /**
   * Rethrows for any browser other than Safari, so only Safari's close path tolerates this
   * exception.
   */
  private void handleSafariClassCastException(ClassCastException cce) {
    if (getDriver().getCapabilities().getBrowserName().equalsIgnoreCase("safari")) {
      log.debug("Ignoring error while switching in Safari browser", cce);
    } else {
      throw cce;
    }
  }

  private void switchToAvailableWindow() {
    try {
      Set<String> windowHandles = getDriver().getWindowHandles();
      if (windowHandles != null) {
        Iterator<String> iterator = windowHandles.iterator();
        // Takes whichever handle the set yields first, not a chosen one; an empty set leaves the
        // driver unswitched.
        if (iterator.hasNext()) {
          String window = iterator.next();
          getDriver().switchTo().window(window);
        }
      }
    } catch (Exception e) {
      log.error(
          "Current window is closed and no other window/tab is present to switch to. Ignore this exception as nlp action is already done",
          e);
      setSuccessMessage(
          "Current window is closed and no other window/tab is present to switch to.");
    }
  }
}
