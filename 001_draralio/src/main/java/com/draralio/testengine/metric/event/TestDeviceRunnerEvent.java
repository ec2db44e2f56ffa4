/*
 * Metric event for a device runner, storing the duration and the result cast to ResultConstant; a
 * result of another type throws ClassCastException.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.ResultConstant;

import java.util.Map;

import lombok.Getter;

@Getter
public class TestDeviceRunnerEvent extends MetricEvent {

    private final Long duration;
    private final ResultConstant result;

    public TestDeviceRunnerEvent(long duration, Object result, Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.result = (ResultConstant) result;
    }
}
