package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.Arrays;

/**
 * Maps the NLP step "Verify {0} is highlighted in the list" (and similar verifications) to the
 * agent's GetSelectedItemText action, comparing the currently selected item text against the expected value.
 */
public class VerifyItemSelectedNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String SUCCESS_MESSAGE = "Item \"%s\" is selected.";
	private static final String FAILURE_MESSAGE = "Item is NOT selected.<br>Expected selected:\"%s\"<br>Actually selected:\"%s\"";

	@Override
	protected String getMethodName() {
		return "GetSelectedItemText";
	}

	@Override
	protected void verifyOutput(String actual) {
		String expected = getTestData("test-data1");
		// The result is split on commas and each part trimmed. For example, the result "Apple,
		// Pear" matches the expected "Pear". The expected value itself is not trimmed, and a null
		// on either side fails.
		boolean selected = actual != null && expected != null
				&& Arrays.stream(actual.split(","))
						.map(String::trim).anyMatch(expected::equals);
		StepAssert.assertThat(selected,
				String.format(FAILURE_MESSAGE, getTestDataMaskResult("test-data1"), actual));
		setSuccessMessage(String.format(SUCCESS_MESSAGE, expected));
	}
}
