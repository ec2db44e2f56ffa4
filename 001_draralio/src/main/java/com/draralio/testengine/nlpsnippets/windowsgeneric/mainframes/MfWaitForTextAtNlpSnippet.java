/*
 * Waits for text at a screen position. It passes two ints, a string and the step timeout, taken
 * from three reordered test-data slots.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForTextAtNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitForTextAt";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int", "int", "string", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // test-data2 and test-data3 supply the int position and test-data1 the text. For example,
        // slots "OK","3","7" with timeout 30 give "3","7","OK","30".
        return List.of(
                getTestData("test-data2"),
                getTestData("test-data3"),
                getTestData("test-data1"),
                String.valueOf(getTimeout().intValue())
        );
    }
}
