package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE AVAILABLE MAINFRAME EMULATOR SESSIONS IN ..." →
 * {@code GetAvailableSessions() → store}.
 */
public class MfStoreAvailableSessionsNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the result is stored in the base snippet's variable.
     */
    @Override protected String getMethodName() { return "GetAvailableSessions"; }
}
