/*
 * Sends action jd.setSlider with test-data under the same key as PerformAction's two string
 * arguments. The value is passed through without any check here.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaSetValueNlpSnippet extends JavaActionSnippet {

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
		return List.of("jd.setSlider", agentData("test-data", getTestData("test-data")));
	}
}
