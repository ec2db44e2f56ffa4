/*
 * Chooses a radio option by group and label with a Screen-level call made directly in execute,
 * which bypasses the inherited argument lists.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select radio from ${test-data1} group having the option ${test-data2}}.
 */
public class JavaSelectRadioByLabelNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        // Left empty, like extractArgumentValues, because execute supplies its own types and
        // values.
        return List.of();
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of();
    }

    @Override
    protected void execute() throws Exception {
        // The last argument is false here, while the row-number lookup passes true. The call's
        // output is not read.
        callJava("Screen", "PerformAction",
                List.of("string", "string"),
                List.of("jd.selectRadioByLabel", agentData(
                        "test-data1", getTestData("test-data1"),
                        "test-data2", getTestData("test-data2"))),
                false);
    }
}
