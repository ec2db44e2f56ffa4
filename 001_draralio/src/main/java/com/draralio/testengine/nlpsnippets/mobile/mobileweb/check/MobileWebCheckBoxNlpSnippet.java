/*
 * Finds the checkbox, scrolling to it if needed, and clicks it only when it is not selected, so
 * running the step twice still leaves it checked.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.check;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Checks the checkbox; one already checked is left as it is.
 */
public class MobileWebCheckBoxNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully checked the checkbox";

  @Override
  protected void execute() throws Exception {
    check();
  }

  protected void check() throws Exception {
    findElementAndScrollIfRequire();
    // Clicking a box that is already selected would uncheck it, so the click is skipped in that
    // case.
    if (!getElement().isSelected()) {
      click("ui-identifier", true);
    }
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
