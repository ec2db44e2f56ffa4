/*
 * Types text into a labelled field and commits it with a key through Input:TypeByLabelAndCommit,
 * which takes three strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE INTO THE MAINFRAME FIELD ... AND HIT ENTER" →
 * {@code Input:TypeByLabelAndCommit("labelText", "text", "<KEY>")}.
 */
public class MfTypeByLabelAndCommitNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "TypeByLabelAndCommit"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Reordered to the (labelText, text, key) order: test-data2 is the label, test-data1 the
        // text, and test-data3 the key after keyMnemonic conversion.
        return List.of(getTestData("test-data2"), getTestData("test-data1"),
                MainframeKeys.keyMnemonic(getTestData("test-data3")));
    }
}
