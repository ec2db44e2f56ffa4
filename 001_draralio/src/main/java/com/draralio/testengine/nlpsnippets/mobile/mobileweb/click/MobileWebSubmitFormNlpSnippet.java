/*
 * Finds the element, scrolling to it if needed, and calls submit on it so that its form is
 * submitted; no wait follows the submit.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.click;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

/**
 * Submits the form the element belongs to.
 */
public class MobileWebSubmitFormNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully submitted the form";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    getElement().submit();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
