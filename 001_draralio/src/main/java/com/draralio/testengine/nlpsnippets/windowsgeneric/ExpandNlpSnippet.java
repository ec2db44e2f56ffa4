/*
 * Runs the Expand method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class ExpandNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "Expand";
  }
}
