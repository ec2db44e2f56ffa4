/*
 * Presses the key in test-data on the identified element through PerformAction. Unlike the
 * screen-wide press, it keeps the inherited class name and sends jd.pressKeyOn.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Press ${test-data} from keyboard on #{ui-identifier}}.
 */
public class JavaPressKeyOnNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.pressKeyOn", agentData("test-data", getTestData("test-data")));
    }
}
