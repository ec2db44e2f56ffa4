/*
 * Selects the option whose value attribute equals the test data, used untrimmed, unlike the index
 * and multi-value steps.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.support.ui.Select;

/**
 * Selects the option whose value equals the test data.
 */
public class WebSelectOptionByValueNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected \"%s\" in the list";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // Select requires a select element and throws otherwise.
    Select select = new Select(getElement());
    select.selectByValue(getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
