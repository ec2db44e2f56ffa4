package com.draralio.testengine.nlpsnippets.windowsgeneric.range;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Maps the NLP step "Set volume slider to 75" (and similar rules) to the
 * agent's SetRangeValue action on a slider, scroll bar, or spin button.
 */
public class SetSliderValueNlpSnippet extends WindowsAdvancedActionSnippet {

	@Override
	protected String getMethodName() {
		return "SetRangeValue";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of("double");
	}

	@Override
	protected List<String> extractArgumentValues() {
		// The value is sent as text without parsing here, even though the declared type is double.
		return List.of(getTestData("test-data1"));
	}
}
