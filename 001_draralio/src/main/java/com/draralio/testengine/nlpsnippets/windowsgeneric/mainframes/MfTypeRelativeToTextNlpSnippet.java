/*
 * Types beside a text anchor, choosing one of four Input methods from the direction phrase in
 * test-data2 and passing two string arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE TEXT INTO THE MAINFRAME FIELD <LEFT|RIGHT|ABOVE|BELOW> OF THE TEXT ..." →
 * {@code Input:TypeBeforeText/TypeAfterText/TypeAboveText/TypeBelowText}.
 *
 * <p>The direction in {@code test-data2} selects the method name.</p>
 */
public class MfTypeRelativeToTextNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() {
        // The trimmed phrase must match exactly, case included; for example "Below" or "right of"
        // throws IllegalArgumentException showing the untrimmed value.
        switch (getTestData("test-data2").trim()) {
            case "to the right of": return "TypeAfterText";
            case "to the left of":  return "TypeBeforeText";
            case "below":        return "TypeBelowText";
            case "above":        return "TypeAboveText";
            default:
                throw new IllegalArgumentException("Unsupported position: " + getTestData("test-data2"));
        }
    }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // test-data3 goes first and test-data1 second; test-data2 only picks the method.
        return List.of(getTestData("test-data3"), getTestData("test-data1"));
    }
}
