/*
 * Metric event for a Kibbutz runner process, keeping its duration and the result cast to
 * KibbutzRunnerProcessResult; a result of another type throws ClassCastException.
 */
package com.draralio.testengine.metric.event;

import com.draralio.testengine.runners.executor.kibbutz.KibbutzRunnerProcessResult;

import java.util.Map;

import lombok.Getter;

@Getter
public class KibbutzRunnerMetricEvent extends MetricEvent {

    private final Long duration;
    private final KibbutzRunnerProcessResult result;

    public KibbutzRunnerMetricEvent(Long duration, Object result, Map<String, Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
        this.result = (KibbutzRunnerProcessResult) result;
    }
}
