/*
 * Picks the Generic class's present or not-present check from the step's default test data.
 * Arguments come from inherited behaviour, since none are overridden here.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

public class MfVerifyElementPresenceNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getClassName() {
        return "Generic";
    }

    @Override
    protected String getMethodName() {
        // Matching is exact and case-sensitive after trimming, so " Is Present" still throws.
        return switch(getTestData().trim()) {
            case "is present" -> "VerifyElementPresent";
            case "is not present" -> "VerifyElementNotPresent";
            default -> throw new IllegalArgumentException("Unsupported presence: " + getTestData());
        };
    }
}
