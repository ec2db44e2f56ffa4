/*
 * Metric event for an auto-heal false-positive check: it stores the duration and casts the untyped
 * result to AutoHealFalsePositiveConfidenceResult, so a result of another type throws
 * ClassCastException while null passes through.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.entity.autoheal.AutoHealFalsePositiveConfidenceResult;

import java.util.Map;

import lombok.Getter;

@Getter
public class AutoHealFalsePositiveMetricEvent extends MetricEvent {
    private final Long duration;
    private final AutoHealFalsePositiveConfidenceResult result;

    public AutoHealFalsePositiveMetricEvent(long duration, Object result, Map<String, Object> customAttributes){
        this.duration = duration;
        super.customAttributes = customAttributes;
        this.result = (AutoHealFalsePositiveConfidenceResult) result;
    }
}
