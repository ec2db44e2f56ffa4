/*
 * Checks text anywhere on the screen. The trimmed phrase in test-data1 selects one of four checks,
 * and test-data2 supplies the text or pattern as the single argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyScreenTextNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        // Phrases must match word for word, including the parentheses in "contains (ignoring
        // upper/lower case) the text". A shortened "contains" throws.
        return switch (getTestData("test-data1").trim()) {
            case "contains the text" -> "VerifyScreenContains";
            case "does not contain the text" -> "VerifyScreenDoesNotContain";
            case "contains (ignoring upper/lower case) the text" -> "VerifyScreenContainsIgnoreCase";
            case "matches the text pattern" -> "VerifyScreenMatchesRegex";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data1"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // For the pattern case this same string is passed, so the value is the pattern itself.
        return List.of(getTestData("test-data2"));
    }
}
