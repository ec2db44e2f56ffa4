/*
 * Reads an element property with GetProperty for the inherited store flow, passing the attribute
 * name from getAttribute as the single string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import java.util.List;

public class StoreAttributeNlpSnippet extends WindowsAdvancedStoreSnippet {
  @Override
  protected String getMethodName() {
    return "GetProperty";
  }

  @Override
  protected List<String> getArgumentDataTypes() {
    return List.of("string");
  }

  @Override
  protected List<String> extractArgumentValues() {
    return List.of(getAttribute());
  }
}
