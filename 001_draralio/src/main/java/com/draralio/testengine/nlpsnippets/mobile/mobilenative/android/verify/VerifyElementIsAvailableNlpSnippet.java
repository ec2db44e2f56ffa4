/*
 * Passes when the inherited findElement locates the element, with no display or enabled check, so
 * any failure is whatever findElement throws.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

public class VerifyElementIsAvailableNlpSnippet  extends ElementNlpSnippet {

  private static final String SUCCESS_MESSAGE = "The element corresponding to the locator \"%s:%s\" is present in this page";

  @Override
  public void execute() throws Exception {
    findElement();
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getFindByType(), getElementDefinition()));
  }
}
