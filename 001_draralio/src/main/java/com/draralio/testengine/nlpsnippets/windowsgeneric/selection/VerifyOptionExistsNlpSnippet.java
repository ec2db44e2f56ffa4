package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedVerifySnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.List;

/**
 * Maps the NLP step "Verify {0} is in the dropdown" (and similar rules) to the
 * agent's ItemExists action and asserts the returned boolean string is "true".
 * Semantically identical to {@link VerifyItemExistsNlpSnippet}, kept as a separate NLP snippet.
 */
public class VerifyOptionExistsNlpSnippet extends WindowsAdvancedVerifySnippet {

	private static final String EXPECTED = "true";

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
		// The match is exact and case-sensitive, just as in VerifyItemExistsNlpSnippet.
		StepAssert.assertThat(EXPECTED.equals(actual),
				"Expected item existence \"" + EXPECTED + "\" but got \"" + actual
						+ "\" for item \"" + getTestData("test-data1") + "\"");
		setSuccessMessage("Item existence check passed.");
	}
}
