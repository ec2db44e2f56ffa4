/*
 * Types into a field found by the text that follows it, calling Input:TypeByTrailingText with two
 * strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE INTO THE MAINFRAME FIELD FOLLOWED BY ..." →
 * {@code Input:TypeByTrailingText("...", "...")}.
 */
public class MfTypeByTrailingTextNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "TypeByTrailingText"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Swapped order: test-data2 is passed first and test-data1 second.
        return List.of(getTestData("test-data2"), getTestData("test-data1"));
    }
}
