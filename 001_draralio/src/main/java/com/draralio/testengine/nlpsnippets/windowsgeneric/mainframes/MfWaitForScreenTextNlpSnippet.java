/*
 * Waits for text to appear on or disappear from the screen. test-data1 picks the kind of wait and
 * test-data2 is the text, followed by the timeout.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForScreenTextNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        // The method names follow no single pattern, so the case-insensitive phrase maps to
        // WaitForScreenContainsIgnoreCase rather than to a WaitForText variant.
        return switch (getTestData("test-data1").trim()) {
            case "contains the text" -> "WaitForText";
            case "no longer contains the text" -> "WaitForTextToDisappear";
            case "contains (ignoring upper/lower case) the text" -> "WaitForScreenContainsIgnoreCase";
            default -> throw new IllegalArgumentException("Unsupported condition: " + getTestData("test-data1"));
        };
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data2"), String.valueOf(getTimeout().intValue()));
    }
}
