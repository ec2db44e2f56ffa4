/*
 * Two outcomes for an after-suite failure: ignore it or fail.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum AfterSuiteFailActionType {
    IGNORE,
    FAIL;
}
