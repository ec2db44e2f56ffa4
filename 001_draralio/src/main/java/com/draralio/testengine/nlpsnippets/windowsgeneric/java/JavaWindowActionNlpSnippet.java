/*
 * Turns the action word in test-data1 into one of four window operations, each sent as the first
 * of two string arguments. It overrides the inherited class name so the request targets Screen.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWindowActionNlpSnippet extends JavaActionSnippet {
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
        String action = getTestData("test-data1");
        // Trimmed but case-sensitive: "Maximize" works, while "maximize" reaches the default and
        // throws. A null action becomes empty and also fails there.
        String normalized = (action == null ? "" : action).trim();
        return switch (normalized) {
            // Every branch passes test-data2 under the key test-data, so only the operation name
            // differs between cases.
            case "Maximize" -> List.of("jd.maximizeWindow", agentData("test-data", getTestData("test-data2")));
            case "Minimize" -> List.of("jd.minimizeWindow", agentData("test-data", getTestData("test-data2")));
            case "Restore" -> List.of("jd.restoreWindow", agentData("test-data", getTestData("test-data2")));
            case "Close" -> List.of("jd.closeWindow", agentData("test-data", getTestData("test-data2")));
            default -> throw new IllegalArgumentException("Unsupported value \"" + action + "\" for \"${test-data1} the window ${test-data2}\". Supported values: Maximize, Minimize, Restore, Close.");
        };
    }
}
