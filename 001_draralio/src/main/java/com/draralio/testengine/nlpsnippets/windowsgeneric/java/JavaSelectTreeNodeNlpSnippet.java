package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Selects a tree node; test-data1 is sent as the match mode and test-data2 as the node.
 */
public class JavaSelectTreeNodeNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    /**
     * Same payload shape as the select option snippet: match mode under match and node under
     * test-data.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.selectNode",
                agentData("match", getTestData("test-data1"),
                        "test-data", getTestData("test-data2")));
    }
}
