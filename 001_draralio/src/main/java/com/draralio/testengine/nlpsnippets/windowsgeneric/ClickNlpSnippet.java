/*
 * Runs the Click method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class ClickNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "Click";
  }
}
