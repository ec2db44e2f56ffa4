/*
 * Runs the RemoveFromSelection method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class RemoveFromSelectionNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "RemoveFromSelection";
  }
}
