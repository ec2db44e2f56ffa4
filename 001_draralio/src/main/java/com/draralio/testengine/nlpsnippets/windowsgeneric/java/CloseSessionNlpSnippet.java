/*
 * Closes a session by naming the CloseSession method of the Session class in the
 * WinTestAutomation.Session.Controls namespace.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class CloseSessionNlpSnippet extends JavaActionSnippet {

   @Override
   protected String getNamespace() {
      return "WinTestAutomation.Session.Controls";
   }

   @Override
   protected String getClassName() {
      return "Session";
   }

   @Override
   protected String getMethodName() {
      return "CloseSession";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return java.util.List.of("string");
   }

   @Override
   protected List<String> extractArgumentValues() {
      // One value for the one declared "string" type.
      return java.util.List.of(getTestData("test-data"));
   }

}
