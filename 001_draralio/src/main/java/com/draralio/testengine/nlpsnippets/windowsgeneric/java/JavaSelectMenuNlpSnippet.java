/*
 * Sends the whole menu path, for example File::Save As, unsplit under test-data through a
 * Screen-level PerformAction with jd.selectMenu. This class does no splitting on the separator.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select menu path ${test-data} where "::" represents the next inner menu}.
 */
public class JavaSelectMenuNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectMenu", agentData("test-data", getTestData("test-data")));
    }
}
