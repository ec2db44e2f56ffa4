/*
 * Waits for the screen identified by test-data1, passing that string and the step timeout as an
 * int.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

public class MfWaitForScreenNlpSnippet extends MainframeActionSnippet {

    @Override
    protected String getMethodName() {
        return "WaitForScreen";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Two values in the order of the declared "string", "int" types. This class does not trim
        // test-data1.
        return List.of(getTestData("test-data1"), String.valueOf(getTimeout().intValue()));
    }
}
