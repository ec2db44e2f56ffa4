/*
 * Reads the cell found by a lookup given in test-data1 to test-data3 and stores the output in the
 * variable named by test-data, through Element.PerformAction with action jd.readCellWhere.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreCellWhereNlpSnippet extends JavaActionSnippet {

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
		// Unlike the set-cell snippet, each key keeps its own name here. test-data is left out of
		// agentData because it names the variable the result goes into.
		String value = callJava("Element", "PerformAction", List.of("string", "string"), List.of("jd.readCellWhere",
				agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2"),
						"test-data3", getTestData("test-data3"))),
				true).getOutput();
		// Null output becomes empty text before storing.
		if (value == null) {
			value = "";
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
