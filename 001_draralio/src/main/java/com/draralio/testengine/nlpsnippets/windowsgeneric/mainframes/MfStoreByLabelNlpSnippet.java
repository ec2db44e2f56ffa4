/*
 * Reads the value next to a label through Label:ReadByLabel and names where it is stored: the
 * label comes from test-data1 and the target variable key is test-data2.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "STORE THE MAINFRAME VALUE NEAR ... IN ..." →
 * {@code Label:ReadByLabel("...") → store}.
 */
public class MfStoreByLabelNlpSnippet extends MainframeStoreSnippet {

    @Override protected String getClassName() { return "Label"; }

    @Override protected String getMethodName() { return "ReadByLabel"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data1"));
    }

    /**
     * Only the key name is returned here; test-data2 itself is not read in this class.
     */
    @Override
    protected String storeVariableKey() { return "test-data2"; }
}
