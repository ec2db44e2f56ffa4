package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "OPEN THE MAINFRAME EMULATOR CONNECTION FILE ..." →
 * {@code OpenConnectionFile(..., ..., ..., ..., hllapiDllPath)} — the trailing
 * HLLAPI dll path is taken from the agent environment.
 */
public class MfOpenConnectionFileNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "OpenConnectionFile"; }

    @Override
    protected List<String> getArgumentDataTypes() {
        // The second argument is an int; the other three test data values and the trailing dll
        // path are strings.
        return List.of("string", "int", "string", "string", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Order must match the data types: test-data1 to test-data4, then the environment dll
        // path.
        return List.of(getTestData("test-data1"), getTestData("test-data2"),
                getTestData("test-data3"), getTestData("test-data4"),
                waEnvironmentArg("hllapiDllPath"));
    }
}
