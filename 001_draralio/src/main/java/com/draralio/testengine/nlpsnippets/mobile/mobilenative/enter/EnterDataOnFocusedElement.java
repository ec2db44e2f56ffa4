package com.draralio.testengine.nlpsnippets.mobile.mobilenative.enter;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

/**
 * Types the test data into the element that has the focus.
 */
public class EnterDataOnFocusedElement extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully entered data \"%s\" on the focused element";

  @Override
  protected void execute() throws Exception {
    getDriver().switchTo().activeElement().sendKeys(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
