/*
 * Looks up the element, scrolling if required, then appends a presence message naming the locator;
 * it checks no state such as visibility or enablement.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

import com.draralio.testengine.nlpsnippets.web.ElementActionNlpSnippet;

import org.apache.commons.lang3.StringUtils;

public class VerifyElementIsAvailableNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is present in this page";

  @Override
  public void execute() throws Exception {
    findElementAndScrollIfRequire();
    // defaultString keeps a missing scroll message from printing as "null".
    this.setSuccessMessage(StringUtils.defaultString(this.getSuccessMessage()) +
      String.format(SUCCESS_MESSAGE, getFindByType(),getElementDefinition()));
  }
}
