package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

/**
 * Maps the NLP step "Verify {0} does not exist in the dropdown" to the
 * agent's ItemExists action and asserts the returned boolean string is "false".
 */
public class VerifyItemNotExistsNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String EXPECTED = "false";

	@Override
	protected String getMethodName() {
		return "ItemExists";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		return List.of(getTestData("test-data1"));
	}

	@Override
	protected void verifyOutput(String actual) {
		// The match is exact and case-sensitive, so only a result of exactly "false" passes; null
		// or any other text fails.
		StepAssert.assertThat(EXPECTED.equals(actual),
				"Expected item existence \"" + EXPECTED + "\" but got \"" + actual
						+ "\" for item \"" + getTestData("test-data1") + "\"");
		setSuccessMessage("Item existence check passed.");
	}
}
