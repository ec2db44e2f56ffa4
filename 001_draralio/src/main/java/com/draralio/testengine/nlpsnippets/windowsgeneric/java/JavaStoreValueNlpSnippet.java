/*
 * Runs action jd.readValue on Element.PerformAction with agentData called with no keys. The output
 * string is stored in the variable named by test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreValueNlpSnippet extends JavaActionSnippet {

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
		String value = callJava("Element", "PerformAction", List.of("string", "string"),
				List.of("jd.readValue", agentData()), true).getOutput();
		// A null output is replaced by "" so the variable always receives a string.
		if (value == null) {
			value = "";
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
