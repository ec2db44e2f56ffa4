/*
 * Verifies one of six element states named in test-data. The visibility and enabled states become
 * boolean checks of the showing and enabled properties, while editable and read-only go to an
 * agent action.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaVerifyElementStateNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }

  @Override
  protected void execute() throws Exception {
    String v = getTestData("test-data");
    // Matching is trimmed and case-sensitive; null becomes an empty string and so lands in the
    // error branch.
    switch (v == null ? "" : v.trim()) {
      // Each boolean check sends the property name and two strings typed as bool. The second
      // argument is True for a positive state and False for its negative.
      case "displayed":     callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("showing", "True",  "False"), true); setSuccessMessage("Verified element is " + v); break;
      case "not displayed": callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("showing", "False", "True"),  true); setSuccessMessage("Verified element is " + v); break;
      case "enabled":       callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("enabled", "True",  "False"), true); setSuccessMessage("Verified element is " + v); break;
      case "disabled":      callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("enabled", "False", "False"), true); setSuccessMessage("Verified element is " + v); break;
      // editable and read-only share jd.verifyEditable and differ only in the word sent as
      // test-data, so the agent receives the state to check.
      case "editable":      callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.verifyEditable", agentData("test-data", v)), true); setSuccessMessage("Verified element is " + v); break;
      case "read-only":     callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.verifyEditable", agentData("test-data", v)), true); setSuccessMessage("Verified element is " + v); break;
      default: throw new IllegalArgumentException("Unsupported value \"" + v + "\" for javaVerifyElementState.");
    }
  }
}
