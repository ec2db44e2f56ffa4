package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Press hotkey ${test-data1} and ${test-data2}} — the two keys are sent to jd.pressKey
 * joined with "+".
 */
public class JavaPressKeyCombinationNlpSnippet extends JavaActionSnippet {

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

    /**
     * The keys are joined with "+", for example "Ctrl" and "C" become "Ctrl+C"; a null key appears
     * as the text "null".
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.pressKey", agentData("test-data",
                getTestData("test-data1") + "+" + getTestData("test-data2")));
    }
}
