/*
 * Checks, unchecks or toggles a checkbox by mapping test-data1 to a jd action for PerformAction,
 * sent with the no-argument agentData().
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCheckActionNlpSnippet extends JavaActionSnippet {

   @Override
   protected String getMethodName() {
      return "PerformAction";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return List.of("string", "string");
   }

   @Override
   protected List<String> extractArgumentValues() {
      String picked = getTestData("test-data1");
      // A null value becomes empty, and the value is trimmed, so " Check " matches. Matching is
      // case-sensitive, so "check" falls to the default and throws.
      switch (picked == null ? "" : picked.trim()) {
         case "Check":
            return List.of("jd.check", agentData());
         case "Uncheck":
            return List.of("jd.uncheck", agentData());
         case "Toggle":
            return List.of("jd.toggle", agentData());
         default:
            throw new IllegalArgumentException("Unsupported value \"" + picked + "\" for \"${test-data1} the checkbox #{ui-identifier}\". Supported values: Check, Uncheck.");
      }
   }

}
