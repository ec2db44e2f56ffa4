package com.draralio.testengine.nlpsnippets.web.verify;

import org.openqa.selenium.WebElement;

public class VerifyElementSelectedNlpSnippet extends VerifyElementStateNlpSnippet {
  @Override
  protected String stateName() {
    return "Selected";
  }

  @Override
  protected boolean hasState(WebElement element) {
    return element.isSelected();
  }
}
