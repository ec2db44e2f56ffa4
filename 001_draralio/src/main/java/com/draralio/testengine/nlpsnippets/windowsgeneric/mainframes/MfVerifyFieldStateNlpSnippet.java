/*
 * Picks the Label class's empty or not-empty check from the step's default test data, with no
 * argument overrides of its own.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

public class MfVerifyFieldStateNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Label";
    }

    @Override
    protected String getMethodName() {
        // Any other phrase throws, quoting the untrimmed input.
        return switch (getTestData().trim()) {
            case "is empty" -> "VerifyEmpty";
            case "is not empty" -> "VerifyNotEmpty";
            default ->  throw new IllegalArgumentException("Unsupported state: " + getTestData());
        };
    }
}
