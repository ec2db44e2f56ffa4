/*
 * Turns the enter-text step into a PerformAction call with two string arguments: the action
 * jd.type and the step's test-data wrapped by agentData under the same key.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Enter ${test-data} in text box #{ui-identifier}}.
 */
public class JavaEnterNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.type", agentData("test-data", getTestData("test-data")));
    }
}
