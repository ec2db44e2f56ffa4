/*
 * Sets a table cell found by a lookup. It sends action jd.setCellWhere and all four test data
 * values to PerformAction as two strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaSetCellWhereNlpSnippet extends JavaActionSnippet {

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
		// Each value moves one key along: test-data1 under test-data, test-data2 under test-data1,
		// test-data3 under test-data2, test-data under test-data3. The sent key names therefore
		// differ from the step's.
		return List.of("jd.setCellWhere", agentData("test-data", getTestData("test-data1"),
				"test-data1", getTestData("test-data2"), "test-data2", getTestData("test-data3"),
				"test-data3", getTestData("test-data")));
	}
}
