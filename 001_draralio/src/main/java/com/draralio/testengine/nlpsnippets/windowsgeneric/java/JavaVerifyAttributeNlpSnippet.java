/*
 * Checks one named property of the element against expected test data. execute fetches the
 * element's property map and rejects names the map lacks. It then turns the chosen node into a
 * string and passes test-data1, that string, test-data2 and a label to assertOperator.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

public class JavaVerifyAttributeNlpSnippet extends JavaActionSnippet {
  @Override protected String getMethodName() { return "PerformAction"; }           // generic, runs on the element
  @Override protected List<String> getArgumentDataTypes() { return List.of(); }
  @Override protected List<String> extractArgumentValues() { return List.of(); }
  @Override
  protected void execute() throws Exception {
    String attribute = getTestData("attribute");
    JsonNode props = fetchElementProperties();
    // A null or absent name fails before any comparison, and the message lists every top-level key
    // the map holds so the step can be corrected.
    if (attribute == null || !props.has(attribute)) {
      List<String> keys = new ArrayList<>();
      props.fieldNames().forEachRemaining(keys::add);
      throw new IllegalArgumentException("Unknown attribute \"" + attribute + "\"; available: " + String.join(", ", keys));
    }
    String actual = nodeAsString(props.get(attribute));
    assertOperator(getTestData("test-data1"), actual, getTestData("test-data2"), attribute);
  }
}
