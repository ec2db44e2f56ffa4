/*
 * Sends the scroll step as PerformAction with jd.scroll. test-data1 and test-data keep their own
 * names as keys in the single agentData payload, which forms the second string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Scroll ${test-data1} ${test-data} on #{ui-identifier}}.
 */
public class JavaScrollNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.scroll",
                agentData("test-data1", getTestData("test-data1"),
                        "test-data", getTestData("test-data")));
    }
}
