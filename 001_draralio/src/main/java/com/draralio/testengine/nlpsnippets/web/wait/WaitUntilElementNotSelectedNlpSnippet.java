package com.draralio.testengine.nlpsnippets.web.wait;

import org.openqa.selenium.support.ui.ExpectedConditions;

/**
 * Waits up to the step timeout until the element is not selected.
 */
public class WaitUntilElementNotSelectedNlpSnippet extends WaitNlpsBaseClass {

  @Override
  public void execute() throws Exception {
    waitUntilState("not selected", () -> {
      findElement();
      return getWebDriverWait().until(ExpectedConditions.elementSelectionStateToBe(getElement(), false));
    });
  }
}
