/*
 * Calls setTime on the resolved element, passing the step's test data parsed as a java.sql.Time
 * and replacing the parameters that beforeExecute populated.
 */
package com.draralio.testengine.nlpsnippets.uftwindows.calendar;

import com.draralio.testengine.nlpsnippets.uftwindows.WindowsUftElementNlpSnippet;

import java.sql.Time;

public class SetTimeSnippet extends WindowsUftElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Step executed successfully.";

  @Override
  protected void execute() throws Exception {
    String dateValue = getTestData("test-data");
    methodName = "setTime";
    paramDataTypes = new Class[1];
    paramValues = new Object[1];
    paramDataTypes[0] = Time.class;
    // Time.valueOf needs hh:mm:ss text, such as 14:05:00; any other text throws
    // IllegalArgumentException.
    paramValues[0] = Time.valueOf(dateValue);
    super.execute();
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
