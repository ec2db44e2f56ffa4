package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedStoreSnippet;

/**
 * Maps the NLP step "Store the selected option in {0}" (and similar rules) to the
 * agent's GetSelectedItemText action, which returns the visible text of the currently selected dropdown option.
 */
public class StoreSelectedOptionNlpSnippet extends WindowsAdvancedStoreSnippet {

	@Override
	protected String getMethodName() {
		// The result is stored exactly as the agent returns it.
		return "GetSelectedItemText";
	}
}
