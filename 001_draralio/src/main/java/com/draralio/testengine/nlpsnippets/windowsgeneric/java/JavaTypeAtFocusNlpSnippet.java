/*
 * Sends action jd.typeAtFocus with the test-data value under the same key to PerformAction on
 * Screen, which getClassName returns in place of the inherited class.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaTypeAtFocusNlpSnippet extends JavaActionSnippet {

	@Override
	protected String getClassName() {
		return "Screen";
	}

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
		return List.of("jd.typeAtFocus", agentData("test-data", getTestData("test-data")));
	}
}
