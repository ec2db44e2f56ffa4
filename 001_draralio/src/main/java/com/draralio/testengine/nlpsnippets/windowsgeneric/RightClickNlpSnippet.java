/*
 * Runs the RightClick method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class RightClickNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "RightClick";
  }
}
