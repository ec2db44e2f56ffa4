/*
 * Sends the jd.waitUntilText operation as the first of two string arguments. The second is
 * agentData built from both test-data1 and test-data2, passed under their own keys.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitUntilTextNlpSnippet extends JavaActionSnippet {
    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.waitUntilText", agentData("test-data1", getTestData("test-data1"), "test-data2", getTestData("test-data2")));
    }
}
