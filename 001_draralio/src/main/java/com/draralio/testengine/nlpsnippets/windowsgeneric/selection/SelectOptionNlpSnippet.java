package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "Select {0} from dropdown" (and similar rules) to the
 * agent's SelectItemByText action, which selects the option matching the given visible text in a combo box or list control.
 */
public class SelectOptionNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "SelectItemByText";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("string");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The option text goes to the agent as given, with no trimming.
		return List.of(getTestData("test-data1"));
	}
}
