/*
 * Checks that a session is running by calling Session.VerifySessionRunning with the test-data
 * value as a string. execute builds this call itself, which is why the argument-list methods
 * return empty lists.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondApplicationRunningNlpSnippet extends JavaActionSnippet {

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
   protected String getNamespace() {
      return "WinTestAutomation.Session.Controls";
   }

   @Override
   protected void execute() throws Exception {
      callJava("Session", "VerifySessionRunning", List.of("string"), List.of(getTestData("test-data")), false);
   }

}
