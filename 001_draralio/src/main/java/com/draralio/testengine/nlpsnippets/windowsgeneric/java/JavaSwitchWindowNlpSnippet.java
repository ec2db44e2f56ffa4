/*
 * Sends action jd.switchWindow to PerformAction on Screen, with test-data1 under key match and
 * test-data2 under key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaSwitchWindowNlpSnippet extends JavaActionSnippet {

	/**
	 * Routes the PerformAction call to Screen instead of the class name inherited from
	 * JavaActionSnippet.
	 */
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
		return List.of("jd.switchWindow", agentData("match", getTestData("test-data1"),
				"test-data", getTestData("test-data2")));
	}
}
