/*
 * Catch-all metric event with caller attributes and an optional duration; the boxed Long allows
 * null.
 */
package com.draralio.testengine.metric.event;

import java.util.Map;

import lombok.Getter;

@Getter
public class GenericMetricEvent extends MetricEvent {

    private final Long duration;

    public GenericMetricEvent(Long duration, Map<String,Object> customAttributes){
        super.customAttributes = customAttributes;
        this.duration = duration;
    }

}
