/*
 * Reads the element's toggle state through GetToggleState for the inherited store flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class StoreToggleStateNlpSnippet extends WindowsAdvancedStoreSnippet {
  @Override
  protected String getMethodName() {
    return "GetToggleState";
  }
}
