/*
 * Passes when the element is found and isDisplayed returns false, using the shared element-state
 * check and its messages.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementNotDisplayedNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "hidden in this page";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return !element.isDisplayed();
  }
}
