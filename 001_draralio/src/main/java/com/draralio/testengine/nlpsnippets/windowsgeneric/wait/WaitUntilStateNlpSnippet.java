package com.draralio.testengine.nlpsnippets.windowsgeneric.wait;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Wait for the currently-selected element to reach a supported state. The first
 * test data is the state: {@code visible}, {@code enabled}, or {@code not visible}.
 * Routed to the corresponding {@code WaitUntilVisible} / {@code WaitUntilEnabled} /
 * {@code WaitUntilDisappears} method, with the step timeout as argument.
 *
 * <p>Fails fast with a friendly message if the state value is outside the
 * supported set.</p>
 */
public class WaitUntilStateNlpSnippet extends WindowsAdvancedActionSnippet {

    private static final String SUCCESS_VISIBLE  = "Element became visible within the wait budget.";
    private static final String SUCCESS_ENABLED  = "Element became enabled within the wait budget.";
    private static final String SUCCESS_GONE     = "Element disappeared within the wait budget.";

    @Override
    protected String getMethodName() {
        String state = getTestData("test-data1");
        // Null maps to "" and values are trimmed, so " visible " matches but "Visible" does not;
        // matching is case-sensitive, and anything unmatched throws below.
        switch (state == null ? "" : state.trim()) {
            case "visible":      return "WaitUntilVisible";
            case "enabled":      return "WaitUntilEnabled";
            case "not visible":  return "WaitUntilDisappears";
            default:
                throw new IllegalArgumentException("Unsupported state \"" + state
                    + "\" for waitUntilState — expected one of: visible, enabled, not visible.");
        }
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The argument is the step timeout, not the test data, which here names the state; the
        // value is truncated to an int.
        return List.of(String.valueOf(getTimeout().intValue()));
    }

    @Override
    protected void execute() throws Exception {
        executeAndAssert();
        // Runs only after a successful call; the state already passed the check in getMethodName.
        setSuccessMessage(successMessage());
    }

    private String successMessage() {
        // Unlike getMethodName this has no null guard, so it relies on the state having been
        // validated already; any value other than visible or enabled, meaning "not visible", falls
        // to the default.
        switch (getTestData("test-data1").trim()) {
            case "visible":  return SUCCESS_VISIBLE;
            case "enabled":  return SUCCESS_ENABLED;
            default:         return SUCCESS_GONE;
        }
    }
}
