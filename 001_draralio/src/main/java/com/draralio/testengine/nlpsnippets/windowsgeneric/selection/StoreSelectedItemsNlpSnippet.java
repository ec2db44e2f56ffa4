package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedStoreSnippet;

/**
 * Maps the NLP step "Store the selected items of dropdown in {0}" and its synonyms
 * to the agent's GetSelectedItemText action, which returns the text of all currently selected items
 * in a list/tree/combo as a comma-separated string.
 */
public class StoreSelectedItemsNlpSnippet extends WindowsAdvancedStoreSnippet {

    @Override
    protected String getMethodName() {
        // The result is stored exactly as the agent returns it, with no splitting.
        return "GetSelectedItemText";
    }
}
