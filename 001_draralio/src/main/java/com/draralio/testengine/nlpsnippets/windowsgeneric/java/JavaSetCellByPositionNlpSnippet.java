/*
 * Builds the two string arguments for PerformAction: the action name jd.typeIntoCell and
 * agentData, with test-data3 under key test-data and a position under key test-data1.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaSetCellByPositionNlpSnippet extends JavaActionSnippet {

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
		// The position joins test-data1 and test-data2 with a colon, so 3 and 1 become "3:1". A
		// null part appears as the text "null".
		return List.of("jd.typeIntoCell", agentData("test-data", getTestData("test-data3"),
				"test-data1", getTestData("test-data1") + ":" + getTestData("test-data2")));
	}
}
