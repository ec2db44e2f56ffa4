package com.draralio.testengine.nlpsnippets.mobile.mobileweb.check;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Unchecks the checkbox; one already unchecked is left as it is.
 */
public class UnCheckCheckboxNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully unchecked the checkbox";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    if (getElement().isSelected()) {
      click("ui-identifier", true);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
