/*
 * Waits for a labelled field to reach a value. test-data2 picks containment or exact match,
 * test-data1 is the label and test-data3 the expected text, followed by the timeout.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForFieldValueNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        // Only these two trimmed, case-sensitive phrases are accepted, and any other throws.
        return switch (getTestData("test-data2").trim()) {
            case "contains the text" -> "WaitForFieldContainsByLabel";
            case "has the exact value" -> "WaitForFieldEqualsByLabel";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data2"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // test-data2 is skipped because it holds the condition rather than an argument.
        return List.of(getTestData("test-data1"), getTestData("test-data3"), String.valueOf(getTimeout().intValue()));
    }
}
