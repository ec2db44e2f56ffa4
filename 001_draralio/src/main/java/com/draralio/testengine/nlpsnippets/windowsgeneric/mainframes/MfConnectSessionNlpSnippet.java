package com.draralio.testengine.nlpsnippets.windowsgeneric.mainframes;

import java.util.List;

/**
 * "CONNECT THE MAINFRAME EMULATOR SESSION ..." (positional) →
 * {@code ConnectSession(..., ..., hllapiDllPath)} — the HLLAPI dll path is taken from the
 * agent environment.
 */
public class MfConnectSessionNlpSnippet extends MainframeActionSnippet {

    @Override protected String getMethodName() { return "ConnectSession"; }

    @Override
    protected List<String> getArgumentDataTypes() {
        // Three strings; the third is the HLLAPI dll path, so only two values come from step test
        // data.
        return List.of("string", "string", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The dll path is appended last, after the two test data values, to line up with the third
        // data type.
        return List.of(getTestData("test-data1"), getTestData("test-data2"),
                waEnvironmentArg("hllapiDllPath"));
    }
}
