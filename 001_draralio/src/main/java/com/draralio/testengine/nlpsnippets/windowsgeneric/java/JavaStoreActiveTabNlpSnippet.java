/*
 * Runs action jd.readActiveTab on Element.PerformAction from execute and stores the output in the
 * variable named by test-data. execute does not call super, so the two argument methods only
 * return empty lists.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreActiveTabNlpSnippet extends JavaActionSnippet {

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
				List.of("jd.readActiveTab", agentData()), true).getOutput();
		// A null output is stored as empty text, so the variable receives a string rather than
		// null.
		if (value == null) {
			value = "";
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
