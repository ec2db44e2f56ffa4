package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "switch to the Performance tab" (and similar rules) to the
 * agent's SelectItemByText action on a tab control.
 */
public class SelectTabNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "SelectItemByText";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The tab title goes to the agent as given.
		return List.of(getTestData("test-data1"));
	}
}
