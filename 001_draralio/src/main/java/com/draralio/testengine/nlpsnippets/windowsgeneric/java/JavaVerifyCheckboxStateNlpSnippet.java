/*
 * Checks whether a checkbox is ticked by mapping the words checked or unchecked onto a boolean
 * check of the element's selected property.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyCheckboxStateNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }

  @Override
  protected void execute() throws Exception {
    String v = getTestData("test-data");
    // The value is trimmed but matched case-sensitively, so " checked " works and "Checked"
    // throws. A null value becomes an empty string and reaches the error.
    switch (v == null ? "" : v.trim()) {
      // The success message shows the untrimmed input.
      case "checked":   callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("selected", "True",  "False"), true); setSuccessMessage("Verified element is " + v); break;
      case "unchecked": callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("selected", "False", "False"), true); setSuccessMessage("Verified element is " + v); break;
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for javaVerifyCheckboxState.");
    }
  }
}
