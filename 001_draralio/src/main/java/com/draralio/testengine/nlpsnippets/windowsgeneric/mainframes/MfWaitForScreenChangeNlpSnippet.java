/*
 * Emits a fixed WaitForScreenChange call with the step timeout as its single int argument and no
 * test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForScreenChangeNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitForScreenChange";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // getTimeout must not return null here, since intValue is called on it directly.
        return List.of(String.valueOf(getTimeout().intValue()));
    }
}
