/*
 * Verifies a labelled field's state. The trimmed phrase in test-data2 picks both the target class
 * and the method, and the label in test-data1 is the only argument. getClassName and getMethodName
 * must agree, so a new phrase has to be added to both switches.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyFieldStateByLabelNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        // The two input-oriented phrases go to Input. Every other phrase, including unsupported
        // ones, falls to Label here and is rejected only by getMethodName.
        return switch (getTestData("test-data2").trim()) {
            case "is editable", "accepts numbers only" -> "Input";
            default -> "Label"; // all others are handled by the Label class
        };
    }

    @Override
    protected String getMethodName() {
        // For example, "is editable" yields Input with VerifyFieldEditableByLabel, while "is
        // empty" yields Label with VerifyEmptyByLabel.
        return switch (getTestData("test-data2").trim()) {
            case "is empty" -> "VerifyEmptyByLabel";
            case "is not empty" -> "VerifyNotEmptyByLabel";
            case "is read-only (protected by the host)" -> "VerifyFieldProtectedByLabel";
            case "is editable" -> "VerifyFieldEditableByLabel";
            case "accepts numbers only" -> "VerifyFieldNumericOnlyByLabel";
            default -> throw new IllegalArgumentException("Unsupported state: " + getTestData("test-data2"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data1"));
    }
}
