/*
 * Runs the Collapse method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class CollapseNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "Collapse";
  }
}
