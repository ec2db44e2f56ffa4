package com.draralio.testengine.nlpsnippets.windowsgeneric.tree;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Right-click the tree node at the path given as the first test data.
 */
public class RightClickTreeNodeNlpSnippet extends WindowsAdvancedActionSnippet {

    @Override
    protected String getMethodName() {
        return "RightClickNodeByPath";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // One argument, matching the single "string" type; the path from the first test data is
        // passed on without any parsing here.
        return List.of(getTestData("test-data1"));
    }
}
