package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE MAINFRAME CURSOR POSITION IN ..." →
 * {@code GetCursorPosition() → store}.
 */
public class MfStoreCursorPositionNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the returned position is stored as given.
     */
    @Override protected String getMethodName() { return "GetCursorPosition"; }
}
