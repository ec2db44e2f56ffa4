/*
 * Runs the ScrollIntoView method on the target element through the inherited action flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class ScrollIntoViewNlpSnippet extends WindowsAdvancedActionSnippet {
  @Override
  protected String getMethodName() {
    return "ScrollIntoView";
  }
}
