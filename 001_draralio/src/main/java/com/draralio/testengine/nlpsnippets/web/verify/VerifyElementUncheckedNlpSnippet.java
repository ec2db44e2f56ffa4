package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementUncheckedNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "Unchecked";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return !element.isSelected();
  }
}
