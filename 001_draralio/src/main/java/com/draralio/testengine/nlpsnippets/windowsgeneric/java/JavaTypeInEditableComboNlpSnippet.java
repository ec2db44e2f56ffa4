/*
 * Sends action jd.type with the test-data value, unchanged and under the same key, as
 * PerformAction's two string arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaTypeInEditableComboNlpSnippet extends JavaActionSnippet {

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
		return List.of("jd.type", agentData("test-data", getTestData("test-data")));
	}
}
