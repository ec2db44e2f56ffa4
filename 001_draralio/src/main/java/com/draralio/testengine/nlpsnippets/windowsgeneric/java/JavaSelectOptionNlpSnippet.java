package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select option from #{ui-identifier} whose ${test-data1}(equal to | contains) is ${test-data2}}
 * where test-data1 is the match type and test-data2 is the value.
 */
public class JavaSelectOptionNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    /**
     * The match type travels under the key match, and the value under test-data.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.selectCombo",
                agentData("match", getTestData("test-data1"),
                        "test-data", getTestData("test-data2")));
    }
}
