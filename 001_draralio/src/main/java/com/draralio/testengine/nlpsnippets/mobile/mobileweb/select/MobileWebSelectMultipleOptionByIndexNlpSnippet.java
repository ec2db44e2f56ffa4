/*
 * Selects several options of a select element, one for each comma-separated, trimmed index in the
 * test data, in the order listed.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.support.ui.Select;

/**
 * Selects the options at the comma separated zero-based indexes in the test data.
 */
public class MobileWebSelectMultipleOptionByIndexNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected \"%s\" in the list";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    Select select = new Select(getElement());
    // "0, 2," gives items 0 and 2 because split drops trailing empty strings, but "0,,2" yields an
    // empty item that Integer.parseInt rejects.
    for (String item : getTestData().split(",")) {
      select.selectByIndex(Integer.parseInt(item.trim()));
    }
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
