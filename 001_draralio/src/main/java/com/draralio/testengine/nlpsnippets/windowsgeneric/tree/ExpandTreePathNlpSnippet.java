package com.draralio.testengine.nlpsnippets.windowsgeneric.tree;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Expand the tree node at the path given as the first test data.
 */
public class ExpandTreePathNlpSnippet extends WindowsAdvancedActionSnippet {

    @Override
    protected String getMethodName() {
        return "ExpandNodeByPath";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // Exactly one string argument, in step with the single "string" type declared above; the
        // path text is forwarded as given.
        return List.of(getTestData("test-data1"));
    }
}
