/*
 * Kinds of result entity: environment, test case or test suite.
 */
package com.draralio.testengine.entity;

public enum ResultEntityType {
    ENVIRONMENT_RESULT, TEST_CASE_RESULT, TEST_SUITE_RESULT
}
