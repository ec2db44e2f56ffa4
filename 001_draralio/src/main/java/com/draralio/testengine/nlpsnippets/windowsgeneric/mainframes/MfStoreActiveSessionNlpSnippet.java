package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

/**
 * "STORE THE ACTIVE MAINFRAME EMULATOR SESSION IN ..." →
 * {@code GetActiveSession() → store}.
 */
public class MfStoreActiveSessionNlpSnippet extends MainframeStoreSnippet {

    /**
     * Takes no arguments; the result is stored in the base snippet's variable.
     */
    @Override protected String getMethodName() { return "GetActiveSession"; }
}
