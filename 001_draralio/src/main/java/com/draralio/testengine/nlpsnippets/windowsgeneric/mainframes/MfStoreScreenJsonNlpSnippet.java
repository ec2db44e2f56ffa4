package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "GET THE MAINFRAME SCREEN AS JSON INTO ..." →
 * {@code GetScreenAsJson() → store}.
 */
public class MfStoreScreenJsonNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the screen JSON is stored as returned.
     */
    @Override protected String getMethodName() { return "GetScreenAsJson"; }
}
