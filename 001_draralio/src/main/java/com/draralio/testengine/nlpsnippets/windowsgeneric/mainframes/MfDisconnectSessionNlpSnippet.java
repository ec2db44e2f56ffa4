/*
 * Maps a disconnect step onto CloseSession, passing the step's test data as its single string
 * argument; the class name is not overridden here.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "DISCONNECT THE MAINFRAME EMULATOR SESSION ..." → {@code CloseSession("...")}.
 */
public class MfDisconnectSessionNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "CloseSession"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("string"); }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData());
    }
}
