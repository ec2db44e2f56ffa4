package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "SEND THE MAINFRAME EMULATOR KEY ..." → {@code SendKey("...")}; the given key token is
 * passed through unchanged as a single-key press.
 */
public class MfSendAidKeyNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "SendKey"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Unlike the press key snippet, no mnemonic mapping is applied to this value.
        return List.of(getTestData());
    }
}
