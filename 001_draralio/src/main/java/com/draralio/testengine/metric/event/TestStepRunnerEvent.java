/*
 * Metric event for a step run, storing its duration and the result cast to TestCaseStepResult; a
 * result of another type throws ClassCastException.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.TestCaseStepResult;

import java.util.Map;

import lombok.Getter;

@Getter
public class TestStepRunnerEvent extends MetricEvent{
    private final Long duration;
    private final TestCaseStepResult testCaseStepResult;

    public TestStepRunnerEvent(long duration, Object result, Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.testCaseStepResult = (TestCaseStepResult) result;
    }
}
