/*
 * Passes when findElement returns without throwing, with no check of displayed or enabled state;
 * the success message quotes the locator as findByType:elementDefinition.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

public class VerifyElementIsAvailableNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is present in this page";

  @Override
  public void execute() throws Exception {
    findElement();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));

  }

}
