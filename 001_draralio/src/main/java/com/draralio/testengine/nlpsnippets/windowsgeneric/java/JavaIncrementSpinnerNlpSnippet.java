/*
 * Sends the spinner increment step as a PerformAction call with two string arguments: the action
 * jd.incrementSpinner and the step's test-data amount wrapped by agentData.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Increment spinner #{ui-identifier} by ${test-data}}.
 */
public class JavaIncrementSpinnerNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.incrementSpinner", agentData("test-data", getTestData("test-data")));
    }
}
