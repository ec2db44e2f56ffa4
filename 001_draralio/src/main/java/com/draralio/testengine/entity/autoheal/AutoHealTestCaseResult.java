/*
 * Holds one test case's auto-heal outcome: two lists of healed step results, counters for
 * successes, failures and total, and analytics entries added through addEventMetric. Lombok @Data
 * generates the accessors.
 */
package com.draralio.testengine.entity.autoheal;

import com.draralio.testengine.entity.ResultConstant;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Test Case result object for auto heal event.
 *
 */
@Data
public class AutoHealTestCaseResult {
    private List<AutoHealedStepResult> healedStepResults = new ArrayList<>();
    private List<AutoHealedStepResult> healedAfterStepResults = new ArrayList<>();
    private Long successCount = 0L;
    private Long failureCount = 0L;
    private Long totalCount = 0L;
    private String runType;
    private String testCaseResult;
    private List<AutoHealAnalyticsData> eventMetrics = new ArrayList<>();

    public void addEventMetric(AutoHealAnalyticsData eventMetric) {
        this.eventMetrics.add(eventMetric);
    }

    /**
     * Success needs zero failures and at least one success, so counts of 0 and 0 still give
     * FAILURE.
     */
    public ResultConstant getResult() {
        return (this.getFailureCount() == 0 && this.getSuccessCount() > 0) ? ResultConstant.SUCCESS : ResultConstant.FAILURE;
    }

    /**
     * Builds a new list with the main results first, then the after-step ones.
     */
    public List<AutoHealedStepResult> getAllHealedStepResults() {
        List<AutoHealedStepResult> allResults = new ArrayList<>(this.healedStepResults);
        allResults.addAll(this.healedAfterStepResults);
        return allResults;
    }
}
