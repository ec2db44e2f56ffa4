package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "KEEP THE MAINFRAME EMULATOR SESSION OPEN AFTER A DISCONNECT" →
 * {@code KeepSessionWindowOpen("...")} — leaves the emulator window open after the
 * session disconnects.
 */
public class MfKeepSessionOpenNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "KeepSessionWindowOpen"; }

    /**
     * Takes one string argument from the default test data and forwards it to the emulator call.
     */
    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData());
    }
}
