/*
 * Runs the inherited UFT method call, then compares the step's test-data text with the string form
 * of the returned value using exact, case-sensitive equals. The result goes to
 * StepAssert.assertThat with a failure message that quotes both values. A success message also
 * quotes both values.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.utilities.StepAssert;

public class VerifyUFTActionSnippet extends UftProxySnippet {
    private static final String SUCCESS_MESSAGE = "Expected value :%s and Actual value :%s are matched.";
    private static final String FAILURE_MESSAGE = "Step failed. Expected value :%s and Actual value :%s are not matched.";
    public VerifyUFTActionSnippet() {
        super();
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        final String data = "test-data";
        String expectedValue = getTestData(data);
        StepAssert.assertThat(expectedValue.equals(snippetReturnValue.toString()), String.format(FAILURE_MESSAGE, expectedValue, snippetReturnValue.toString()));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, expectedValue, snippetReturnValue.toString()));
    }

}
