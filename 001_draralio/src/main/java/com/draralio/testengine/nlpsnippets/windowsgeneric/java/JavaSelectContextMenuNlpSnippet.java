/*
 * Picks a context-menu entry by sending jd.selectContextMenu. The step's only value, test-data1,
 * goes into the payload under the key test-data rather than its own name.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Context menu select ${test-data1}}.
 */
public class JavaSelectContextMenuNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectContextMenu", agentData("test-data", getTestData("test-data1")));
    }
}
