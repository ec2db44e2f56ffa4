/*
 * Selects the identified radio button by sending jd.selectRadio with an empty agentData() payload.
 * The step carries no test data, yet two string arguments are still declared.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step: {@code Select radio button #{ui-identifier}}.
 */
public class JavaSelectRadioNlpSnippet extends JavaActionSnippet {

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
        return List.of("jd.selectRadio", agentData());
    }
}
