package com.draralio.testengine.nlpsnippets.windowsgeneric.menu;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "Click on Edit and Copy" (and similar menu
 * navigation steps) to the agent's SelectMenuByPath action, which clicks through a multi-level menu path sequentially.
 */
public class SelectMenuPathNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "SelectMenuByPath";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		// One entry, matching the one value returned by extractArgumentValues; the two lists stay
		// the same length.
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The single string argument is passed through unchanged, so the menu path is whatever the
		// step's first test-data value holds.
		return List.of(getTestData("test-data1"));
	}
}
