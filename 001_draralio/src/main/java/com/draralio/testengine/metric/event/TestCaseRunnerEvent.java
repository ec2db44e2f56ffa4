/*
 * Metric event for a finished test case run, storing its duration and the result cast to
 * TestCaseResult; other result types throw ClassCastException.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.TestCaseResult;

import java.util.Map;

import lombok.Getter;

@Getter
public class TestCaseRunnerEvent extends MetricEvent{
    private final Long duration;
    private final TestCaseResult testCaseResult;

    public TestCaseRunnerEvent(long duration, Object result, Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.testCaseResult = (TestCaseResult) result;
    }
}
