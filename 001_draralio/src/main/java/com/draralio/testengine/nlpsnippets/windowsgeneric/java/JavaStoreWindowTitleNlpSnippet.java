/*
 * Stores the active window title into the variable named by test-data. It calls
 * Screen.GetActiveWindowTitle with empty type and value lists, not an Element action.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaStoreWindowTitleNlpSnippet extends JavaActionSnippet {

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
		String value = callJava("Screen", "GetActiveWindowTitle", List.of(), List.of(), false).getOutput();
		// A null title is stored as empty text.
		if (value == null) {
			value = "";
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
