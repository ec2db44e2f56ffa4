/*
 * Verifies that a dialog matching test-data1 and titled test-data2 is present, retrying
 * jd.verifyDialogPresent until it succeeds or the step timeout runs out.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaCondDialogPresentNlpSnippet extends JavaActionSnippet {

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
      String match = getTestData("test-data1");
      String title = getTestData("test-data2");
      // getTimeout is read as seconds, so a timeout of 30 puts the deadline 30000 ms ahead.
      long deadline = System.currentTimeMillis() + getTimeout() * 1000L;
      // Poll every 250 ms until the dialog is found or the step timeout runs out.
      while (true) {
         try {
            // Each attempt gets the remaining whole seconds as its own timeout, floored at 1. With
            // 2.7 s left it gets 2, and with 0.4 s left it still gets 1.
            callJava("Screen", "PerformAction", List
                  .of("string", "string"), List.of("jd.verifyDialogPresent", agentData(
                  "test-data1", match, "test-data2", title)), false, Math.max(1L, (deadline - System.currentTimeMillis()) / 1000L));
            setSuccessMessage("Dialog " + match + " \"" + title + "\" is displayed");
            return;
         } catch (Exception e) {
            // Once another 250 ms wait would reach the deadline, the last failure is rethrown, so
            // the step fails with that call's own exception.
            if (System.currentTimeMillis() + 250L >= deadline) {
               throw e;
            }
            Thread.sleep(250L);
         }
      }
   }

}
