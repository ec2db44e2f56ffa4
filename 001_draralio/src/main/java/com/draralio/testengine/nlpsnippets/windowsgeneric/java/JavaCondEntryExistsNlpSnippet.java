/*
 * Verifies that an option, item, tab or tree node labelled test-data2 exists. The trimmed entry
 * type in test-data1 selects the matching jd verify action for Element.PerformAction.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondEntryExistsNlpSnippet extends JavaActionSnippet {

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
      String entryType = getTestData("test-data1");
      String label = getTestData("test-data2");
      // A null entry type becomes empty and falls to the default error. Matching is exact and
      // case-sensitive, so "An option" is rejected.
      String t = entryType == null ? "" : entryType.trim();
      switch (t) {
         case "an option":
            // The agent's test-data1 is always the fixed text "equal to", and the label is sent
            // under test-data2.
            callJava("Element", "PerformAction", List
                  .of("string", "string"), List.of("jd.verifyOptionExists", agentData("test-data1", "equal to", "test-data2", label)), true);
            return;
         case "an item":
            callJava("Element", "PerformAction", List
                  .of("string", "string"), List.of("jd.verifyItemExists", agentData("test-data1", "equal to", "test-data2", label)), true);
            return;
         case "a tab":
            callJava("Element", "PerformAction", List
                  .of("string", "string"), List.of("jd.verifyTabExists", agentData("test-data1", "equal to", "test-data2", label)), true);
            return;
         case "a tree node":
            callJava("Element", "PerformAction", List
                  .of("string", "string"), List.of("jd.verifyTreeNodeExists", agentData(
                  "test-data1", "equal to", "test-data2", label)), true);
            return;
         default:
            // The message shows the raw, untrimmed entryType, so a null prints as "null".
            throw new IllegalArgumentException("Unsupported entry type \"" + entryType + "\" for javaCondEntryExists.");
      }
   }

}
