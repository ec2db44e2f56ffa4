package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps a rule such as "Type {0} in combobox and select highlighted item"
 * to the agent's TypeAndSelect action.
 */
public class TypeAndSelectNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "TypeAndSelect";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The typed text is sent as given.
		return List.of(getTestData("test-data1"));
	}
}
