/*
 * Clicks a toolbar item by overriding execute to call Element.PerformAction with
 * jd.clickToolbarItem and test-data1. The argument-list methods return empty lists because execute
 * supplies its own.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaClickToolbarItemNlpSnippet extends JavaActionSnippet {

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
      callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.clickToolbarItem", agentData("test-data1", getTestData("test-data1"))), true);
   }

}
