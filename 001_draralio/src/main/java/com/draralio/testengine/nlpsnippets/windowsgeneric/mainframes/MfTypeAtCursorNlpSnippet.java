package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "TYPE INTO THE MAINFRAME FIELD AT THE CURSOR" / "TYPES ... AT THE CURRENT CURSOR POSITION" →
 * {@code SendTextAtCursor("...")}.
 */
public class MfTypeAtCursorNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "SendTextAtCursor"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The text is typed exactly as given, including any leading or trailing spaces.
        return List.of(getTestData());
    }
}
