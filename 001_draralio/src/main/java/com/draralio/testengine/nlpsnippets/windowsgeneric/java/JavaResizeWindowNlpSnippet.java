package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Resize ${test-data1} window for process_or_appName ${test-data2} when button is ${test-data3}}.
 * The step's test-data1..3 are sent to the agent under the keys test-data, test-data1 and test-data2.
 */
public class JavaResizeWindowNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getClassName() {
        return "Screen";
    }

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    /**
     * Keys are shifted by one: step test-data1 goes to test-data, test-data2 to test-data1, and
     * test-data3 to test-data2.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.resizeWindow", agentData(
                "test-data", getTestData("test-data1"),
                "test-data1", getTestData("test-data2"),
                "test-data2", getTestData("test-data3")));
    }
}
