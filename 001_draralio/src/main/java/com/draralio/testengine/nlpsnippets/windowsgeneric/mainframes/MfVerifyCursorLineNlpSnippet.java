/*
 * Checks the cursor's row or column against a number: test-data1 picks VerifyCursorRow or
 * VerifyCursorColumn, and test-data2 is passed as one int argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "VERIFY THE MAINFRAME CURSOR IS IN THE ROW|COLUMN .." →
 * {@code VerifyCursorRow/VerifyCursorColumn(number)}.
 */
public class MfVerifyCursorLineNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        // Only the exact trimmed words row and column are accepted; for example "Row" throws
        // IllegalArgumentException.
        switch (getTestData("test-data1").trim()) {
            case "row":    return "VerifyCursorRow";
            case "column": return "VerifyCursorColumn";
            default:
                throw new IllegalArgumentException("Unsupported line: " + getTestData("test-data1"));
        }
    }

    @Override protected List<String> getArgumentDataTypes() { return List.of("int"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data2"));
    }
}
