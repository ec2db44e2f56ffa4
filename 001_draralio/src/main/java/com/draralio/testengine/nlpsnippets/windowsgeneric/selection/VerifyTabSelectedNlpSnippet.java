package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Maps the NLP step "Verify the 'General' tab is currently active" (and similar verifications) to the
 * agent's GetSelectedItemText action, comparing the currently selected tab title against the expected value.
 */
public class VerifyTabSelectedNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String SUCCESS_MESSAGE = "Tab \"%s\" is selected.";
	private static final String FAILURE_MESSAGE = "The selected tab is not as expected.<br>Expected:\"%s\"<br>Actual:\"%s\"";

	@Override
	protected String getMethodName() {
		return "GetSelectedItemText";
	}

	@Override
	protected void verifyOutput(String actual) {
		String expected = getTestData("test-data1");
		// The title must match exactly, with no trimming or case folding. A null result fails.
		StepAssert.assertThat(actual != null && actual.equals(expected),
				String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), actual));
		setSuccessMessage(String.format(SUCCESS_MESSAGE, actual));
	}
}
