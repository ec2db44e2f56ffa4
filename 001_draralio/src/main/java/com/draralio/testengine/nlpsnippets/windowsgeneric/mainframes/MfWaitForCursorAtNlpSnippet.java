/*
 * Waits for the cursor at the position given by test-data1 and test-data2, with the step timeout
 * as the third int argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForCursorAtNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitForCursorAt";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int", "int", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // intValue narrows the timeout before it becomes text, so a fractional value such as 2.9
        // is passed as "2".
        return List.of(getTestData("test-data1"), getTestData("test-data2"), String.valueOf(getTimeout().intValue()));
    }
}
