/*
 * Metric event for a suite run: it stores the duration, casts the result to ResultConstant and
 * takes the suite entity from TestSuiteStateService when built.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.service.state.TestSuiteStateService;

import java.util.Map;

import lombok.Getter;

@Getter
public class TestSuiteRunnerEvent extends MetricEvent{
    private final Long duration;
    private final ResultConstant result;
    private final TestCaseGroupEntity testCaseGroupEntity;

    public TestSuiteRunnerEvent(Long duration, Object result, Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.result = (ResultConstant) result;
        // Read once here, so later changes to the current suite do not alter this event.
        this.testCaseGroupEntity = TestSuiteStateService.getTestSuiteEntity();
    }
}
