package com.draralio.testengine.nlpsnippets.windowsgeneric.java;

import java.util.List;

/**
 * Opens a Java application session with JVM arguments. test-data1, test-data2, test-data3 and
 * test-data are passed to the agent together with the configured Java runtime path; the timeout is
 * at least 90 seconds. See {@link JavaLaunchApplicationNlpSnippet}.
 */
public class JavaLaunchApplicationWithJvmArgsNlpSnippet extends JavaActionSnippet {

    /**
     * Launch with JVM arguments keeps the same 90 second minimum as the other launch snippets.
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
        return "OpenSessionWithJvmArgs";
    }

    @Override
    protected List<String> getArgumentDataTypes() {
        return List.of("string", "string", "string", "string", "string");
    }

    /**
     * Five values in the order declared above; test-data comes fourth here, after test-data1..3
     * and just before the runtime path.
     */
    @Override
    protected List<String> extractArgumentValues() {
        return List.of(
                getTestData("test-data1"),
                getTestData("test-data2"),
                getTestData("test-data3"),
                getTestData("test-data"),
                waEnvironmentArg("javaRuntimePath")
        );
    }
}
