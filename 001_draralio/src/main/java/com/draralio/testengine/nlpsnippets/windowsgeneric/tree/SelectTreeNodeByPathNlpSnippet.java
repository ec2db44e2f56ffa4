package com.draralio.testengine.nlpsnippets.windowsgeneric.tree;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Select the tree node at the path given as the first test data.
 */
public class SelectTreeNodeByPathNlpSnippet extends WindowsAdvancedActionSnippet {

    @Override
    protected String getMethodName() {
        return "SelectNodeByPath";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The single value lines up with the one declared "string" type; the path is forwarded as
        // given.
        return List.of(getTestData("test-data1"));
    }
}
