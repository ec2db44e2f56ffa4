/*
 * Stores the element's selected property into the variable named by test-data. The property is
 * read from the JSON object returned by fetchElementProperties.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

public class JavaStoreCheckStateNlpSnippet extends JavaActionSnippet {

	@Override
	protected String getMethodName() {
		return "PerformAction";
	}

	@Override
	protected List<String> getArgumentDataTypes() {
		return List.of();
	}

	@Override
	protected List<String> extractArgumentValues() {
		return List.of();
	}

	@Override
	protected void execute() throws Exception {
		JsonNode props = fetchElementProperties();
		String propName = "selected";
		String value;
		// Text of password fields is masked rather than stored
		if ("text".equals(propName) && "password text".equals(nodeAsString(props.get("accessibleRole")))) {
			value = "********";
		} else {
			// Unlike the attribute snippet, no presence check is made. A missing selected field
			// gives null from get, and whatever nodeAsString returns for it is stored.
			value = nodeAsString(props.get(propName));
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
