/*
 * Two modes a test case run can take: default or not executed.
 */
package com.draralio.testengine.entity;

public enum TestCaseRunMode {
    DEFAULT, NOT_EXECUTED
}
