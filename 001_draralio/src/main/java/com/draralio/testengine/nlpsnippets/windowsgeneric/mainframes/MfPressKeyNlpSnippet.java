/*
 * Sends one emulator key through SendKey after converting the step's key name with
 * MainframeKeys.keyMnemonic.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "PRESS THE MAINFRAME EMULATOR KEY ..." → {@code SendKey("<KEY>")}.
 */
public class MfPressKeyNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "SendKey"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The converted mnemonic, not the raw test data, is what reaches SendKey.
        return List.of(MainframeKeys.keyMnemonic(getTestData()));
    }
}
