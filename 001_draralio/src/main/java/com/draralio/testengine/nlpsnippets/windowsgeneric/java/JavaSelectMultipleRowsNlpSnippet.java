/*
 * Sends the multi-row selection step as PerformAction with jd.selectRowsWhere. The payload shifts
 * keys down by one, so step test-data1 goes under test-data and test-data2 under test-data1.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select the rows where ${test-data1} is ${test-data2} in #{ui-identifier}}.
 */
public class JavaSelectMultipleRowsNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectRowsWhere",
                agentData("test-data", getTestData("test-data1"),
                        "test-data1", getTestData("test-data2")));
    }
}
