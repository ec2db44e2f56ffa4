/*
 * Reads a table cell by position and stores the output in the variable named by test-data. It
 * calls Element.PerformAction directly from execute with action jd.readCell.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreCellByPositionNlpSnippet extends JavaActionSnippet {

	@Override
	protected String getMethodName() {
		return "PerformAction";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of();
	}

	@Override
	protected List<String> extractArgumentValues() {
		return List.of();
	}

	@Override
	protected void execute() throws Exception {
		// The position joins test-data1 and test-data2 with a colon, so 4 and 2 become "4:2".
		// test-data is not sent, because it names the target variable.
		String value = callJava("Element", "PerformAction", List.of("string", "string"),
				List.of("jd.readCell",
						agentData("test-data", getTestData("test-data1") + ":" + getTestData("test-data2"))),
				true).getOutput();
		// A null output is stored as empty text.
		storeIntoVariable(getTestData("test-data"), value == null ? "" : value);
	}
}
