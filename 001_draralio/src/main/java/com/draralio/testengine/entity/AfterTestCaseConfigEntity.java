/*
 * Settings for an after-test-case block: whether its result is only shown or fails the test, and
 * its data-driven iteration frequency.
 */
package com.draralio.testengine.entity;

import lombok.Data;

@Data
public class AfterTestCaseConfigEntity {
    private OutComeOfAfterCaseBlockResult afterTestResultOutcome;
    private AfterTestCaseDataDrivenFrequency dataDrivenFrequency;

    public enum OutComeOfAfterCaseBlockResult {
        SHOW_TEST_RESULT,
        FAIL_TEST
    }

    public enum AfterTestCaseDataDrivenFrequency {
        ALL_ITERATIONS,
        EVERY_ITERATION
    }
}
