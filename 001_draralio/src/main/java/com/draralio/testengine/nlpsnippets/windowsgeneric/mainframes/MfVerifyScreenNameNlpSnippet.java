/*
 * Verifies the current screen name. The condition sits in test-data1 and the name to compare in
 * test-data2.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyScreenNameNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        // There is no getClassName override, so the inherited class name is used. "is" maps to
        // VerifyScreenName, "contains" to VerifyScreenNameContains, and anything else throws.
        return switch (getTestData("test-data1").trim()) {
            case "is" -> "VerifyScreenName";
            case "contains" -> "VerifyScreenNameContains";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data1"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The name is passed without trimming by this class.
        return List.of(getTestData("test-data2"));
    }
}
