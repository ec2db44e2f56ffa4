/*
 * Emits a fixed WaitForHost call whose only argument is the step timeout, converted with intValue.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForHostNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitForHost";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The timeout is turned into text so it fits the string value list, while its declared
        // type is "int".
        return List.of(String.valueOf(getTimeout().intValue()));
    }
}
