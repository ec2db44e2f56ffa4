/*
 * Submits the element's form and waits until the session has more window handles than before the
 * submit. It then switches to a handle that was not present before the submit.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

import com.draralio.testengine.nlpsnippets.exceptions.ElementTimeoutException;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import java.util.HashSet;
import java.util.Set;

import org.openqa.selenium.TimeoutException;

/**
 * Submits the form the element belongs to and switches to the window it opens.
 */
public class MobileWebSubmitFormAndSwitchToNewWindowNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully submitted the form and switched to the new window";
  private static final String FAILURE_MESSAGE = "No new window opened within <b>%s</b> seconds after submitting the form";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // Copied before submitting, so the difference taken later holds only the windows that opened
    // after the submit.
    Set<String> before = new HashSet<>(getDriver().getWindowHandles());
    getElement().submit();
    try {
      // Waits up to the step timeout; a timeout is rethrown as an element timeout that quotes that
      // timeout in seconds.
      getWebDriverWait().until(driver -> driver.getWindowHandles().size() > before.size());
    } catch (TimeoutException e) {
      throw new ElementTimeoutException(String.format(FAILURE_MESSAGE, getTimeout()), e.getCause());
    }
    Set<String> after = new HashSet<>(getDriver().getWindowHandles());
    after.removeAll(before);
    // If several windows opened, the one chosen is whichever the set iterator returns first.
    getDriver().switchTo().window(after.iterator().next());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
