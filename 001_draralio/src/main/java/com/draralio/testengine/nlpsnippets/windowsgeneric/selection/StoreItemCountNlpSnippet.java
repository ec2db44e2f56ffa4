package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedStoreSnippet;

/**
 * Maps the NLP step "Store the count of items in {0}" (and similar rules) to the
 * agent's GetItemCount action, which returns the integer number of rows/items in a list, tree, or grid.
 */
public class StoreItemCountNlpSnippet extends WindowsAdvancedStoreSnippet {

	@Override
	protected String getMethodName() {
		// The count comes back as the agent's text result; it is not parsed here.
		return "GetItemCount";
	}
}
