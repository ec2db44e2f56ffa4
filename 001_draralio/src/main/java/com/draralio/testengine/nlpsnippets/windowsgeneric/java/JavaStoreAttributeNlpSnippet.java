/*
 * Reads one named property of the element and stores it in the variable named by test-data. All
 * properties are first fetched as a JSON object. A missing or unknown attribute name fails with
 * the valid names listed, and the text of a password field is stored masked.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

public class JavaStoreAttributeNlpSnippet extends JavaActionSnippet {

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
		String propName = getTestData("attribute");
		// Checking has() before reading stops a mistyped name from storing an absent value. For
		// example, attribute "txet" fails with "available: " followed by every field name joined
		// by ", ". A null name fails the same way.
		if (propName == null || !props.has(propName)) {
			List<String> available = new ArrayList<>();
			props.fieldNames().forEachRemaining(available::add);
			throw new IllegalArgumentException(
					"Unknown attribute \"" + propName + "\"; available: " + String.join(", ", available));
		}
		String value;
		// Text of password fields is masked rather than stored
		if ("text".equals(propName) && "password text".equals(nodeAsString(props.get("accessibleRole")))) {
			// The mask is always eight asterisks, so the stored value does not reveal the real
			// length.
			value = "********";
		} else {
			value = nodeAsString(props.get(propName));
		}
		storeIntoVariable(getTestData("test-data"), value);
	}
}
