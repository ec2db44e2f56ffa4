/*
 * Turns a list-item step into one of three PerformAction calls, chosen by test-data1. Every
 * supported branch passes test-data2 under the payload key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code ${test-data1} item ${test-data2} in list #{ui-identifier}} where test-data1 is
 * "Double click", "Deselect", or "Scroll to".
 */
public class JavaListItemActionNlpSnippet extends JavaActionSnippet {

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
        // A null action becomes empty, and only outer spaces are trimmed. Matching stays
        // case-sensitive, so " Deselect " matches but "deselect" falls to the default.
        String normalized = action == null ? "" : action.trim();
        switch (normalized) {
            case "Double click":
                return List.of("jd.doubleClickListItem", agentData("test-data", getTestData("test-data2")));
            case "Deselect":
                return List.of("jd.deselectListItem", agentData("test-data", getTestData("test-data2")));
            case "Scroll to":
                return List.of("jd.scrollToListItem", agentData("test-data", getTestData("test-data2")));
            default:
                // Any other value, including null or empty, ends the step with
                // IllegalArgumentException. The message quotes the raw untrimmed value, so a null
                // shows as null.
                throw new IllegalArgumentException("Unsupported value \""
                        + action + "\" for \"${test-data1} item ${test-data2} in list #{ui-identifier}"
                        + "\". Supported values: Double click, Deselect, Scroll to.");
        }
    }
}
