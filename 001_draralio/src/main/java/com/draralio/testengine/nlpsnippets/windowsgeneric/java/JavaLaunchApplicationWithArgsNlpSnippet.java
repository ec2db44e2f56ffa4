package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Opens a Java application session with arguments. test-data1, test-data2 and test-data3 are
 * passed to the agent together with the configured Java runtime path; the timeout is at least
 * 90 seconds. See {@link JavaLaunchApplicationNlpSnippet}.
 */
public class JavaLaunchApplicationWithArgsNlpSnippet extends JavaActionSnippet {

    /**
     * Same floor as the plain launch snippet: 90 seconds at least, so a larger inherited timeout
     * still wins.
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
        return "OpenSessionWithArgs";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string", "string", "string");
    }

    /**
     * The order must match the four string types above; the runtime path is always the final
     * argument, after the three test-data values.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of(
                getTestData("test-data1"),
                getTestData("test-data2"),
                getTestData("test-data3"),
                waEnvironmentArg("javaRuntimePath")
        );
    }
}
