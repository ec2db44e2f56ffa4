/*
 * Passes when the element is found and isDisplayed returns true, so a present but hidden element
 * fails.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementPresenceNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "displayed in this page";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return element.isDisplayed();
  }
}
