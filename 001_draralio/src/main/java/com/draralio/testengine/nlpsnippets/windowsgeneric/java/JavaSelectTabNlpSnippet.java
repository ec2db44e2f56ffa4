/*
 * Selects a tab through PerformAction with jd.selectTab. In the payload test-data1 keeps its own
 * name, while test-data2, the tab, is sent under test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select tab header from ${test-data1} and tab ${test-data2}}.
 */
public class JavaSelectTabNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectTab",
                agentData("test-data1", getTestData("test-data1"),
                        "test-data", getTestData("test-data2")));
    }
}
