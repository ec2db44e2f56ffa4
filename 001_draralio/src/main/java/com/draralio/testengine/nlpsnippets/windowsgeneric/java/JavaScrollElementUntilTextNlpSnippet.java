/*
 * Builds a PerformAction call with jd.scrollElementUntilText. Both step values travel in one
 * agentData payload under their own keys: test-data1 for what to scroll and test-data for the text
 * sought.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Scroll ${test-data1} till you find ${test-data}}.
 */
public class JavaScrollElementUntilTextNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.scrollElementUntilText",
                agentData("test-data1", getTestData("test-data1"),
                        "test-data", getTestData("test-data")));
    }
}
