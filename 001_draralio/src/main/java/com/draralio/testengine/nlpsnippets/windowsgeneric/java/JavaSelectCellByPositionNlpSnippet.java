package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select the cell at row ${test-data1} and column ${test-data2} in #{ui-identifier}}.
 * Row and column are sent to the agent as "row:column".
 */
public class JavaSelectCellByPositionNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string");
    }

    /**
     * Row and column are joined with ":", for example row 3 and column 2 give "3:2"; null parts
     * become "null".
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of("jd.selectCell", agentData("test-data",
                getTestData("test-data1") + ":" + getTestData("test-data2")));
    }
}
