/*
 * Emits a fixed VerifySessionAvailable call whose single string argument is the step's default
 * test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfVerifySessionAvailableNlpSnippet extends MainframeActionSnippet {
    @Override
    protected String getMethodName() {
        return "VerifySessionAvailable";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // No trimming or validation is applied to this value before it is passed on.
        return List.of(getTestData());
    }
}
