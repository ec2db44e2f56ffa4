/*
 * Binds a step to the WaitUntilVisible method with one int argument taken from the first test
 * data, and reports a fixed success message once the call has been executed and asserted.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.wait;

import com.draralio.testengine.nlpsnippets.windowsgeneric.WindowsAdvancedActionSnippet;

import java.util.List;

/**
 * Wait for the currently-selected element to become visible in the application.
 */
public class WaitUntilVisibleNlpSnippet extends WindowsAdvancedActionSnippet {

    private static final String SUCCESS_MESSAGE = "Element became visible within the wait budget.";

    @Override
    protected String getMethodName() {
        return "WaitUntilVisible";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("int");
    }

    @Override
    protected List<String> extractArgumentValues() {
        // The first test data is passed through as text; it must parse as the int declared in
        // getArgumentDataTypes.
        return List.of(getTestData("test-data1"));
    }

    @Override
    protected void execute() throws Exception {
        // If executeAndAssert throws, the step ends there and the success message is never set.
        executeAndAssert();
        setSuccessMessage(SUCCESS_MESSAGE);
    }
}
