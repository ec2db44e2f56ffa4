package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Opens a Java application session. test-data1 and test-data2 are passed to the agent together
 * with the configured Java runtime path; the timeout is at least 90 seconds.
 */
public class JavaLaunchApplicationNlpSnippet extends JavaActionSnippet {

    /**
     * Launching can take longer than ordinary steps, so a shorter configured timeout is raised to
     * 90 seconds while a longer one is kept.
     */
    @Override
    public Long getTimeout() {
        return Math.max(90L, super.getTimeout());
    }

    @Override
    protected String getClassName() {
        return "Application";
    }

    @Override
    protected String getMethodName() {
        return "OpenSession";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string", "string");
    }

    /**
     * The Java runtime path comes from the environment, not from the step, and is always sent last
     * after the two test-data values.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of(
                getTestData("test-data1"),
                getTestData("test-data2"),
                waEnvironmentArg("javaRuntimePath")
        );
    }
}
