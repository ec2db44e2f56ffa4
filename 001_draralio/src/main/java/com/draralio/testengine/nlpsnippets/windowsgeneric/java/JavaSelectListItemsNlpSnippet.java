/*
 * Sends the select step as PerformAction with jd.selectOptions and test-data under the same key.
 * The single-item select snippet sends this same action after its match-mode check.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select ${test-data} from #{ui-identifier}}.
 */
public class JavaSelectListItemsNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectOptions", agentData("test-data", getTestData("test-data")));
    }
}
