/*
 * Checks or unchecks a checkbox cell in the table row found by another column's value. test-data1
 * picks the action name, and both modes send the same agentData as PerformAction's second string.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaSetCellCheckboxWhereNlpSnippet extends JavaActionSnippet {

	@Override
	protected String getMethodName() {
		return "PerformAction";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string", "string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		String mode = getTestData("test-data1");
		// Null becomes empty and surrounding spaces are trimmed, so " check " matches. Matching is
		// case-sensitive, so "Check" reaches the error branch.
		return switch (mode == null ? "" : mode.trim()) {
			// Keys are reassigned: test-data2 (checkbox column) goes under test-data, test-data3
			// (lookup column) under test-data1, and test-data (lookup value) under test-data2,
			// following the step wording in the error text.
			case "check" -> List.of("jd.checkCellWhere",
					agentData("test-data", getTestData("test-data2"), "test-data1",
							getTestData("test-data3"), "test-data2", getTestData("test-data")));
			case "uncheck" -> List.of("jd.uncheckCellWhere",
					agentData("test-data", getTestData("test-data2"), "test-data1",
							getTestData("test-data3"), "test-data2", getTestData("test-data")));
			// Any other mode, including a missing one, is rejected. The message shows the raw
			// untrimmed value, or "null".
			default -> throw new IllegalArgumentException("Unsupported value \"" + mode
					+ "\" for \"In table #{ui-identifier} ${test-data1} the checkbox in column ${test-data2} in the row where column ${test-data3} value is ${test-data}\". "
					+ "Supported values: check, uncheck.");
		};
	}
}
