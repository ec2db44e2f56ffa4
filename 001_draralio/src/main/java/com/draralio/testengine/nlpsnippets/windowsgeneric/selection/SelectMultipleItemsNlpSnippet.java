package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "Select {0} and {1} from the list" (and similar rules) to the
 * agent's SelectItemsByText action, which selects every item whose visible text appears in a comma-separated list.
 */
public class SelectMultipleItemsNlpSnippet extends WindowsAdvancedActionSnippet {

    @Override
    protected String getMethodName() {
        return "SelectItemsByText";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // One string holding the whole list is sent; it is not split here.
        return List.of(getTestData("test-data1"));
    }
}
