/*
 * Reads a row number from the agent and stores it in a test variable. Instead of the inherited
 * argument lists, execute makes its own call and keeps the output.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Find the row number where ${test-data1} is ${test-data2} and store in ${test-data}}.
 */
public class JavaFindRowWhereNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        // Empty here and in extractArgumentValues, because execute builds the call with its own
        // types and values.
        return List.of();
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of();
    }

    @Override
    protected void execute() throws Exception {
        String result = callJava("Element", "PerformAction",
                List.of("string", "string"),
                List.of("jd.readRowNumberWhere",
                        agentData("test-data1", getTestData("test-data1"),
                                "test-data2", getTestData("test-data2"))),
                true).getOutput();
        // A null output is stored as the empty string, so the variable named by test-data is still
        // written.
        if (result == null) result = "";
        storeIntoVariable(getTestData("test-data"), result);
    }
}
