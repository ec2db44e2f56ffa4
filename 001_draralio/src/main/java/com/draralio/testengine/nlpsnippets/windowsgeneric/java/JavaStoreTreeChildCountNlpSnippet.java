/*
 * Runs action jd.readTreeChildCount on Element.PerformAction and stores the output string in the
 * variable named by test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreTreeChildCountNlpSnippet extends JavaActionSnippet {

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
		// Only test-data1 is sent, under its own key. test-data is kept back because it names the
		// target variable.
		String value = callJava("Element", "PerformAction", List.of("string", "string"),
				List.of("jd.readTreeChildCount", agentData("test-data1", getTestData("test-data1"))), true).getOutput();
		// A null output is stored as "".
		if (value == null) {
			value = "";
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
