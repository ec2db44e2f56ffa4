/*
 * Metric event pairing a step's raw result object, kept uncast, with the step result that is
 * current at construction.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.Map;

import lombok.Getter;

@Getter
public class TestStepResultMetricEvent extends MetricEvent {
    private final Long duration;
    private final TestCaseStepResult testStepResult;
    private final Object result;
    /**
     * Hides the inherited customAttributes, so getCustomAttributes here returns the caller's map
     * while MetricEvent's own field keeps its empty default.
     */
    private final Map<String,Object> customAttributes;

    public TestStepResultMetricEvent(long duration, Object result, Map<String, Object> customAttributes) {
        this.duration = duration;
        this.result = result;
        this.customAttributes = customAttributes;
        this.testStepResult = TestStepStateService.getCurrentStepResult();
    }
}
