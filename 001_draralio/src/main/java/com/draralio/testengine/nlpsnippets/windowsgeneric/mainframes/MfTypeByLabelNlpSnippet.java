package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE TEXT INTO THE MAINFRAME FIELD NAMED ..." /
 * "TYPE INTO THE MAINFRAME FIELD NEAR ..." →
 * {@code Input:TypeByLabel("labelText", "text")}.
 */
public class MfTypeByLabelNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "TypeByLabel"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The step gives text first and label second; the call takes label first, so they are
        // swapped.
        return List.of(getTestData("test-data2"), getTestData("test-data1"));
    }
}
