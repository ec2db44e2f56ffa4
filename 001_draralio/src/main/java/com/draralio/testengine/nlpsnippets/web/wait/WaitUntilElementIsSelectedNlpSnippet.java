package com.draralio.testengine.nlpsnippets.web.wait;

import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits up to the step timeout until the element is selected.
 */
public class WaitUntilElementIsSelectedNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("selected", () -> {
      findElement();
      return getWebDriverWait().until(ExpectedConditions.elementToBeSelected(getElement()));
    });
  }
}
