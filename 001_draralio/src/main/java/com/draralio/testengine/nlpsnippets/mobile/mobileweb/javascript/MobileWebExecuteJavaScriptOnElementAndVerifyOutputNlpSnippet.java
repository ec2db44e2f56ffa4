/*
 * Runs the test-data script in the browser with the located element as its first argument, turns
 * the result into text and compares it exactly with test-data1.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.javascript;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Runs the JavaScript in the test data with the element as arguments[0] and passes when its result equals test-data1.
 */
public class MobileWebExecuteJavaScriptOnElementAndVerifyOutputNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully executed the JavaScript on the element and verified its output";
  private static final String FAILURE_MESSAGE = "The JavaScript output is not as expected.<br>Expected=\"%s\"<br>Actual=\"%s\"";

  @Override
  protected void execute() throws Exception {
    findElement();
    // String.valueOf turns a null script result into the text "null", so a script that returns
    // nothing matches only when test-data1 is "null".
    setActualValue(String.valueOf(getDriver().executeScript(getTestData(), getElement())));
    StepAssert.assertThat(getTestData("test-data1").equals(getActualValue()), String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), getActualValue()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}
