/*
 * Sends jd.scrollTo with an empty agentData() payload to scroll until the identified element is
 * found, because the step carries no test data of its own.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Scroll till you find #{ui-identifier}}.
 */
public class JavaScrollToElementNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.scrollTo", agentData());
    }
}
