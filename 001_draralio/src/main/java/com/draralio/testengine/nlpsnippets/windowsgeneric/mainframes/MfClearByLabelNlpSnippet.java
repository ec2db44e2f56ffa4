/*
 * Maps a clear-by-label step onto the Input class's ClearByLabel method, passing the step's test
 * data as its one string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "CLEAR THE MAINFRAME INPUT FIELD NEAR ..." → {@code Input:ClearByLabel("...")}.
 */
public class MfClearByLabelNlpSnippet extends MainframeActionSnippet {

    @Override protected String getClassName() { return "Input"; }
    @Override protected String getMethodName() { return "ClearByLabel"; }
    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // One value, matching the one string type declared above.
        return List.of(getTestData());
    }
}
