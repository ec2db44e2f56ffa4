/*
 * Emits a fixed WaitUntilElementPresent call whose one int argument is the step timeout, and reads
 * no test data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitUntilElementPresentNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitUntilElementPresent";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // As in the other wait snippets, the timeout is narrowed with intValue and then turned
        // into text.
        return List.of(String.valueOf(getTimeout().intValue()));
    }
}
