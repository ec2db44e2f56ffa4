/*
 * Selects a row through PerformAction with jd.selectRowWhereCondition. All three step values go in
 * one agentData payload under their own keys. The plain row-where step shifts its keys down by one
 * instead.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select the row #{ui-identifier} where ${test-data1} is ${test-data2} having ${test-data3} condition}.
 */
public class JavaSelectRowWhereConditionNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectRowWhereCondition",
                agentData("test-data1", getTestData("test-data1"),
                        "test-data2", getTestData("test-data2"),
                        "test-data3", getTestData("test-data3")));
    }
}
