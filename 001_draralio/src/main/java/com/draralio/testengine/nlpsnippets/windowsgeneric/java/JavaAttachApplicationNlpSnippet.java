/*
 * Attaches to an application through Application.AttachByTitle, passing test-data1, test-data2 and
 * the javaRuntimePath environment argument as three strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaAttachApplicationNlpSnippet extends JavaActionSnippet {

   @Override
   public Long getTimeout() {
      // Keeps at least 90: a larger inherited timeout is kept as it is, and a smaller one is
      // raised, so 30 becomes 90.
      return Math.max(90L, super.getTimeout());
   }

   @Override
   protected String getClassName() {
      return "Application";
   }

   @Override
   protected String getMethodName() {
      return "AttachByTitle";
   }

   @Override
   protected List<String> getArgumentDataTypes() {
      return List.of("string", "string", "string");
   }

   @Override
   protected List<String> extractArgumentValues() {
      return List.of(getTestData("test-data1"), getTestData("test-data2"), waEnvironmentArg("javaRuntimePath"));
   }

}
