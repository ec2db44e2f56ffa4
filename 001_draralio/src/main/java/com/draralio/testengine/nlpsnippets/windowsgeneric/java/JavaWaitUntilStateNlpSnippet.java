/*
 * Maps the state named in test-data1 to a wait operation name. That name is sent as the first of
 * two string arguments, with agentData() as the second.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitUntilStateNlpSnippet extends JavaActionSnippet {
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
        String state = getTestData("test-data1");
        // Null becomes empty and surrounding spaces are dropped, so " enabled " matches. Matching
        // is case-sensitive, though: "Enabled" falls to the default and throws.
        String normalized = (state == null ? "" : state).trim();
        return switch (normalized) {
            case "displayed" -> List.of("jd.waitForElement", agentData());
            case "enabled" -> List.of("jd.waitForElementEnabled", agentData());
            case "not displayed" -> List.of("jd.waitUntilDisappears", agentData());
            // The message quotes the raw input rather than the trimmed one, so stray spaces or a
            // null value stay visible.
            default -> throw new IllegalArgumentException("Unsupported value \"" + state + "\" for \"Wait until #{ui-identifier} is ${test-data1}\". Supported values: displayed, enabled, not displayed.");
        };
    }
}
