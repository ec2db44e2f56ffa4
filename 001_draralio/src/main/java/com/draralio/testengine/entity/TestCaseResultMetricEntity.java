/*
 * Counts test case results by outcome, each count starting at zero, plus a flag starting false;
 * Lombok adds accessors and a no-argument constructor.
 */
package com.draralio.testengine.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TestCaseResultMetricEntity {
    private Long totalCount = 0L;
    private Long failedCount = 0L;
    private Long passedCount = 0L;
    private Long stoppedCount = 0L;
    private Long notExecutedCount = 0L;
    private Long queuedCount = 0L;
    private Long skippedCount = 0L;
    private Long runningCount = 0L;
    private Long autoHealedCount = 0L;
    private Boolean isAccessibilityTestCompleted = Boolean.FALSE;
}
