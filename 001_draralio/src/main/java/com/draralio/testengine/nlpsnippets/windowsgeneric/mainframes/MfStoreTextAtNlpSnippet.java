package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "STORE THE MAINFRAME TEXT OF LENGTH .. AT ROW .., COLUMN .. IN .." →
 * {@code ReadAt(row, column, length) → store}. Argument order: (row, column, length).
 */
public class MfStoreTextAtNlpSnippet extends MainframeStoreSnippet {

    @Override protected String getMethodName() { return "ReadAt"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("int", "int", "int"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Test data order is length, row, column; reordered here to the call's (row, column,
        // length), e.g. 10, 3, 5 → (3, 5, 10).
        return List.of(getTestData("test-data2"), getTestData("test-data3"), getTestData("test-data1"));
    }

    @Override
    protected String storeVariableKey() { return "test-data4"; }
}
