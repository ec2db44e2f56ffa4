/*
 * Selects one option for each comma-separated entry of the test data, matching visible text after
 * trimming each entry, so "Red, Blue" selects Red and then Blue.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.select;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.support.ui.Select;

/**
 * Selects the options whose texts are listed, comma separated, in the test data.
 */
public class WebSelectMultipleOptionByTextNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully selected \"%s\" in the list";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    Select select = new Select(getElement());
    for (String item : getTestData().split(",")) {
      // An entry that matches no option throws here, after the earlier entries are already
      // selected.
      select.selectByVisibleText(item.trim());
    }
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }
}
