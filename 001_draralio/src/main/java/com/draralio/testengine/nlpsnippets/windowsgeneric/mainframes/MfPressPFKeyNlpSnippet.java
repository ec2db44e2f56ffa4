/*
 * Presses a PF key by number: the step's test data goes to PressPFKey as one int argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "PRESS THE MAINFRAME EMULATOR PF KEY ..." → {@code PressPFKey(n)}.
 */
public class MfPressPFKeyNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "PressPFKey"; }

    @Override protected List<String> getArgumentDataTypes() { return List.of("int"); }

    @Override
    protected List<String> extractArgumentValues() {
        // The number is passed as text; the int type is only declared above.
        return List.of(getTestData());
    }
}
