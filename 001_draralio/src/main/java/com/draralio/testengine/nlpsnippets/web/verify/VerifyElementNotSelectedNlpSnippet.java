/*
 * Passes when isSelected is false. It checks the same thing as the Unchecked snippet, with
 * different message wording.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementNotSelectedNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "Not Selected";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return !element.isSelected();
  }
}
