package com.draralio.testengine.nlpsnippets.windowsgeneric.range;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

/**
 * Maps the NLP step "Verify the slider is at 50" (and similar verifications) to the
 * agent's GetRangeValue action, comparing the slider's current value against the expected value.
 */
public class VerifySliderValueNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String SUCCESS_MESSAGE = "Slider value matches.";
	private static final String FAILURE_MESSAGE = "Slider value mismatch. Expected: \"%s\", actual: \"%s\"";

	@Override
	protected String getMethodName() {
		return "GetRangeValue";
	}

	@Override
	protected void verifyOutput(String actual) {
		// Expected value comes from the step's first test-data value.
		String expected = getTestData("test-data1");
		boolean matches;
		try {
			// Values within 1e-6 count as equal, so "75" and "75.0000001" match, while "75" and
			// "75.01" do not.
			matches = Math.abs(Double.parseDouble(actual.trim()) - Double.parseDouble(expected.trim())) < 1e-6;
		} catch (NumberFormatException e) {
			// Text that is not a number on either side makes the step fail instead of throwing.
			matches = false;
		}
		StepAssert.assertThat(matches, String.format(FAILURE_MESSAGE, expected, actual));
		setSuccessMessage(SUCCESS_MESSAGE);
	}
}
