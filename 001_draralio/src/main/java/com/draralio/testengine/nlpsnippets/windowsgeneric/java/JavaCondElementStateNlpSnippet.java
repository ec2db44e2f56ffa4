/*
 * Verifies one element state chosen by test-data. Visibility and enabled states go through
 * Element.VerifyPropertyBool on the showing or enabled property, and editable or read-only go
 * through the jd.verifyEditable agent action.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondElementStateNlpSnippet extends JavaActionSnippet {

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
      // A null value becomes empty, and the value is trimmed before exact, case-sensitive
      // matching. An unknown state throws without calling the agent.
      switch (picked == null ? "" : picked.trim()) {
         case "displayed":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("showing", "True", "False"), true);
            return;
         case "not displayed":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("showing", "False", "True"), true);
            return;
         case "enabled":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("enabled", "True", "False"), true);
            return;
         case "disabled":
            callJava("Element", "VerifyPropertyBool", List.of("string", "bool", "bool"), List.of("enabled", "False", "False"), true);
            return;
         case "editable":
            // Both editable and read-only send the same action. They differ only in the test-data
            // value, which is the untrimmed picked string, so " editable " reaches the agent with
            // its spaces.
            callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.verifyEditable", agentData("test-data", picked)), true);
            return;
         case "read-only":
            callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.verifyEditable", agentData("test-data", picked)), true);
            return;
         default:
            throw new IllegalArgumentException("Unsupported state \"" + picked + "\" for javaCondElementState.");
      }
   }

}
