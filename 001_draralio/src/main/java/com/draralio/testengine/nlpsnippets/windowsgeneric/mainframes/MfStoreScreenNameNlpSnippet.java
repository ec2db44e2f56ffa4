package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE MAINFRAME SCREEN NAME IN ..." →
 * {@code GetScreenName() → store}.
 */
public class MfStoreScreenNameNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the screen name is stored as returned.
     */
    @Override protected String getMethodName() { return "GetScreenName"; }
}
