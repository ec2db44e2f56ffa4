package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "DoubleClick on the file list item {0}" and its synonyms
 * to the agent's DoubleClickItemByText action, which locates an item by its
 * visible text in a list, tree, or data grid and double-clicks it.
 */
public class DoubleClickItemNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "DoubleClickItemByText";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The item text goes to the agent as given; matching it against the item is left to the
		// agent.
		return List.of(getTestData("test-data1"));
	}
}
