/*
 * Passes when the element reports isSelected as true, which is the state of a checked checkbox or
 * radio button.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementCheckedNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "Checked";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return element.isSelected();
  }
}
