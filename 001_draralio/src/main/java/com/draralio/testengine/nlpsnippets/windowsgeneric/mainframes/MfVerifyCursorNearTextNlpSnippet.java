/*
 * Checks whether the cursor sits before or after a given text: test-data1 selects the verify
 * method and test-data2 is the text, passed as one string.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "VERIFY THE MAINFRAME CURSOR IS BEFORE/AFTER THE TEXT ..." →
 * {@code VerifyCursorBeforeText/VerifyCursorAfterText(text)}.
 */
public class MfVerifyCursorNearTextNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        // Matching is exact after trimming, so only before and after are accepted; anything else,
        // such as "Before", throws IllegalArgumentException.
        switch (getTestData("test-data1").trim()) {
            case "after":  return "VerifyCursorAfterText";
            case "before": return "VerifyCursorBeforeText";
            default:
                throw new IllegalArgumentException("Unsupported position: " + getTestData("test-data1"));
        }
    }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data2"));
    }
}
