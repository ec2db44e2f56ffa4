package com.draralio.testengine.nlpsnippets.windowsgeneric.selection;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps a rule step "Select the third option" to the
 * agent's SelectItemByIndex action, which selects by a 0-based integer position.
 */
public class SelectOptionByIndexNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "SelectItemByIndex";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("int");
	}

	/**
	 * Auto-gen steps supply a 1-based position ("third option" → {@code "3"}),
	 * but the agent's {@code SelectItemByIndex} action takes a 0-based integer
	 * index. Convert here so the action lands on the right item.
	 */
	@Override
	protected List<String> extractArgumentValues() {
		// Surrounding spaces are trimmed first. Non-numeric text throws NumberFormatException
		// before the range check is reached.
		int position = Integer.parseInt(getTestData("test-data1").trim());
		if (position < 1) {
			throw new IllegalArgumentException(
					"Position must be >= 1 (got " + position + "); positions are 1-based.");
		}
		// For example "3" becomes "2".
		return List.of(String.valueOf(position - 1));
	}
}
