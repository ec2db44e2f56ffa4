/*
 * Checks the cursor against a row and column by sending test-data1 and test-data2 to
 * VerifyCursorPosition as two int arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "VERIFY THE MAINFRAME CURSOR IS AT ROW .. COLUMN .." →
 * {@code VerifyCursorPosition(row, column)}.
 */
public class MfVerifyCursorPositionNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "VerifyCursorPosition"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("int", "int"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Row first, then column, in the order of the two int types.
        return List.of(getTestData("test-data1"), getTestData("test-data2"));
    }
}
