/*
 * Two ways accessibility testing is applied: by URL, or per step.
 */
package com.draralio.testengine.enums;

public enum AccessibilityTestingType {
    URL_BASED_APPROACH,
    STEP_LEVEL_APPROACH
}
