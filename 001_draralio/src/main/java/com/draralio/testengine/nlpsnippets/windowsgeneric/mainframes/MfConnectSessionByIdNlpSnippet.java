/*
 * Builds a connect-by-id call from three test-data values plus a dll path read from the agent
 * environment, all declared as strings.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "CONNECT THE MAINFRAME EMULATOR SESSION WITH ID ..." → {@code ConnectSessionWithId(...)}.
 */
public class MfConnectSessionByIdNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "ConnectSessionWithId"; }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string", "string", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Order matters here: the environment path goes last, in the slot of the fourth string
        // type.
        return List.of(getTestData("test-data1"), getTestData("test-data2"),
                getTestData("test-data3"), waEnvironmentArg("hllapiDllPath"));
    }
}
