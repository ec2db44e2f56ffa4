/*
 * Implements a wait step by sleeping the current thread for the number of seconds in test-data. It
 * supplies a method name and empty argument lists to the base class.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class JavaWaitNlpSnippet extends JavaActionSnippet {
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

    @Override
    protected void execute() throws Exception {
        // The pause happens here in the engine; no driver method is called.
        double seconds = Double.parseDouble(getTestData("test-data"));
        // Seconds may be fractional: 1.5 becomes 1500 ms. The long cast truncates, so 0.0004 s
        // sleeps 0 ms, and a negative value makes Thread.sleep throw IllegalArgumentException.
        Thread.sleep((long) (seconds * 1000));
        setSuccessMessage("Waited for " + seconds + " seconds");
    }
}
