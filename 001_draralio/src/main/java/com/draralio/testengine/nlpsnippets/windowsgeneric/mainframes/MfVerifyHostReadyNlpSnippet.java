/*
 * Emits a fixed VerifyHostReady call that takes no arguments and reads no test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifyHostReadyNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "VerifyHostReady";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        // Both lists are empty, so the type and value lists stay the same length.
        return List.of();
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of();
    }
}
