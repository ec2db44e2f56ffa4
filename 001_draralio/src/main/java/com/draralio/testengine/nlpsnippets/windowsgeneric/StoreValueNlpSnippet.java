/*
 * Reads the element's value through GetValue for the inherited store flow.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

public class StoreValueNlpSnippet extends WindowsAdvancedStoreSnippet {
  @Override
  protected String getMethodName() {
    return "GetValue";
  }
}
