/*
 * Moves the cursor by row and column, sending two test-data values to MoveCursorTo, both declared
 * as int.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "MOVE THE CURSOR TO ROW .. COLUMN .." → {@code MoveCursorTo(row, column)}.
 */
public class MfMoveCursorToNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "MoveCursorTo"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("int", "int"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Row comes first, then column, matching the two int types.
        return List.of(getTestData("test-data1"), getTestData("test-data2"));
    }
}
