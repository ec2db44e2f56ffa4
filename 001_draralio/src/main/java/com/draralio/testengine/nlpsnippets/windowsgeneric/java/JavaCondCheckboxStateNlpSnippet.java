/*
 * Verifies that a checkbox is checked or unchecked by calling Element.VerifyPropertyBool on its
 * selected property with the expected value True or False.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondCheckboxStateNlpSnippet extends JavaActionSnippet {

   @Override
   protected String getMethodName() {
      return "PerformAction";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return List.of();
   }

   @Override
   protected List<String> extractArgumentValues() {
      return List.of();
   }

   @Override
   protected void execute() throws Exception {
      String picked = getTestData("test-data");
      // A null value becomes empty, and the value is trimmed. Matching is case-sensitive, so
      // anything other than checked or unchecked throws before any call is made.
      switch (picked == null ? "" : picked.trim()) {
         case "checked":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("selected", "True", "False"), true);
            return;
         case "unchecked":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("selected", "False", "False"), true);
            return;
         default:
            throw new IllegalArgumentException("Unsupported state \"" + picked + "\" for javaCondCheckboxState.");
      }
   }

}
