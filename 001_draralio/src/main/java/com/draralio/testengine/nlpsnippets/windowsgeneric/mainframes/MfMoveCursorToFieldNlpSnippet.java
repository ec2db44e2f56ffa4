/*
 * Maps a move-cursor-to-field step onto MoveCursorToField, passing the step's test data as one
 * string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "MOVE THE CURSOR TO THE MAINFRAME FIELD ..." → {@code MoveCursorToField("...")}.
 */
public class MfMoveCursorToFieldNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "MoveCursorToField"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The value is sent as given, with no trimming or checking here.
        return List.of(getTestData());
    }
}
