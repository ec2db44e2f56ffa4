/*
 * Scrolls the whole screen until the text in test-data is found, through a Screen-level
 * PerformAction with jd.scrollUntilText. The element-scoped scroll-until-text step keeps the
 * inherited class name instead.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Scroll screen till you find ${test-data}}.
 */
public class JavaScrollUntilTextNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getClassName() {
        return "Screen";
    }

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
        return List.of("jd.scrollUntilText", agentData("test-data", getTestData("test-data")));
    }
}
