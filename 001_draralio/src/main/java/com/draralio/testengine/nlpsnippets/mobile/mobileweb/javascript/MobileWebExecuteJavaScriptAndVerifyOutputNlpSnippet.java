/*
 * Runs the test data as JavaScript, turns its result into text and fails the step unless that text
 * equals test-data1 exactly.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Runs the JavaScript in the test data and passes when its result equals test-data1.
 */
public class MobileWebExecuteJavaScriptAndVerifyOutputNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed the JavaScript and verified its output";
  private static final String FAILURE_MESSAGE = "The JavaScript output is not as expected.<br>Expected=\"%s\"<br>Actual=\"%s\"";

  @Override
  protected void execute() throws Exception {
    // String.valueOf turns a script that returns nothing into "null" and a returned 5 into "5", so
    // test-data1 must use that text form.
    setActualValue(String.valueOf(getDriver().executeScript(getTestData())));
    StepAssert.assertThat(getTestData("test-data1").equals(getActualValue()), String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), getActualValue()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
