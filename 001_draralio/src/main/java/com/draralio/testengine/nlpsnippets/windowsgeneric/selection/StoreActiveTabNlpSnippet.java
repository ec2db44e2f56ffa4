package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedStoreSnippet;

/**
 * Maps a rule "Store the active tab title in {0}"
 * to the agent's GetSelectedItemText action, which returns the title of the currently selected tab.
 */
public class StoreActiveTabNlpSnippet extends WindowsAdvancedStoreSnippet {

	@Override
	protected String getMethodName() {
		// The same agent action that reads list and dropdown selections reads the active tab.
		return "GetSelectedItemText";
	}
}
