package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps a rule request to Deselect "Apple" from the fruit list to the
 * agent's DeselectItemByText action for dialogs and controls.
 */
public class DeselectItemNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "DeselectItemByText";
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
