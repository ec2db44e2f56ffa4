/*
 * Chooses whether after-suite steps run once per suite or after each case.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public enum AfterSuiteRunType {
    RUN_AFTER_SUITE,
    RUN_AFTER_EACH_CASE;
}
