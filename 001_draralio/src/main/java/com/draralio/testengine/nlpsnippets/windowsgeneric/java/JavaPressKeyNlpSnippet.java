/*
 * Sends one key press as a Screen-level PerformAction, with jd.pressKey and the step's test-data
 * as the two string arguments.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Press ${test-data}}.
 */
public class JavaPressKeyNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getClassName() {
        // Overrides the inherited class name. This step names no ui-identifier, unlike the
        // press-on-element variant, which keeps the default.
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

    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.pressKey", agentData("test-data", getTestData("test-data")));
    }
}
