package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE INTO THE MAINFRAME FIELD AT THE CURSOR AND HIT ENTER" →
 * {@code Input:TypeAndCommit("...", "<KEY>")}.
 */
public class MfTypeAndCommitNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }

    @Override protected String getMethodName() { return "TypeAndCommit"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string", "string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Text is sent as given; only the commit key in test-data2 is mapped to a mnemonic.
        return List.of(getTestData("test-data1"), MainframeKeys.keyMnemonic(getTestData("test-data2")));
    }
}
