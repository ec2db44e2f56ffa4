/*
 * Passes when the element is not enabled, using the shared element-state check and its messages.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementDisabledNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "in Disabled state";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return !element.isEnabled();
  }
}
