package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "Scroll to element {0}" (and similar scroll-to
 * steps) to the agent's ScrollItemIntoView action, which scrolls the item into view inside list/tree/grid containers.
 */
public class ScrollToItemNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "ScrollItemIntoView";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The item text goes to the agent as given, with no trimming.
		return List.of(getTestData("test-data1"));
	}
}
