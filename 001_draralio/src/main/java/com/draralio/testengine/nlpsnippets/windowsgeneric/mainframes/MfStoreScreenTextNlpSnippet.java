package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE MAINFRAME PRESENTATION SPACE IN ..." →
 * {@code GetPresentationSpace() → store}.
 */
public class MfStoreScreenTextNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the whole presentation space text is stored.
     */
    @Override protected String getMethodName() { return "GetPresentationSpace"; }
}
