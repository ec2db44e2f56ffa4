/*
 * Fixed set of three states an accessibility test result takes.
 */
package com.draralio.testengine.enums;

public enum AccessibilityTestingStatus {
    SUCCESS, FAILED, NOT_EXECUTED
}
