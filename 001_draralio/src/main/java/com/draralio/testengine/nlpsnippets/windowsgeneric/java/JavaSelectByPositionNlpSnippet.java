/*
 * Selects an option, list item, tab or row by position. test-data1 chooses one of four agent
 * actions. In every branch test-data2, the position, is passed under the payload key test-data.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select the ${test-data1} at position ${test-data2} in #{ui-identifier}} where test-data1 is
 * "option", "item", "tab" or "row". Cell addressing is the dedicated "select cell by position" family.
 */
public class JavaSelectByPositionNlpSnippet extends JavaActionSnippet {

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
        String kind = getTestData("test-data1");
        // Trimmed but case-sensitive: " tab " sends jd.selectTabByIndex, while "Tab", an empty
        // string or a null kind goes to the default.
        String normalized = kind == null ? "" : kind.trim();
        switch (normalized) {
            case "option":
                return List.of("jd.selectComboByIndex", agentData("test-data", getTestData("test-data2")));
            case "item":
                return List.of("jd.selectListItemByIndex", agentData("test-data", getTestData("test-data2")));
            case "tab":
                return List.of("jd.selectTabByIndex", agentData("test-data", getTestData("test-data2")));
            // Rows map to jd.selectRow, which has no ByIndex suffix, unlike the other three kinds.
            case "row":
                return List.of("jd.selectRow", agentData("test-data", getTestData("test-data2")));
            default:
                // Any other kind throws IllegalArgumentException with the raw value quoted, so no
                // unknown action name is built.
                throw new IllegalArgumentException("Unsupported value \""
                        + kind + "\" for \"Select the ${test-data1} at position ${test-data2} in #{ui-identifier}"
                        + "\". Supported values: option, item, tab, row.");
        }
    }
}
