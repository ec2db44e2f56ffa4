package com.draralio.testengine.nlpsnippets.windowsgeneric.range;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Maps the NLP step "Verify the progress bar value is between 10 and 90" (and similar rules) to the
 * agent's GetRangeValue action then checks the numeric result falls within the configured bounds.
 */
public class VerifyValueBetweenNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String SUCCESS_MESSAGE = "Value is within the range.";
	private static final String FAILURE_MESSAGE = "Value \"%s\" is not between \"%s\" and \"%s\"";

	@Override
	protected String getMethodName() {
		return "GetRangeValue";
	}

	@Override
	protected void verifyOutput(String actual) {
		String min = getTestData("test-data1");
		String max = getTestData("test-data2");
		boolean within;
		try {
			double value = Double.parseDouble(actual.trim());
			// Both bounds are inclusive, so with bounds 10 and 90 the values 10 and 90 pass.
			// Bounds given in reverse order, such as 90 then 10, never match.
			within = value >= Double.parseDouble(min.trim()) && value <= Double.parseDouble(max.trim());
		} catch (NumberFormatException e) {
			// A non-numeric actual value, min or max makes the step fail instead of throwing.
			within = false;
		}
		// The raw strings are reported, not the parsed numbers.
		StepAssert.assertThat(within, String.format(FAILURE_MESSAGE, actual, min, max));
		setSuccessMessage(SUCCESS_MESSAGE);
	}
}
