package com.draralio.apiautomator.entity.types;

/**
 * Whether an API step runs for real or as a mock test.
 */
public enum APIExecutionType {
    EXECUTION, MOCK_TEST
}
