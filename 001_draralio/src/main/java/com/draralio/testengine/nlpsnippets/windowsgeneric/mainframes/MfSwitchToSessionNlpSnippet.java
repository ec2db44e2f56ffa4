/*
 * Maps a switch-session step onto SwitchToSession, passing the step's test data as one string
 * argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "SWITCH THE MAINFRAME EMULATOR SESSION TO ..." → {@code SwitchToSession("...")}.
 */
public class MfSwitchToSessionNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "SwitchToSession"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        // Sent as given, with no trimming.
        return List.of(getTestData());
    }
}
