/*
 * Sends action jd.toggle with agentData called with no keys, as PerformAction's two string
 * arguments. It reads no test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaToggleNlpSnippet extends JavaActionSnippet {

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
		return List.of("jd.toggle", agentData());
	}
}
