/*
 * Passes once the element lookup with scrolling returns; no state of the element is checked.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.apache.commons.lang3.StringUtils;

/**
 * Passes when the element is present on the page.
 */
public class WebVerifyElementIsAvailableNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is present in this page";

  @Override
  protected void execute() throws Exception {
    findElementAndScrollIfRequire();
    // Appends to any success message already set, with defaultString turning a null one into an
    // empty prefix.
    setSuccessMessage(StringUtils.defaultString(getSuccessMessage()) + String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
