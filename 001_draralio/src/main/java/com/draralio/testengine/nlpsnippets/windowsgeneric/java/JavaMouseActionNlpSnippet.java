/*
 * Maps a mouse-action step onto one of four PerformAction calls, chosen by test-data1. Each branch
 * passes agentData() with no key-value pairs, because this step carries no further data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Mouse action ${test-data1} on #{ui-identifier}} where test-data1 is
 * "Click", "Double click", "Right click", or "Mouseover".
 */
public class JavaMouseActionNlpSnippet extends JavaActionSnippet {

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
        String action = getTestData("test-data1");
        // Null becomes empty and only outer spaces are trimmed. Matching is case-sensitive, so "
        // Click " is accepted while "click" is rejected.
        String normalized = action == null ? "" : action.trim();
        switch (normalized) {
            case "Click":
                return List.of("jd.click", agentData());
            case "Double click":
                return List.of("jd.doubleClick", agentData());
            case "Right click":
                return List.of("jd.rightClick", agentData());
            case "Mouseover":
                return List.of("jd.mouseOver", agentData());
            default:
                // Reached for null, empty or any other spelling. The exception message embeds the
                // original untrimmed value.
                throw new IllegalArgumentException("Unsupported value \""
                        + action + "\" for \"Mouse action ${test-data1} on #{ui-identifier}"
                        + "\". Supported values: Double click, Right click, Mouseover.");
        }
    }
}
