package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Canonical step:
 * {@code Select the ${test-data2} from #{ui-identifier} whose value is ${test-data1} (equal to | contains)}.
 * test-data1 must be "equal to" (or absent); any other match mode is rejected. test-data2 is the value.
 */
public class JavaSelectListItemNlpSnippet extends JavaActionSnippet {

    @Override
    protected String getMethodName() {
        return "PerformAction";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of();
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of();
    }

    /**
     * Overrides execute to check the match mode before any agent call; the empty argument lists
     * above are not used.
     */
    @Override
    protected void execute() throws Exception {
        String matchValue = getTestData("test-data1");
        // A null mode counts as "equal to"; any other value, "contains" included, throws before
        // the agent is contacted.
        if (!"equal to".equals(matchValue == null ? "equal to" : matchValue.trim())) {
            throw new UnsupportedOperationException("Match mode \"" + matchValue + "\" for "
                    + "javaSelectListItem needs agent-side list matching (v2) — use \"equal to\" for now.");
        }
        // Only test-data2 is sent; the match mode is not passed on because only exact matching is
        // allowed here.
        callJava("Element", "PerformAction",
                List.of("string", "string"),
                List.of("jd.selectOptions", agentData("test-data", getTestData("test-data2"))),
                true);
    }
}
