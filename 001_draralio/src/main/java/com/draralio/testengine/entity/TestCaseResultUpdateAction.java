/*
 * Lists three kinds of update that can apply to a test case result.
 */
package com.draralio.testengine.entity;

public enum TestCaseResultUpdateAction {
    DEFAULT, NE_COUNT, STEP_RESULTS_UPLOAD_COMPLETED_FLAG
}
