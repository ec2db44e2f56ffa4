package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Maps the NLP step "Verify the selected option should be {0}" (and similar verifications) to the
 * agent's GetSelectedItemText action, comparing the currently selected dropdown/list item against the expected value.
 */
public class VerifySelectedOptionNlpSnippet extends WindowsAdvancedVerifySnippet {

    private static final String SUCCESS_MESSAGE = "Successfully verified the selected option. Actual: \"%s\"";
    private static final String FAILURE_MESSAGE = "The selected option is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

    @Override
    protected String getMethodName() {
        return "GetSelectedItemText";
    }

    @Override
    protected void verifyOutput(String actual) {
        String expected = getTestData("test-data1");
        // The whole string must match exactly: no trimming, no case folding and no splitting of
        // multiple selections. A null result fails.
        StepAssert.assertThat(actual != null && actual.equals(expected),
                String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), actual));
        setSuccessMessage(String.format(SUCCESS_MESSAGE, actual));
    }
}
