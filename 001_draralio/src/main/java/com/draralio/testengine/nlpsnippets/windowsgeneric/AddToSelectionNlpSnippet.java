/*
 * Runs the AddToSelection method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class AddToSelectionNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "AddToSelection";
  }
}
