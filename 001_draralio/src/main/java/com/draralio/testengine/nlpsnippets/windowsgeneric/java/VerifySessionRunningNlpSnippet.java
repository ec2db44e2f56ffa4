/*
 * Calls VerifySessionRunning on the Session class in its own namespace, overriding both inherited
 * values. The test-data value is the single string argument.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

public class VerifySessionRunningNlpSnippet extends JavaActionSnippet {
    @Override
    protected String getNamespace() {
        return "WinTestAutomation.Session.Controls";
    }

    @Override
    protected String getClassName() {
        return "Session";
    }

    @Override
    protected String getMethodName() {
        return "VerifySessionRunning";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        // One type entry, matching the single value returned by extractArgumentValues below.
        return List.of("string");
    }

    @Override
    protected List<String> extractArgumentValues() {
        return List.of(getTestData("test-data"));
    }
}
