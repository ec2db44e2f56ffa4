/*
 * Value check without a label. test-data1 names the comparison and test-data2 is the single
 * expected-text argument, both aimed at the Label class.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyFieldValueNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        // Unlike the by-label variant, the condition phrase is read from test-data1 here. "is
        // equal to" maps to the plain Verify method.
        return switch (getTestData("test-data1").trim()) {
            case "is equal to" -> "Verify";
            case "is not equal to" -> "VerifyNotEquals";
            case "contains" -> "VerifyContains";
            case "does not contain" -> "VerifyNotContains";
            case "is equal to (ignoring upper/lower case)" -> "VerifyEqualsIgnoreCase";
            case "starts with" -> "VerifyStartsWith";
            case "ends with" -> "VerifyEndsWith";
            case "matches the text pattern" -> "VerifyMatchesRegex";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data1"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Only the comparison phrase is trimmed. The expected text goes through exactly as
        // getTestData returns it.
        return List.of(getTestData("test-data2"));
    }
}
