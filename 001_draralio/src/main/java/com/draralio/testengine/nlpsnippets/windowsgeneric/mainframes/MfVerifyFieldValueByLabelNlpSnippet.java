/*
 * Checks a labelled field's text against an expected value. test-data2 names the comparison,
 * test-data1 gives the label and test-data3 the expected text. The type list and the value list
 * are kept the same length and in the same order.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyFieldValueByLabelNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        // Each phrase maps to a ByLabel method on Label. The match is on the trimmed phrase and is
        // case-sensitive, so "Contains" is rejected.
        return switch (getTestData("test-data2").trim()) {
            case "is equal to" -> "VerifyByLabel";
            case "is not equal to" -> "VerifyNotEqualsByLabel";
            case "contains" -> "VerifyContainsByLabel";
            case "does not contain" -> "VerifyNotContainsByLabel";
            case "is equal to (ignoring upper/lower case)" -> "VerifyEqualsIgnoreCaseByLabel";
            case "starts with" -> "VerifyStartsWithByLabel";
            case "ends with" -> "VerifyEndsWithByLabel";
            case "matches the text pattern" -> "VerifyMatchesRegexByLabel";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data2"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The label comes first and the expected text second, each paired with one "string" type.
        // test-data2 is left out because it holds the comparison.
        return List.of(
                getTestData("test-data1"),
                getTestData("test-data3")
        );
    }
}
