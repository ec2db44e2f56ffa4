/*
 * Runs one of five tree node actions, chosen by test-data1, on the node given in test-data2. Each
 * accepted mode maps to its own action name. Every mode sends the same agentData, with test-data2
 * under key test-data, as PerformAction's two string arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaTreeNodeActionNlpSnippet extends JavaActionSnippet {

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
		String mode = getTestData("test-data1");
		// Null becomes empty and the mode is trimmed, then matched case-sensitively against the
		// exact phrases. So " Double click " works, but "double click" or "Double-click" throws.
		return switch (mode == null ? "" : mode.trim()) {
			case "Expand" -> List.of("jd.expandNode", agentData("test-data", getTestData("test-data2")));
			case "Collapse" -> List.of("jd.collapseNode", agentData("test-data", getTestData("test-data2")));
			case "Click" -> List.of("jd.clickTreeNode", agentData("test-data", getTestData("test-data2")));
			case "Double click" -> List.of("jd.doubleClickTreeNode", agentData("test-data", getTestData("test-data2")));
			case "Right click" -> List.of("jd.rightClickTreeNode", agentData("test-data", getTestData("test-data2")));
			// Unknown or missing modes fail with the accepted phrases listed. The message shows
			// the untrimmed input, or "null".
			default -> throw new IllegalArgumentException("Unsupported value \"" + mode
					+ "\" for \"${test-data1} tree node ${test-data2} in tree #{ui-identifier}\". "
					+ "Supported values: Expand, Collapse, Click, Double click, Right click.");
		};
	}
}
