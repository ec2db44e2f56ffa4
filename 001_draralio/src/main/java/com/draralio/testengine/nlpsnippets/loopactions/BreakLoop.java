/*
 * Loop-control step whose execution only sets a success message saying further iterations, or a
 * running step group, will stop.
 */
package com.draralio.testengine.nlpsnippets.loopactions;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;

public class BreakLoop extends NonDriverNLPSnippet {
  private static final String SUCCESS_MESSAGE = "Executed Successfully. Further iterations will not be executed" +
      ".<br>If it is a step group, group execution will be stopped.";

  @Override
  protected void execute() throws Exception {
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
