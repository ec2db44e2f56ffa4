/*
 * Types into a field found between two texts by calling Input:TypeByLabelAndTrailingText with
 * three strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE INTO THE MAINFRAME FIELD BETWEEN ... AND ..." →
 * {@code Input:TypeByLabelAndTrailingText("...", "...", "...")}.
 */
public class MfTypeBetweenNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "TypeByLabelAndTrailingText"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The order differs from the test data: test-data2 and test-data3 go first and test-data1
        // is moved to the end.
        return List.of(getTestData("test-data2"), getTestData("test-data3"), getTestData("test-data1"));
    }
}
